/*
 * Runs a foreground service that places a full-screen, translucent overlay window holding an
 * EdgeLightView above other apps and the lock screen, while letting input pass through to the apps
 * below. onCreate posts the ongoing notification and adds the overlay. onStartCommand posts the
 * notification again, registers a local broadcast receiver once, and then either stops the service
 * or reapplies DisplayUtils.currentConfig to the view and lays the window out again. The receiver
 * refreshes only the parts of the view named by its "ControlWindow" extra. onConfigurationChanged
 * swaps the saved width and height between portrait and landscape. It also shifts the window right
 * by the navigation bar height when the display is rotated 270 degrees. The lightView,
 * layoutParams and saved size fields are shared by these paths, and updates are skipped until the
 * overlay has been added.
 */
package com.elrelin.lededge.windowmanager;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.ultis.DisplayUtils;
import com.elrelin.lededge.views.EdgeLightView;

public class MyWallpaperWindowMService extends Service {
    private static final String WINDOW_SERVICE = "window_service";
    // Window manager and overlay view state
    private WindowManager windowManager;
    private View rootView;
    private EdgeLightView lightView;
    /**
     * Portrait size, copied from layoutParams on the first configuration pass; zero means not yet
     * copied, and landscape uses the two values swapped.
     */
    private int savedWidth;
    private int savedHeight;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Set true in onCreate and onStartCommand and false in onDestroy; being static, it can be read
     * without binding to the service.
     */
    public static boolean serviceRunning;
    public static final String CHANNEL_ID = "foreground_channel_id";
    private NotificationManagerCompat notifier;
    private static final String ACTION_PAUSE = "action_pause";
    private static final int SERVICE_NOTIFICATION_ID = 1;
    /**
     * Stays null until the first onStartCommand registers it.
     */
    private ListenerChangeWindowManager receiver;

    /**
     * Reads the framework boolean resource by name; a lookup that finds no resource gives id 0, so
     * the result is false.
     */
    private static boolean hasNavigationBar(Resources resources) {
        boolean hasNav;
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        hasNav = id > 0 && resources.getBoolean(id);
        return hasNav;
    }

    /**
     * True while the keyguard restricts input, i.e. while the lock screen is up.
     */
    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        myKM.inKeyguardRestrictedInputMode();
        return myKM.inKeyguardRestrictedInputMode();
    }

    /**
     * Only true above API N, on devices configured with a navigation bar, when the display
     * rotation is 270; callers then offset the window's x by the bar height.
     */
    public static boolean isNavBarRotated(Context context) {
        boolean hasNav = hasNavigationBar(context.getResources());
        boolean rotated = false;
        if (hasNav) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int rotation = windowManager.getDefaultDisplay().getRotation();
                rotated = rotation == Surface.ROTATION_270;
            }
        }
        return rotated;
    }

    /**
     * Returns the framework navigation bar height in pixels, or 0 when that dimen is absent or no
     * navigation bar is configured.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && hasNavigationBar(resources)) {
            resources.getDimensionPixelSize(id);
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Builds new params and also stores them in the layoutParams field, which
     * onConfigurationChanged and onStartCommand later change in place. The not-focusable and
     * not-touchable flags let input reach the apps below, the layout flags let the window cover
     * the system bar areas, and show-when-locked keeps it visible over the lock screen.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                PixelFormat.TRANSLUCENT
        );
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        if (isNavBarRotated(this)) {
            layoutParams.x = getNavigationBarHeight(this);
        }
        boolean isValidKG = isPackageInstalled(getPackageName(), this);
        if (isValidKG && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (isKeyguardLocked(this)) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
        }

        // The type chosen here replaces any set above: APPLICATION_OVERLAY from Android O,
        // otherwise SYSTEM_OVERLAY, or PHONE on devices whose brand is "samsung" in any letter
        // case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            if (Build.BRAND.toLowerCase().equals("samsung")) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        // Index 0 of the returned array becomes the width and index 1 the height, replacing
        // MATCH_PARENT; onConfigurationChanged saves these first values as the portrait size.
        int[] deviceDimensions = DisplayUtils.getScreenSize(this);
        layoutParams.width = deviceDimensions[0];
        layoutParams.height = deviceDimensions[1];
        new StringBuilder().append("initView: ").append(layoutParams.width).append(" :").append(layoutParams.height);
        // From Android 12 an overlay lets touches through only at or below 0.8 opacity, so alpha
        // is capped at that value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            layoutParams.alpha = 0.8f;
        }
        return layoutParams;
    }

    /**
     * Any exception from the lookup, such as a name that is not found, yields false instead of
     * propagating.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adds the view first and looks up lightView afterwards. If addView throws, for example when
     * overlay permission is denied, the error is only printed and lightView stays null, so every
     * later update path skips its work.
     */
    private void addOverlayView() {
        // Get a reference to the window manager
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Inflate the overlay view using LayoutInflater
        rootView = LayoutInflater.from(this).inflate(AppResources.LayoutIds.window_overlay, null);

        // Hide the navigation bar in sticky immersive mode and lay out behind the status bar
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        try {
            // Add the overlay view to the window manager with the specified layout parameters
            windowManager.addView(rootView, createLayoutParams());
            // Find the EdgeLightView within the overlay view and assign it to the lightView variable
            lightView = rootView.findViewById(AppResources.ViewIds.edge_light_view);
            // Call the onConfigurationChanged method to handle any configuration changes
            onConfigurationChanged(getResources().getConfiguration());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static accessor through which the inner receiver reaches the outer service's view.
     */
    static EdgeLightView getLightView(MyWallpaperWindowMService s) {
        return s.lightView;
    }

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent inside this app's process
     * reach it.
     */
    public class ListenerChangeWindowManager extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DisplayUtils.ACTION_CONTROL_WINDOW)) {
                // The "ControlWindow" extra tells which part of the edge light to refresh
                String controlWindow = intent.getStringExtra("ControlWindow");
                // Does nothing if the extra is missing or the overlay view was never found; every
                // branch reads the shared DisplayUtils.currentConfig.
                if (controlWindow != null && getLightView(MyWallpaperWindowMService.this) != null) {
                    // For example, "Notch" updates only the pattern, pattern shape and effect
                    // type, while any unrecognized value applies all seven setters.
                    switch (controlWindow) {
                        case "Border":
                            getLightView(MyWallpaperWindowMService.this).setColorFilter(DisplayUtils.currentConfig);
                            getLightView(MyWallpaperWindowMService.this).setEffectName(DisplayUtils.currentConfig);
                            getLightView(MyWallpaperWindowMService.this).setBitmapEffect(DisplayUtils.currentConfig);
                            break;
                        case "Notch":
                            getLightView(MyWallpaperWindowMService.this).setPattern(DisplayUtils.currentConfig);
                            getLightView(MyWallpaperWindowMService.this).setPatternShape(DisplayUtils.currentConfig);
                            getLightView(MyWallpaperWindowMService.this).setEffectType(DisplayUtils.currentConfig);
                            break;
                        case "Color":
                            getLightView(MyWallpaperWindowMService.this).setEffect(DisplayUtils.currentConfig);
                            break;
                        default:
                            getLightView(MyWallpaperWindowMService.this).setEffect(DisplayUtils.currentConfig);
                            getLightView(MyWallpaperWindowMService.this).setColorFilter(DisplayUtils.currentConfig);
                            getLightView(MyWallpaperWindowMService.this).setEffectName(DisplayUtils.currentConfig);
                            getLightView(MyWallpaperWindowMService.this).setBitmapEffect(DisplayUtils.currentConfig);
                            getLightView(MyWallpaperWindowMService.this).setPattern(DisplayUtils.currentConfig);
                            getLightView(MyWallpaperWindowMService.this).setPatternShape(DisplayUtils.currentConfig);
                            getLightView(MyWallpaperWindowMService.this).setEffectType(DisplayUtils.currentConfig);
                            break;
                    }
                    // The shape is reapplied after every branch, including the default one.
                    getLightView(MyWallpaperWindowMService.this).setShape(DisplayUtils.currentConfig);
                }
            }
        }
    }

    /**
     * On Android O and later the channel is created only if it does not exist yet, so repeated
     * calls reuse it. The notification uses a custom RemoteViews layout and is ongoing.
     */
    private Notification createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notifier.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        getString(AppResources.AppStrings.foreground_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableVibration(false);
                notifier.createNotificationChannel(channel);
            }
        }
        RemoteViews contentView = new RemoteViews(getPackageName(), AppResources.LayoutIds.notification_foreground);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        } else {
            // Builders before Android O take no channel ID.
            builder = new NotificationCompat.Builder(this);
        }

        builder.setContent(contentView)
                .setSmallIcon(AppResources.AppDrawables.ic_notification)
                .setCategory("service")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setAutoCancel(true);
        // 0 is VISIBILITY_PRIVATE, which hides the notification's content on a secure lock screen.
        builder.setVisibility(0);
        return builder.build();
    }

    /**
     * Example: with saved 1080x2400, landscape sets the window to 2400 wide and 1080 high and
     * mirrors the view. Rotation 90 additionally turns it 180 degrees around Y, while other
     * landscape rotations leave it at 0. Portrait restores 1080x2400 and clears both.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (lightView != null && layoutParams != null) {
            // Each size is captured only once, so the first values seen are treated as portrait
            // for the rest of the service's life.
            if (savedWidth == 0) savedWidth = layoutParams.width;
            if (savedHeight == 0) savedHeight = layoutParams.height;
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (windowManager.getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
                    lightView.setRotationY(180);
                } else {
                    lightView.setRotationY(0);
                }

                layoutParams.width = savedHeight;
                layoutParams.height = savedWidth;
                lightView.setMirrored(true);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = savedWidth;
                layoutParams.height = savedHeight;
                lightView.setMirrored(false);
                lightView.setRotationY(0);
            }
            // Recomputed on every pass so that x returns to 0 once the display leaves 270-degree
            // rotation.
            layoutParams.x = isNavBarRotated(this) ? getNavigationBarHeight(this) : 0;

            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * startForeground comes before addOverlayView so the service enters the foreground right after
     * it is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        notifier = NotificationManagerCompat.from(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Uses the same ID 5 as onStartCommand, so later calls replace this notification
            // instead of adding another.
            startForeground(5, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        } else {
            startForeground(5, createNotification());
        }
        serviceRunning = true;
        addOverlayView();
    }

    /**
     * The overlay is removed only if it is still attached, and any exception from unregistering
     * the receiver is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        serviceRunning = false;
        if (rootView != null && rootView.isAttachedToWindow()) {
            windowManager.removeView(rootView);
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(5, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        } else {
            startForeground(5, createNotification());
        }
        // One receiver for the service's lifetime, which onDestroy unregisters.
        if (receiver == null) {
            receiver = new ListenerChangeWindowManager();
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(DisplayUtils.ACTION_CONTROL_WINDOW));
        }
        serviceRunning = true;
        // The intent is null when the system restarts a sticky service; in that case only the
        // notification and receiver setup above run.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("test.action.stop")) {
                stopForeground(true);
                stopSelf();
            } else {
                // Returns early when the overlay was never added or addView failed.
                if (lightView == null || layoutParams == null) {
                    return START_STICKY;
                }
                lightView.setShape(DisplayUtils.currentConfig);
                lightView.setEffect(DisplayUtils.currentConfig);
                lightView.setPattern(DisplayUtils.currentConfig);
                lightView.setPatternShape(DisplayUtils.currentConfig);
                lightView.setEffectType(DisplayUtils.currentConfig);
                lightView.setColorFilter(DisplayUtils.currentConfig);
                lightView.setEffectName(DisplayUtils.currentConfig);
                lightView.setBitmapEffect(DisplayUtils.currentConfig);
                layoutParams.width = DisplayUtils.getScreenSize(this)[0];
                layoutParams.height = DisplayUtils.getScreenSize(this)[1];
                onConfigurationChanged(getResources().getConfiguration());
                windowManager.updateViewLayout(rootView, layoutParams);
            }
        }

        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }
}
