/*
 * Runs as a foreground service, posting its own notification on Android O and later, and listens
 * for ACTION_SCREEN_OFF for as long as it is alive. The receiver is registered in onCreate and
 * unregistered in onDestroy. Its onReceive takes no action, so the service does no other work.
 */
package com.elrelin.lededge.service;

import android.annotation.SuppressLint;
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
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.elrelin.lededge.AppResources.AppDrawables;
import com.elrelin.lededge.AppResources.AppStrings;
import com.elrelin.lededge.activities.MainActivity;

public class ScreenStatusService extends Service {
    public static final String STOP_FOREGROUND_ACTION = "ACTION_STOP_FOREGROUND_SERVICE";
    private SharedPreferences preferences;
    private ScreenOffReceiver screenOffReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Below O no channel or foreground notification is created, so the service runs as an
        // ordinary started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createForegroundNotification();
        }
        // Initialize the SharedPreferences instance
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Kept in a field so that onDestroy unregisters the same instance.
        screenOffReceiver = new ScreenOffReceiver();
        // Register the screen-off receiver
        IntentFilter screenOnFilter = new IntentFilter();
        screenOnFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, screenOnFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on onCreate having completed.
        unregisterReceiver(screenOffReceiver);
    }

    private void createForegroundNotification() {
        // The channel id and the channel name are the same string resource, which makes the
        // builder match the channel created below.
        String channelId = getResources().getString(AppStrings.notification_channel_name);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(AppDrawables.ic_notification)
                .setContentTitle(getResources().getString(AppStrings.notification_channel_name))
                .setContentText(getString(AppStrings.notification_content))
                .setTicker("TICKER");
        @SuppressLint("InlinedApi")
        int flags = PendingIntent.FLAG_IMMUTABLE;
        Intent stopSelf = new Intent(this, MainActivity.class);
        PendingIntent pStopSelf = PendingIntent.getActivity(this, 0, stopSelf, flags);
        notificationBuilder.setContentIntent(pStopSelf);
        Notification foregroundNotification = notificationBuilder.build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel must exist before startForeground on O and later; creating it again with
            // the same id does not add a second channel.
            NotificationChannel channel = new NotificationChannel(getResources().getString(AppStrings.notification_channel_name), getResources().getString(AppStrings.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
        final int notificationId = 2; // id of the foreground notification
        // On API 34 and later the three-argument overload passes the phone-call foreground service
        // type.
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(notificationId, foregroundNotification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        } else {
            startForeground(notificationId, foregroundNotification);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service runs only when started.
        return null;
    }

    /**
     * Receives screen-off broadcasts and ignores them.
     */
    private class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
