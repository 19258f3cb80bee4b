/*
 * Reacts to incoming SMS broadcasts by deciding from stored preferences, ringer mode, battery
 * level and a do-not-disturb window whether to alert, then shows the alert and may strobe the
 * flash. onReceive stores the context, preferences and audio manager in fields before anything
 * else runs, and the helpers read those fields. The message PDUs are decoded into sender and body,
 * packed by buildSmsBundle and passed to startWallpaperService. That method opens
 * LockScreenActivity when the keyguard is up, or otherwise starts MyWallpaperWindowMService and
 * schedules its stop after the configured duration. A main-looper Handler ends the flash strobe
 * after that same duration.
 */
package com.elrelin.lededge.listener;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.widget.Toast;

import com.elrelin.colordialer.R;
import com.elrelin.lededge.activities.LockScreenActivity;
import com.elrelin.lededge.flash.FlashStrobe;
import com.elrelin.lededge.ultis.SettingsPrefs;
import com.elrelin.lededge.windowmanager.MyWallpaperWindowMService;

import java.util.Calendar;

public class SMSEvent extends BroadcastReceiver {
    /**
     * Extra keys of the bundle built by buildSmsBundle, which is forwarded as extras to
     * LockScreenActivity.
     */
    public static final String PACKAGE_NAME_KEY = "package_name";
    public static final String TITLE_KEY = "title";
    public static final String CONTENT_KEY = "content";

    private AudioManager audioManager;
    private Context context;
    private SettingsPrefs settings;
    /**
     * Both values are recomputed on every onReceive call before any alert decision is made.
     */
    private int batteryLevel;
    private boolean ringerAllowed;

    /**
     * Keeps the strobe started by this instance so that a later SMS can reset it before starting
     * another.
     */
    FlashStrobe ledRunnable;


    /**
     * Returns true only when isDnd is set and the current HHMM falls in [start, end). For example,
     * start 2200 and end 0700 make end 3100. At 01:30, current 130 becomes 2530, which is inside
     * the range, so the result is true. At 12:00, current 1200 becomes 3600 and the result is
     * false.
     */
    private boolean isWithinSilentHours() {
        int currentTime = getCurrentTime();
        int startTime = settings.getDndStart();
        int endTime = settings.getDndStop();

        // Times are HHMM values; shift by a day when the range wraps past midnight
        if (endTime < startTime) {
            endTime += 2400;
        }

        // A time earlier than the start is treated as the next day. With a non-wrapping range such
        // as 0900–1700, 08:00 becomes 3200 and falls outside it.
        if (currentTime < startTime) {
            currentTime += 2400;
        }

        if (currentTime >= startTime && currentTime < endTime) {
            if (settings.isDnd()) {
                return true;
            }
        }
      String msg =  "start time: " + startTime + "end: " + endTime;
        return false;
    }


    /**
     * registerReceiver with a null receiver returns the sticky battery intent without registering
     * anything. If either extra is missing, a middle value of 50 is used.
     */
    public int getBatteryPercent(Context context) {

        Intent batteryIntent = context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        if (level == -1 || scale == -1) {
            return 50;
        }

        // Float division keeps the fraction, so level 150 with scale 200 gives 75.
        return  (int) (((float) level / (float) scale) * 100.0f);
    }

    /**
     * Falls back to the singleton when onReceive has not yet assigned the field.
     */
    public SettingsPrefs getSettings() {
        if (settings != null) {
            return settings;
        }
        return SettingsPrefs.getInstance(context);
    }

    /**
     * Encodes the time as HHMM so it compares directly with the DND start and stop values, for
     * example 14:05 gives 1405.
     */
    public int getCurrentTime() {
        Calendar now = Calendar.getInstance();
        return (now.get(Calendar.HOUR_OF_DAY)) * 100 + (now.get(Calendar.MINUTE));
    }

    /**
     * Matches on the fully qualified class name of each running service.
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
     * Does nothing if the service is already running, so an SMS during an active alert neither
     * restarts nor extends it. The notification time is used directly as a millisecond delay.
     */
    public void startWallpaperService(Context context, Bundle data) {
        int duration = getSettings().getNotificationTimes();
        String msg = duration + " s";

        if (!isServiceRunning(MyWallpaperWindowMService.class, context)) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // While the keyguard is locked, an activity is shown instead of the service, and the
            // SMS details travel as its extras.
            if (km.inKeyguardRestrictedInputMode()) {
                Intent lockIntent = new Intent(context, LockScreenActivity.class);
                if (data != null) {
                    lockIntent.putExtras(data);
                }
                // NEW_TASK is required because a broadcast receiver's context is not an activity.
                lockIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(lockIntent);
            } else {
                final Intent myService = new Intent(context, MyWallpaperWindowMService.class);
                // The action string tells the service whether the intent is a start or a stop
                // request.
                myService.setAction("test.action.start");
                context.startService(myService);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The check is repeated because the service may already have ended during
                        // the delay.
                        if (isServiceRunning(MyWallpaperWindowMService.class, context)) {
                            Intent myService = new Intent(context, MyWallpaperWindowMService.class);
                            myService.setAction("test.action.stop");
                            context.stopService(myService);
                        }
                    }
                }, duration);
            }

        }
    }

    /**
     * Sends the same stop action as the delayed auto-stop, but only while the service is running.
     */
    public void stopWallpaperService(Context context) {
        if (isServiceRunning(MyWallpaperWindowMService.class, context)) {
            Intent myService = new Intent(context, MyWallpaperWindowMService.class);
            myService.setAction("test.action.stop");
            context.stopService(myService);
        }
    }



    public Bundle buildSmsBundle(String packageName, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(PACKAGE_NAME_KEY, packageName);
        bundle.putString(TITLE_KEY, title);
        bundle.putString(CONTENT_KEY, content);
        return  bundle;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {
        // The fields are refreshed on each broadcast because getSettings, isWithinSilentHours and
        // startWallpaperService read them.
        settings = SettingsPrefs.getInstance(context);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        batteryLevel = getBatteryPercent(context);
        // The current ringer mode picks which preference permits alerts, and an unrecognized mode
        // blocks them.
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            ringerAllowed = settings.isSilent();
        } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            ringerAllowed = settings.isVibrate();
        } else if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            ringerAllowed = settings.isNormal();
        } else {
            ringerAllowed = false;
        }
        // All three checks must pass, and the battery must be strictly above the threshold: a
        // threshold of 20 with the battery at 20 gives no alert.
        if (settings.isMainAlert()
                && settings.isSms()
                && batteryLevel > settings.getBattery()) {

            if (!this.ringerAllowed) {
                return;
            }

            // Inside the DND window, neither the alert nor the flash runs.
            if (settings.isDnd() && isWithinSilentHours()) {

            } else {
                // Settings.canDrawOverlays exists only from API 23, so older versions skip the
                // check. Without the permission only a toast appears, but the flash block below
                // still runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this.context)) {
                        Toast.makeText(this.context, this.context.getResources().getString(R.string.msg_overlay_permission), Toast.LENGTH_SHORT).show();
                    } else {
                        Bundle data = null;
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            try {
                                // "pdus" holds the raw byte arrays of the received message. Any
                                // exception leaves data null, and the alert still starts without
                                // message details.
                                Object[] pdu = (Object[]) bundle.get("pdus");
                                SmsMessage[] messages = new SmsMessage[pdu.length];
                                String smsFrom = null;
                                String smsBody = null;
                                // With several PDUs, the last one's sender is kept and the bodies are joined in order.
                                for (int i = 0; i < messages.length; i++) {
                                    messages[i] = SmsMessage.createFromPdu((byte[]) pdu[i]);
                                    smsFrom = messages[i].getOriginatingAddress();
                                    smsBody = smsBody == null ? messages[i].getMessageBody() : smsBody + messages[i].getMessageBody();
                                }
                                // The default SMS app's package is recorded alongside the sender
                                // and the joined body.
                                data = buildSmsBundle(Telephony.Sms.getDefaultSmsPackage(this.context), smsFrom, smsBody);

                            } catch (Exception e) {
                            }
                        }
                        startWallpaperService(this.context, data);
                    }
                } else {
                    // Same parsing as the API 23+ branch, but with no overlay permission check.
                    Bundle data = null;
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        try {
                            Object[] pdu = (Object[]) bundle.get("pdus");
                            SmsMessage[] messages = new SmsMessage[pdu.length];
                            String smsFrom = null;
                            String smsBody = null;
                            for (int i = 0; i < messages.length; i++) {
                                messages[i] = SmsMessage.createFromPdu((byte[]) pdu[i]);
                                smsFrom = messages[i].getOriginatingAddress();
                                smsBody = smsBody == null ? messages[i].getMessageBody() : smsBody + messages[i].getMessageBody();
                            }
                            data = buildSmsBundle(Telephony.Sms.getDefaultSmsPackage(this.context), smsFrom, smsBody);

                        } catch (Exception e) {
                        }
                    }
                    startWallpaperService(this.context, data);
                }

                if (settings.isFlashAlert()) {
                    // Resets any earlier strobe first so that two threads do not drive the flash
                    // at once.
                    if (ledRunnable != null) {
                        ledRunnable.reset();
                        ledRunnable = null;
                    }
                    // The notification time in milliseconds is converted to whole seconds here, so
                    // 5000 becomes 5.
                    ledRunnable = FlashStrobe.configure(context, 500, 500, settings.getNotificationTimes() / 1000, true);
                    new Thread(ledRunnable).start();
                    int duration = getSettings().getNotificationTimes();

                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Stops whichever strobe the FlashStrobe singleton holds once the
                            // notification duration has elapsed.
                            if (FlashStrobe.getInstance().isRunning()) {
                                FlashStrobe.getInstance().reset();
                            }
                        }
                    }, duration);
                }
            }
        }
    }
}
