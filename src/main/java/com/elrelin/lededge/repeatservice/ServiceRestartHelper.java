package com.elrelin.lededge.repeatservice;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;

import com.elrelin.lededge.service.NotificationService;
import com.elrelin.lededge.ultis.SettingsPrefs;

/**
 * Keeps the notification listener (NotificationService) alive while notification or SMS alerts
 * are on: a restart alarm and a rebind request.
 */
public class ServiceRestartHelper {
    private static final long RESTART_DELAY_MS = 5000;
    private static final int RESTART_REQUEST_CODE = 4321;

    /**
     * Matches by class name against the running-service list. On newer Android versions that list
     * holds only this app's own services, which covers the ones asked about here.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while the edge light is on and some alert needs the listener: notifications or SMS.
     */
    public static boolean shouldRestartService(Context context) {
        SettingsPrefs settings = SettingsPrefs.getInstance(context);
        return settings.isMainAlert() && (settings.isNotification() || settings.isSms());
    }

    /**
     * In RESTART_DELAY_MS, RestartReceiver asks the system to rebind the listener.
     */
    public static void scheduleRestartAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, RestartReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, RESTART_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + RESTART_DELAY_MS,
                pendingIntent);
    }

    /**
     * Asks the system to bind NotificationService again. It does nothing until the user has
     * granted notification access.
     */
    public static void restartNotificationListener(Context context) {
        try {
            NotificationListenerService.requestRebind(new ComponentName(context, NotificationService.class));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Target of the restart alarm.
     */
    public static class RestartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (shouldRestartService(context)) {
                restartNotificationListener(context);
            }
        }
    }
}
