/*
 * Runs as a foreground service that watches the phone's call state and shows an overlay service
 * for incoming calls. onCreate registers a screen-off receiver and a call-state listener, and
 * onStartCommand posts the foreground notification. On a ring, the listener checks the ringer-mode
 * setting, a quiet-hours window, the main and call alerts, the battery threshold and the overlay
 * permission before it starts MyWallpaperWindowMService. Answering the call, ending it or turning
 * the screen off stops that service, and the screen-off path also resets the shared FlashStrobe.
 * The static inCall flag carries the ringing state over to the off-hook case.
 */
package com.elrelin.lededge.listener;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.activities.MainActivity;
import com.elrelin.lededge.flash.FlashStrobe;
import com.elrelin.lededge.ultis.SettingsPrefs;
import com.elrelin.lededge.windowmanager.MyWallpaperWindowMService;

import java.util.Calendar;

public class CallService extends Service {

    private static final String LOG_TAG = "call service";
    FlashStrobe flashStrobe;
    CallStateListener phoneListener;
    private SettingsPrefs settings;
    private Context context;
    private AudioManager audioManager;
    private int batteryLevel;
    /**
     * Static, so every instance shares it. It is true from ringing or off-hook until idle.
     */
    private static boolean inCall;

    /**
     * Registered in onCreate and unregistered in onDestroy. When the screen turns off, it ends the
     * call overlay and stops any strobe in progress, which turns its own torch off once reset sets
     * the stop flag.
     */
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                if (isServiceRunning(MyWallpaperWindowMService.class)) {
                    Intent serviceIntent = new Intent(getContext(CallService.this), MyWallpaperWindowMService.class);
                    serviceIntent.setAction("test.action.stop");
                    stopService(serviceIntent);
                }

                if (FlashStrobe.getInstance().isRunning()) {
                    FlashStrobe.getInstance().reset();
                }
            }
        }
    };

    /**
     * These static accessors let the inner listener reach this service's fields, which stay null
     * or zero until onCreate fills them.
     */
    static AudioManager getAudioManager(CallService service) {
        return service.audioManager;
    }

    static int getBatteryLevel(CallService service) {
        return service.batteryLevel;
    }

    static Context getContext(CallService service) {
        return service.context;
    }

    static SettingsPrefs getSettings(CallService service) {
        return service.settings;
    }

    static boolean isInCall() {
        return inCall;
    }

    static void setInCall(boolean val) {
        inCall=val;
    }

    /**
     * Builds and posts the foreground notification. Any failure, including one from
     * startForeground, is logged and swallowed, and the service is then not in the foreground.
     */
    private void showForegroundNotification() {
        try {
            String contentText = "";
            // The text follows the main_alert flag in the data1 preferences, which counts as on
            // when the key is absent.
            SharedPreferences preferences = context.getSharedPreferences("data1", Context.MODE_MULTI_PROCESS);

            if (preferences.getBoolean("main_alert", true)) {
                contentText = getResources().getString(AppResources.AppStrings.main_alert_on_text);
            } else {
                contentText = getResources().getString(AppResources.AppStrings.main_alert_off_text);
            }

            // The channel name string also serves as the channel id, so the channel created below
            // matches this builder.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getResources().getString(AppResources.AppStrings.notification_channel_name))
                    .setSmallIcon(AppResources.AppDrawables.ic_notification)
                    .setContentTitle(getResources().getString(AppResources.AppStrings.notification_title))
                    .setContentText(contentText)
                    .setTicker("TICKER");

            PendingIntent notifyPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(notifyPendingIntent);

            Notification notification = notificationBuilder.build();

            int currentApiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentApiVersion >= android.os.Build.VERSION_CODES.O) {

                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                // Creating a channel with an id that already exists does not add a second channel,
                // so this can run on every start command.
                NotificationChannel notificationChannel = new NotificationChannel(getResources().getString(AppResources.AppStrings.notification_channel_name), getResources().getString(AppResources.AppStrings.notification_channel_name), importance);
                notificationChannel.setDescription(contentText);
                notificationChannel.setShowBadge(false);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // From API 34 the foreground type is passed, here phone call, and earlier versions use
            // the two-argument call. Notification id 3 is the same each time, so repeated starts
            // replace the same notification.
            if (currentApiVersion >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(3, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
            } else {
                startForeground(3, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the sticky battery-changed broadcast without registering a receiver and scales the
     * level to a truncated percentage: level 7 of scale 9 gives 77. Missing extras or any
     * exception give 50.
     */
    public int readBatteryPercent(Context context) {
        try {
            Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            if (level == -1 || scale == -1) {
                return 50;
            }

            return (int) (((float) level / (float) scale) * 100.0f);
        } catch (Exception e) {
            // falls back to the default level below
        }
        return 50;
    }

    /**
     * Scans the running-services list for an entry whose class name matches the given class.
     */
    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void registerScreenOffReceiver() {
        registerReceiver(this.screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate() {
        super.onCreate();
        // The receiver is registered before the try block, so it is in place even if the rest of
        // setup fails.
        registerScreenOffReceiver();
        phoneListener = new CallStateListener();
        try {
            settings = SettingsPrefs.getInstance(this);
            context = this;
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The battery level is read at creation; each ring reads it again before comparing it
            // with the threshold.
            batteryLevel = readBatteryPercent(context);
            Log.e("status", "myPhoneStateListener()");
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Starts the call-state callbacks into CallStateListener, and onDestroy stops them
            // with LISTEN_NONE.
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each teardown step has its own try, so a failure in one still lets the other run.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(this.screenOffReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showForegroundNotification();
        // START_STICKY asks the system to recreate the service after it is killed, and the
        // notification is then posted again here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Log.e("status", "Case : 00000 " + state);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i(LOG_TAG, "IDLE");
                    // Stops the overlay only when the system lists it and its own serviceRunning
                    // flag is set. stopForeground(true) then removes this service's notification.
                    if (isServiceRunning(MyWallpaperWindowMService.class)) {
                        Intent serviceIntent = new Intent(getContext(CallService.this), MyWallpaperWindowMService.class);
                        serviceIntent.setAction("test.action.stop");
                        if (MyWallpaperWindowMService.serviceRunning) {
                            stopService(serviceIntent);
                        }
                    }
                    stopForeground(true);
                    setInCall(false);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(LOG_TAG, "RINGING");
                    setInCall(true);
                    boolean canRun = false;
                    // Each ringer mode maps to its own setting, and any other mode leaves canRun
                    // false.
                    int currentRingerMode = getAudioManager(CallService.this).getRingerMode();
                    if (currentRingerMode == AudioManager.RINGER_MODE_SILENT) {
                        canRun = getSettings(CallService.this).isSilent();
                    } else if (currentRingerMode == AudioManager.RINGER_MODE_VIBRATE) {
                        canRun = getSettings(CallService.this).isVibrate();
                    } else if (currentRingerMode == AudioManager.RINGER_MODE_NORMAL) {
                        canRun = getSettings(CallService.this).isNormal();
                    }

                    final Calendar calendar = Calendar.getInstance();
                    // Encodes the time as hhmm, so 14:35 becomes 1435.
                    int hourMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);

                    int dndStart = getSettings(CallService.this).getDndStart();
                    int dndStop = getSettings(CallService.this).getDndStop();

                    // Shift times past midnight so an overnight quiet period compares correctly
                    if (dndStop < dndStart) {
                        dndStop += 2400;
                    }
                    if (hourMinutes < dndStart) {
                        hourMinutes += 2400;
                    }

                    // With quiet hours from 2200 to 0700, stop becomes 3100. At 01:30, 130 becomes
                    // 2530, which falls inside, so the ring is ignored; at 12:00, 1200 becomes
                    // 3400, and the alert goes on. For a same-day window of 0900 to 1700, a time
                    // of 0800 becomes 3200, which falls outside.
                    if (hourMinutes >= dndStart && hourMinutes < dndStop
                            && getSettings(CallService.this).isDnd()) {
                        return;
                    }

                    // The battery level is read fresh for this ring and must be strictly above the
                    // threshold, so with a threshold of 20, a level of 20 does not start the
                    // overlay.
                    if (getSettings(CallService.this).isMainAlert()
                            && getSettings(CallService.this).isCall()
                            && canRun && readBatteryPercent(CallService.this) > getSettings(CallService.this).getBattery()) {
                        Log.e("status", "CALL_STATE_RINGING Case : 111111");
                        // Without overlay permission the service shows only a toast asking for it,
                        // and the method still returns, skipping the logging after the switch.
                        if (!Settings.canDrawOverlays(getContext(CallService.this))) {
                            Toast.makeText(getContext(CallService.this), getContext(CallService.this).getResources().getString(AppResources.AppStrings.please_grant_permission), Toast.LENGTH_SHORT).show();
                        } else {
                            Intent serviceIntent = new Intent(getContext(CallService.this), MyWallpaperWindowMService.class);
                            serviceIntent.setAction("test.action.start");
                            // The flag is cleared before the start request, and the idle and
                            // off-hook paths stop the service only once it is set again.
                            MyWallpaperWindowMService.serviceRunning = false;
                            ContextCompat.startForegroundService(getContext(CallService.this), serviceIntent);
                        }
                        Log.e("status", "Case : 111111 start");
                        return;
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(LOG_TAG, "OFF HOOK");
                    // Stops the overlay only if this service already saw the call ringing or
                    // off-hook, so an outgoing call placed from idle leaves the overlay alone.
                    if (isInCall() && isServiceRunning(MyWallpaperWindowMService.class)) {
                        Intent serviceIntent = new Intent(getContext(CallService.this), MyWallpaperWindowMService.class);
                        serviceIntent.setAction("test.action.stop");
                        if (MyWallpaperWindowMService.serviceRunning) {
                            stopService(serviceIntent);
                        }
                    }
                    stopForeground(true);
                    setInCall(true);
                    break;
            }
            // Only logging remains here. States other than the three handled ones return early,
            // and the ringing paths that return above never reach this block.
            if (state != TelephonyManager.CALL_STATE_IDLE) {
                if (state != TelephonyManager.CALL_STATE_OFFHOOK && state != TelephonyManager.CALL_STATE_RINGING) {
                    try {
                        Log.e("status", "Case : default " + state);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                Log.e("status", "Case : 22222 ");
            }
        }
    }
}
