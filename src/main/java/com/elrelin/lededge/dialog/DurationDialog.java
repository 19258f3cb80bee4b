/*
 * Dialog for picking a duration in seconds on a seek bar, saving it to the activity's config, and
 * previewing the effect by starting the wallpaper window service. Seek bar progress is zero-based,
 * so both the value shown and the value stored are progress plus one. The test button needs
 * overlay permission. It starts the service only when the service is not already running and
 * schedules a stop on the main looper. Cancelling or dismissing the dialog also tries to stop the
 * service, and each stop path sends the stop intent only when both the helper check and the
 * service's static flag report it running.
 */
package com.elrelin.lededge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elrelin.lededge.activities.MainActivity;
import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.repeatservice.ServiceRestartHelper;
import com.elrelin.lededge.ultis.SettingsPrefs;
import com.elrelin.lededge.windowmanager.MyWallpaperWindowMService;

public class DurationDialog extends Dialog {
    public TextView startButton;
    public SeekBar durationSeekBar;
    private MainActivity activity;
    private TextView durationText;
    /**
     * Not assigned in this class; while null, getSettings falls back to the SettingsPrefs instance
     * for the dialog's context.
     */
    SettingsPrefs settings;
    public DurationDialog(MainActivity context, int themeResId) {
        super(context, themeResId);
        activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        // Passing true here also makes the dialog cancelable again, so outside taps cancel it, and
        // cancelling runs onDialogCancel and then onDialogDismiss.
        setCanceledOnTouchOutside(true);
        setContentView(AppResources.LayoutIds.dialog_duration);

        durationText = (TextView) findViewById(AppResources.ViewIds.duration_value);
        TextView confirmButton = (TextView) findViewById(AppResources.ViewIds.duration_ok);
        TextView cancelButton = (TextView) findViewById(AppResources.ViewIds.duration_cancel);
        startButton = (TextView) findViewById(AppResources.ViewIds.duration_test);

        durationSeekBar = (SeekBar) findViewById(AppResources.ViewIds.duration_seekbar);

        SeekBar.OnSeekBarChangeListener progressListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                if (seekBar.getId() == AppResources.ViewIds.duration_seekbar) {
                    // Progress 0 shows "1 (s)", so the shown value is always one more than the
                    // progress.
                    DurationDialog.this.durationText.setText((i + 1) + " (s)");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };

        durationSeekBar.setOnSeekBarChangeListener(progressListener);
        // All three buttons share one handler that branches on the view id.
        View.OnClickListener clickListener = v -> onButtonClick(context, v);

        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        startButton.setOnClickListener(clickListener);
        // The change listener is attached first, so this updates the text too. The explicit
        // setText below covers the case where the progress does not change: stored times 1 gives
        // progress 0, the bar's initial value, and no callback fires.
        durationSeekBar.setProgress(context.getConfig().getTimes() - 1);
        durationText.setText(context.getConfig().getTimes() + " (s)");
        setOnCancelListener(dialogInterface -> onDialogCancel(context, dialogInterface));
        setOnDismissListener(dialogInterface -> onDialogDismiss(context, dialogInterface));
    }

    private void onButtonClick(MainActivity activity, View view) {
        int id = view.getId();
        // Cancel falls straight to dismiss, OK saves and then dismisses, test returns without
        // dismissing, and any other id does nothing.
        if (id != AppResources.ViewIds.duration_cancel) {
            if (id != AppResources.ViewIds.duration_ok) {
                if (id != AppResources.ViewIds.duration_test) {
                    return;
                }
                // The service draws an overlay window, so without the permission only a toast is
                // shown.
                if (!Settings.canDrawOverlays(activity)) {
                    Toast.makeText(activity, activity.getResources().getString(AppResources.AppStrings.overlay_permission_message), Toast.LENGTH_SHORT).show();
                }else {
                    startWallpaperService();
                }
                return;
            }
            // Progress 4 stores 5 in both the times and the notification times.
            activity.getConfig().setTimes(durationSeekBar.getProgress() + 1);
            activity.getConfig().setNotificationTimes(durationSeekBar.getProgress() + 1);
        }
        // Dismissing runs onDialogDismiss, which stops any preview that is still running.
        dismiss();
    }

    /**
     * Cancelling also dismisses, so onDialogDismiss runs after this and the stop checks are made a
     * second time.
     */
    private void onDialogCancel(MainActivity activity, DialogInterface dialogInterface) {
        stopWallpaperService(activity);
    }

    private void onDialogDismiss(MainActivity activity, DialogInterface dialogInterface) {
        stopWallpaperService(activity);
    }

    /**
     * Uses the dialog's own context; the delayed stop scheduled by startWallpaperService calls
     * this form.
     */
    private void stopWallpaperService() {
        if (ServiceRestartHelper.isServiceRunning(MyWallpaperWindowMService.class, getContext())) {
            Intent stopIntent = new Intent(getContext(), MyWallpaperWindowMService.class);
            stopIntent.setAction("test.action.stop");

            // The stop intent is sent only when this static flag agrees with the helper's check.
            if (MyWallpaperWindowMService.serviceRunning) {
                getContext().stopService(stopIntent);
            }

        }
    }

    public SettingsPrefs getSettings() {
        if (settings != null) {
            return settings;
        }
        return SettingsPrefs.getInstance(getContext());
    }

    public void startWallpaperService() {
        // postDelayed reads this value as milliseconds.
        int timeOn = getSettings().getNotificationTimes();
        // When the service is already running, nothing starts and no new delayed stop is
        // scheduled.
        if (!ServiceRestartHelper.isServiceRunning(MyWallpaperWindowMService.class, getContext())) {
            Intent startIntent = new Intent(getContext(), MyWallpaperWindowMService.class);
            startIntent.setAction("test.action.start");
            getContext().startService(startIntent);
            // Preview only: stop the service again after the configured delay
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> DurationDialog.this.stopWallpaperService(),
                    timeOn
            );
        }
    }

    /**
     * Same checks as the no-argument form, but with a caller-supplied context; the cancel and
     * dismiss listeners use it.
     */
    public void stopWallpaperService(Context context) {
        if (ServiceRestartHelper.isServiceRunning(MyWallpaperWindowMService.class, context)) {
            Intent stopIntent = new Intent(context, MyWallpaperWindowMService.class);
            stopIntent.setAction("test.action.stop");

            if (MyWallpaperWindowMService.serviceRunning) {
                context.stopService(stopIntent);
            }
        }
    }
}
