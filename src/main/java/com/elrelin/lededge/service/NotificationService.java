/*
 * Listens for posted notifications from apps in the saved filter list or from the default SMS app,
 * and answers each one with a lock-screen activity or an overlay service, plus a flash strobe when
 * that option is on. onNotificationPosted reloads the filter list, pulls the title and text into
 * lastExtras and sets pendingNotification. It then checks the ringer mode, a do-not-disturb time
 * window, the battery level and the alert toggles in SettingsPrefs before alerting.
 * pendingNotification is shared state that is cleared when an alert fires, when a notification is
 * removed and on ranking updates. Delayed callbacks on the main looper end the overlay and the
 * strobe after getNotificationTimes milliseconds.
 */
package com.elrelin.lededge.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elrelin.lededge.AppResources.AppStrings;
import com.elrelin.lededge.activities.LockScreenActivity;
import com.elrelin.lededge.flash.FlashStrobe;
import com.elrelin.lededge.repeatservice.ServiceRestartHelper;
import com.elrelin.lededge.ultis.SettingsPrefs;
import com.elrelin.lededge.windowmanager.MyWallpaperWindowMService;

import model.AppItem;

import java.util.ArrayList;
import java.util.Calendar;

public class NotificationService extends NotificationListenerService {
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    /**
     * Process-wide flag, set true in onCreate and onBind and false in onDestroy; being static, it
     * reflects whichever instance changed it last.
     */
    public static boolean serviceRunning;
    /**
     * Reloaded from settings on every posted notification, so edits to the app list take effect on
     * the next notification.
     */
    public ArrayList<AppItem> filterList;
    public FlashStrobe flashController;

    /**
     * Holds either the raw notification extras or a bundle rebuilt by buildBundle;
     * showLockOrOverlay copies whatever it holds into the lock-screen intent.
     */
    Bundle lastExtras;
    private Context appContext;
    /**
     * Assigned in onBind and again on every posted notification; onNotificationPosted reads it
     * before reassigning it, so it depends on onBind having run first.
     */
    private SettingsPrefs settings;
    /**
     * Set when a filtered app's notification is accepted, consumed by the first alert gate, and
     * cleared by removals and ranking updates.
     */
    private boolean pendingNotification = false;

    /**
     * Static entry point that stops the overlay service through the given instance.
     */
    public static void stopWallpaperFromService(NotificationService notificationService) {
        notificationService.stopWallpaperService();
    }

    private String packageNameOf(StatusBarNotification statusBarNotification) {
        return statusBarNotification.getPackageName();
    }

    /**
     * Replaces any earlier strobe: the old controller is reset and dropped before a new one starts
     * on its own thread. getNotificationTimes is used as milliseconds for the handler and divided
     * by 1000 for configure, so 5000 gives 5.
     */
    private void startFlashAlert() {
        if (settings.isFlashAlert()) {
            try {
                if (flashController != null) {
                    flashController.reset();
                    flashController = null;
                }
                flashController = FlashStrobe.configure(this, 250, 250, settings.getNotificationTimes() / 1000, true);
                new Thread(flashController).start();
            } catch (Exception ignored) {
                // If configuring or starting the strobe throws, the method returns without posting
                // the delayed stop.
                return;
            }
        }

        // The stop is posted even when flash alerts are off; stopFlashAlert then finds nothing
        // running.
        int delay = getSettings().getNotificationTimes();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = () -> stopFlashAlert();
        mainHandler.postDelayed(myRunnable, delay);
    }

    /**
     * Resets the shared strobe only while it runs.
     */
    private static void stopFlashAlert() {
        // Acts on the instance from FlashStrobe.getInstance, not on the flashController field.
        if (FlashStrobe.getInstance().isRunning()) {
            FlashStrobe.getInstance().reset();
        }
    }

    /**
     * Posted by showLockOrOverlay to end the overlay after the notification time. It sends the
     * stop intent only when the ActivityManager lists the service and the service's static flag is
     * also set.
     */
    private void stopWallpaperDelayed() {
        if (isServiceRunning(MyWallpaperWindowMService.class, appContext)) {
            Intent stopIntent = new Intent(appContext, MyWallpaperWindowMService.class);
            stopIntent.setAction("test.action.stop");
            if (MyWallpaperWindowMService.serviceRunning) {
                appContext.stopService(stopIntent);
            }
        }
    }

    /**
     * Same check as stopWallpaperDelayed: the running-service list and the static flag must both
     * agree before stopService is called.
     */
    private void stopWallpaperService() {
        if (isServiceRunning(MyWallpaperWindowMService.class, appContext)) {
            Intent stopIntent = new Intent(appContext, MyWallpaperWindowMService.class);
            stopIntent.setAction("test.action.stop");
            if (MyWallpaperWindowMService.serviceRunning) {
                appContext.stopService(stopIntent);
            }
        }
    }

    /**
     * Reads the sticky battery broadcast by registering a null receiver, which returns the last
     * ACTION_BATTERY_CHANGED intent without subscribing. Level 150 with scale 200 gives 75, and if
     * either extra is missing it returns 50.
     */
    public int batteryPercent(Context context) {
        Intent battIntent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level != -1 && scale != -1) {
            return (int) (((float) level / (float) scale) * 100.0f);
        }
        return 50;
    }

    /**
     * Falls back to the singleton when onBind has not yet stored it.
     */
    public SettingsPrefs getSettings() {
        if (settings != null) {
            return settings;
        }
        return SettingsPrefs.getInstance(appContext);
    }

    /**
     * Matches by fully qualified class name against every running service the ActivityManager
     * reports.
     */
    public boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing while the overlay service already runs. On a locked keyguard it opens
     * LockScreenActivity with lastExtras and stops there. Otherwise it needs overlay permission,
     * and without it shows a toast and returns.
     */
    public void showLockOrOverlay() {
        int delay = getSettings().getNotificationTimes();
        String delayText = delay + " s";
        if (!isServiceRunning(MyWallpaperWindowMService.class, appContext)) {
            KeyguardManager myKM = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);
            if (myKM.inKeyguardRestrictedInputMode()) {
                Intent lockScreenIntent = new Intent(appContext, LockScreenActivity.class);
                if (lastExtras != null) {
                    lockScreenIntent.putExtras(lastExtras);
                }
                // NEW_TASK is needed to start an activity from a non-activity context.
                lockScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    appContext.startActivity(lockScreenIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            if (!Settings.canDrawOverlays(appContext)) {
                Toast.makeText(appContext, appContext.getResources().getString(AppStrings.overlay_permission_required), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent startIntent = new Intent(appContext, MyWallpaperWindowMService.class);
            startIntent.setAction("test.action.start");
            // The flag is cleared before the start so that the service can set it once it runs;
            // both stop helpers check it.
            MyWallpaperWindowMService.serviceRunning = false;
            ContextCompat.startForegroundService(appContext, startIntent);
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable myRunnable = () -> stopWallpaperDelayed();
            // Ends the overlay after getNotificationTimes milliseconds.
            mainHandler.postDelayed(myRunnable, delay);
        }
    }

    /**
     * Packs the three strings under the class's KEY constants; a null title or content is stored
     * as null.
     */
    public Bundle buildBundle(String packageName, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PACKAGE_NAME, packageName);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        return bundle;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Loads the settings and the filter list here, before any notification reaches the bound
        // listener.
        serviceRunning = true;
        settings = SettingsPrefs.getInstance(this);
        filterList = settings.getAppsList();
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application context that the helper methods use; it is set before the listener callbacks
        // that read it.
        appContext = getApplicationContext();
        serviceRunning = true;
    }

    @Override
    public void onDestroy() {
        serviceRunning = false;
        super.onDestroy();
        // Restart handling runs after super.onDestroy, and only when ServiceRestartHelper allows
        // it.
        if (ServiceRestartHelper.shouldRestartService(this)) {
            ServiceRestartHelper.scheduleRestartAlarm(this);
            ServiceRestartHelper.restartNotificationListener(this);
        }
    }

    @Override // android.service.notification.NotificationListenerService
    @SuppressLint("WrongConstant")
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        filterList = settings.getAppsList();
        // Stops at the first list entry whose package matches; entries for other packages are
        // skipped.
        for (AppItem appItem : filterList) {
            if (!appItem.getPackageName().equals(packageNameOf(statusBarNotification))) {
                continue;
            }
            String packageName = statusBarNotification.getPackageName();
            Bundle extras = statusBarNotification.getNotification().extras;
            lastExtras = extras;
            // Title comes from "android.title". When "android.text" is absent, the text falls back
            // to the last entry of the text-lines array, then to the big text.
            String title = extras.getString("android.title");
            String text = lastExtras.getString("android.text");
            if (text == null) {
                if (lastExtras.getCharSequenceArray("android.textLines") != null) {
                    CharSequence[] textLines = lastExtras.getCharSequenceArray("android.textLines");
                    if (textLines.length > 0 && textLines[textLines.length - 1] != null) {
                        text = textLines[textLines.length - 1].toString();
                    }
                } else if (lastExtras.get("android.bigText") != null) {
                    text = lastExtras.get("android.bigText").toString();
                }
            }
            // Every matching package except this one queues an alert at once.
            if (!packageName.equals("com.facebook.orca")) {
                lastExtras = buildBundle(packageName, title, text);
                pendingNotification = true;
                break;
            }
            // For that one package an alert is queued only when the notification's flags differ
            // from 354; otherwise lastExtras keeps the raw extras and the loop moves on.
            if (statusBarNotification.getNotification().flags != 354) {
                lastExtras = buildBundle(packageName, title, text);
                pendingNotification = true;
                break;
            }
        }

        // Reloads settings from the application context before the gates below read them.
        settings = SettingsPrefs.getInstance(appContext);
        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        int batteryLevel = batteryPercent(appContext);

        int ringerMode = audioManager.getRingerMode();
        boolean ringerMatchesObserveMode = false;

        // Each ringer mode passes only if its setting is on. Any other value blocks both alerts.
        if (ringerMode != AudioManager.RINGER_MODE_SILENT) {
            if (ringerMode != AudioManager.RINGER_MODE_VIBRATE) {
                if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    ringerMatchesObserveMode = settings.isNormal();
                }
            } else {
                ringerMatchesObserveMode = settings.isVibrate();
            }
        } else {
            ringerMatchesObserveMode = settings.isSilent();
        }

        Calendar now = Calendar.getInstance();
        // Current time as an HHMM integer, so 21:45 becomes 2145.
        int nowHhmm = (now.get(Calendar.HOUR_OF_DAY) * 100) + now.get(Calendar.MINUTE);
        int dndStart = settings.getDndStart();
        int dndStop = settings.getDndStop();
        // A window that crosses midnight is unwrapped by adding 2400 to the stop time and to any
        // time before the start. With start 2200 and stop 700 the stop becomes 3100; 01:30 becomes
        // 2530 and falls inside, while 12:00 becomes 3600 and falls outside.
        if (dndStop < dndStart) {
            dndStop += 2400;
        }
        if (nowHhmm < dndStart) {
            nowHhmm += 2400;
        }
        // Fires only when the time is outside the DND window or DND is off, main and notification
        // alerts are on, battery is strictly above the threshold, the ringer mode is allowed and a
        // filtered notification is pending.
        if ((nowHhmm < dndStart || nowHhmm >= dndStop || !settings.isDnd())
                && settings.isMainAlert() && settings.isNotification()
                && batteryLevel > settings.getBattery()
                && ringerMatchesObserveMode && this.pendingNotification) {
            // Consumed before alerting, so the next alert needs a newly accepted notification.
            pendingNotification = false;
            showLockOrOverlay();
            startFlashAlert();
        }
        // The SMS path ignores pendingNotification and the notification toggle, so it can run in
        // the same call as the block above.
        if ((nowHhmm < dndStart || nowHhmm >= dndStop || !settings.isDnd())
                && settings.isMainAlert() && settings.isSms()) {
            String smsPackage = statusBarNotification.getPackageName();
            // Compared with the current default SMS app package, which is looked up on each post.
            if (smsPackage.equals(Telephony.Sms.getDefaultSmsPackage(getApplicationContext()))) {
                Bundle smsExtras = statusBarNotification.getNotification().extras;
                this.lastExtras = smsExtras;
                String smsTitle = smsExtras.getString(Notification.EXTRA_TITLE);
                String smsText = lastExtras.getString(Notification.EXTRA_TEXT);
                if (smsText == null) {
                    if (lastExtras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES) != null) {
                        CharSequence[] smsTextLines = lastExtras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                        if (smsTextLines.length > 0 && smsTextLines[smsTextLines.length - 1] != null) {
                            smsText = smsTextLines[smsTextLines.length - 1].toString();
                        }
                    } else if (lastExtras.get(Notification.EXTRA_BIG_TEXT) != null) {
                        smsText = lastExtras.get(Notification.EXTRA_BIG_TEXT).toString();
                    } else {
                        smsText = null;
                    }
                }
                // Replaces lastExtras with the rebuilt bundle before the alert is shown.
                lastExtras = buildBundle(smsPackage, smsTitle, smsText);
                // Same battery and ringer gates as the filtered path.
                if (batteryLevel > settings.getBattery() && ringerMatchesObserveMode) {
                    showLockOrOverlay();
                    startFlashAlert();
                }
            }
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public void onNotificationRankingUpdate(RankingMap rankingMap) {
        super.onNotificationRankingUpdate(rankingMap);
        // Any ranking change drops a pending alert.
        pendingNotification = false;
    }

    @Override // android.service.notification.NotificationListenerService
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        // Removing any notification, not only the pending one, drops a pending alert.
        pendingNotification = false;
    }

    @Override // android.app.Service
    public void onTaskRemoved(Intent intent) {
        // Unlike onDestroy, this schedules only the alarm.
        if (ServiceRestartHelper.shouldRestartService(this)) {
            ServiceRestartHelper.scheduleRestartAlarm(this);
        }
        super.onTaskRemoved(intent);
    }

    /**
     * Receives broadcasts without acting on them.
     */
    static class EmptyReceiver extends BroadcastReceiver {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
        }
    }
}
