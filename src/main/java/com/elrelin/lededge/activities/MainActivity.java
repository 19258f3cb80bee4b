/*
 * Drives the alert settings screen: it binds the switches and rows of a generated view binding to
 * a shared SettingsPrefs object, writes each toggle through to it, and asks for the phone state,
 * camera, overlay and notification listener access these features need. onCreate obtains the
 * config and inflates the binding, then initViews fills every label and switch from stored values
 * before it attaches the checked listeners, so this first fill neither writes flags back nor
 * prompts for permissions. On first launch, initScreenConfig seeds screen-shape and colour
 * defaults into Prefs, optionally from a cloud device profile. Permission answers come back
 * through onRequestPermissionsResult and onActivityResult, and each resume re-syncs the
 * notification and SMS switches with whether the listener service is running. The config, the
 * binding and a single dialog reference are shared by all handlers.
 */
package com.elrelin.lededge.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.binding.SettingsBinding;

import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.dialog.DurationDialog;
import com.elrelin.lededge.dialog.PercentSliderDialog;
import com.elrelin.lededge.repeatservice.ServiceRestartHelper;
import com.elrelin.lededge.service.NotificationService;
import com.elrelin.lededge.ultis.CloudConfigManager;
import com.elrelin.lededge.ultis.DeviceChecker;
import com.elrelin.lededge.ultis.Prefs;
import com.elrelin.lededge.ultis.ScreenConfigFactory;
import com.elrelin.lededge.ultis.SettingsPrefs;

import model.DeviceParams;
import model.DeviceProfile;
import model.SavedSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    /**
     * One reference shared by the percent and duration dialogs. Both click branches test isShowing
     * on it, so neither of the two can open while the other is still on screen.
     */
    private Dialog dialog;
    /**
     * Inflated in onCreate. Every method that touches views needs onCreate to have run first.
     */
    SettingsBinding binding;
    /**
     * Background settings read from Prefs in initViews and again in each onResume, then passed to
     * the background preview view.
     */
    private int backgroundType;
    private String backgroundColor;
    private String backgroundLink;

    /**
     * Returns the field directly, so it gives null before onCreate has run, unlike getConfig. The
     * listeners use it only after onCreate has set the field.
     */
    static SettingsPrefs getConfigFrom(MainActivity activity) {
        return activity.config;
    }

    /**
     * Thin wrapper over checkPermission. It returns true only when the permission is already
     * granted; false means a system request is now pending.
     */
    static boolean requestPermission(MainActivity activity, String permission, int requestCode) {
        return activity.checkPermission(permission, requestCode);
    }

    /**
     * Assigned once in onCreate from the SettingsPrefs singleton. Every toggle and time picker
     * writes through this object.
     */
    private SettingsPrefs config;

    /**
     * onRequestPermissionsResult branches only on REQUEST_PHONE_STATE, so an answer to a camera
     * request gets only the superclass call.
     */
    private static final int REQUEST_CAMERA = 7;
    /**
     * Matched in onActivityResult, which then rechecks Settings.canDrawOverlays.
     */
    private static final int REQUEST_OVERLAY = 5469;
    private static final int REQUEST_PHONE_STATE = 5;

    /**
     * Reports whether the package manager knows the package. A NameNotFoundException maps to
     * false, and no other exception is caught here.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Collects the permission into a list only when it is not yet granted. An empty list means it
     * is already held: the matching switch is ticked and true is returned. Otherwise the system
     * dialog is started and false is returned; the user's answer arrives later in
     * onRequestPermissionsResult under requestCode. Ticking switchCall or switchCamera while
     * switchListener is attached fires the listener, but only if the switch was off, and the
     * listener then stores the flag as true.
     */
    private boolean checkPermission(String permission, int requestCode) {
        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
        ArrayList<String> permissions = new ArrayList<>();
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            permissions.add(permission);
        if (permissions.isEmpty()) {
            if (permission.equals(Manifest.permission.READ_PHONE_STATE))
                binding.switchCall.setChecked(true);
            if (permission.equals(Manifest.permission.CAMERA))
                binding.switchCamera.setChecked(true);
            return true;
        } else {
            // The list holds exactly one entry at this point, so the system is asked for one
            // permission.
            String[] params = permissions.toArray(new String[permissions.size()]);
            ActivityCompat.requestPermissions(this, params, requestCode);
            return false;
        }
    }

    /**
     * Masks off the alpha byte and prints the low 24 bits as six upper-case hex digits, so
     * negative ARGB ints work too. Example: 0xFF0000FF (-16776961) becomes 0x0000FF and then
     * "#0000FF".
     */
    private String toHexColor(int color) {
        return "#" + String.format("%06X", 0xFFFFFF & color);
    }

    /**
     * Seeds the screen-shape settings only once. Defaults come from ScreenConfigFactory, keyed on
     * the display width in pixels. They are optionally overlaid with a matching cloud profile and
     * then saved. It runs after initViews, so on the very first launch the preview in initViews
     * reads the background keys before they exist. The onResume that follows onCreate reads them
     * again after they are written here.
     */
    private void initScreenConfig() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        // The presence of the first colour key is used as the marker that seeding already ran, so
        // stored user values are not overwritten on later launches.
        if (Prefs.getString("color1", this) != null)
            return;
        SavedSettings savedSettings = ScreenConfigFactory.create(screenWidth);
        // The cloud profile is consulted only when DeviceChecker allows it. An IOException from
        // readConfig is printed, and the factory defaults are still saved below.
        if (DeviceChecker.getInstance().isUseConfigTheme()) {
            try {
                DeviceProfile deviceProfile = CloudConfigManager.getInstance().readConfig(this);
                if (null != deviceProfile)
                    applyDeviceProfile(deviceProfile, savedSettings);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        saveScreenConfig(savedSettings);
    }

    /**
     * Copies the profile's shape parameters only when the profile model string equals Build.MODEL
     * exactly; any other model leaves savedSettings untouched. Any exception, such as a null model
     * or params, is caught and printed. Setters already called before the exception keep their
     * values. Size, speed, colours, background and the notch flag are never copied here, so they
     * always keep the factory values.
     */
    private void applyDeviceProfile(DeviceProfile deviceProfile, SavedSettings savedSettings) {
        try {
            if (deviceProfile.getModel().equals(Build.MODEL)) {
                DeviceParams params = deviceProfile.getParams();
                savedSettings.setTop(params.getTop());
                savedSettings.setBottom(params.getBottom());
                savedSettings.setHoleCorner(params.getHoleCorner());
                savedSettings.setHoleRadius(params.getHoleRadius());
                savedSettings.setHoleRadiusY(params.getHoleRadiusY());
                savedSettings.setHoleShape(params.getHoleShape());
                savedSettings.setHoleX(params.getHoleX());
                savedSettings.setHoleY(params.getHoleY());
                savedSettings.setInfinityHeight(params.getInfinityHeight());
                savedSettings.setInfinityRadiusBottom(params.getInfinityRadiusBottom());
                savedSettings.setInfinityRadius(params.getInfinityRadius());
                savedSettings.setInfinityShape(params.getInfinityShape());
                savedSettings.setInfinityWidth(params.getInfinityWidth());
                savedSettings.setNotchBottom(params.getNotchBottom());
                savedSettings.setNotchHeight(params.getNotchHeight());
                savedSettings.setNotchRadiusBottom(params.getNotchRadiusBottom());
                savedSettings.setNotchRadiusTop(params.getNotchRadiusTop());
                savedSettings.setNotchTop(params.getNotchTop());
                savedSettings.setShape(params.getShape());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes every field of savedSettings under a fixed key. The keys are used exactly as spelled,
     * so renaming one here changes where that value is stored.
     */
    private void saveScreenConfig(SavedSettings savedSettings) {
        Prefs.putInt("size", savedSettings.getSize(), this);
        Prefs.putInt("top", savedSettings.getTop(), this);
        Prefs.putInt("bottom", savedSettings.getBottom(), this);
        Prefs.putInt("notchtop", savedSettings.getNotchTop(), this);
        Prefs.putInt("notchradiustop", savedSettings.getNotchRadiusTop(), this);
        Prefs.putInt("notchradiusbottom", savedSettings.getNotchRadiusBottom(), this);
        Prefs.putInt("notchbottom", savedSettings.getNotchBottom(), this);
        Prefs.putInt("notchheight", savedSettings.getNotchHeight(), this);
        Prefs.putInt("holex", savedSettings.getHoleX(), this);
        Prefs.putInt("holey", savedSettings.getHoleY(), this);
        Prefs.putInt("holeradius", savedSettings.getHoleRadius(), this);
        Prefs.putInt("holeradiusy", savedSettings.getHoleRadiusY(), this);
        Prefs.putInt("holecorner", savedSettings.getHoleCorner(), this);
        Prefs.putInt("infilitywidth", savedSettings.getInfinityWidth(), this);
        Prefs.putInt("infilityheight", savedSettings.getInfinityHeight(), this);
        Prefs.putInt("infilityradius", savedSettings.getInfinityRadius(), this);
        Prefs.putInt("infilityradiusb", savedSettings.getInfinityRadiusBottom(), this);
        Prefs.putString(this, "holesharp", savedSettings.getHoleShape());
        Prefs.putString(this, "infilitysharp", savedSettings.getInfinityShape());
        Prefs.putInt("speed", savedSettings.getSpeed(), this);
        Prefs.putBoolean("checknotch", savedSettings.isNotchEnabled(), this);
        Prefs.putString(this, "shape", savedSettings.getShape());
        Prefs.putInt("background", savedSettings.getBackgroundType(), this);
        Prefs.putString(this, "background_color", savedSettings.getBackgroundColor());
        Prefs.putString(this, "background_link", savedSettings.getBackgroundLink());
        // getColors must hold at least six entries. A shorter array throws partway through the
        // colour keys, after all the other keys have been written.
        int[] listColor = savedSettings.getColors();
        // Colours are stored as "#RRGGBB" strings, so any alpha in the source values is lost.
        Prefs.putString(this, "color1", toHexColor(listColor[0]));
        Prefs.putString(this, "color2", toHexColor(listColor[1]));
        Prefs.putString(this, "color3", toHexColor(listColor[2]));
        Prefs.putString(this, "color4", toHexColor(listColor[3]));
        Prefs.putString(this, "color5", toHexColor(listColor[4]));
        Prefs.putString(this, "color6", toHexColor(listColor[5]));
    }

    private void setControlsEnabled(boolean enabled) {
        // Enables or disables the controls that depend on the main alert switch
        if (enabled) {
            binding.cardAlerts.setAlpha(1.0f);
            binding.cardModes.setAlpha(1.0f);
            binding.cardEffects.setAlpha(1.0f);
            binding.cardSchedule.setAlpha(1.0f);
            binding.cardOptions.setAlpha(1.0f);
        } else {
            binding.cardAlerts.setAlpha(0.5f);
            binding.cardModes.setAlpha(0.5f);
            binding.cardEffects.setAlpha(0.5f);
            binding.cardSchedule.setAlpha(0.5f);
            binding.cardOptions.setAlpha(0.5f);
        }
        // The main alert switch is not in this list, so it stays usable to turn everything back
        // on. Manage apps and preview rows are not touched by this method.
        binding.switchCall.setEnabled(enabled);
        binding.switchOverlay.setEnabled(enabled);
        binding.switchCamera.setEnabled(enabled);
        binding.switchSms.setEnabled(enabled);
        binding.switchNormal.setEnabled(enabled);
        binding.switchVibrate.setEnabled(enabled);
        binding.switchSilent.setEnabled(enabled);
        binding.switchNotification.setEnabled(enabled);
        binding.switchHideContent.setEnabled(enabled);
        binding.switchDnd.setEnabled(enabled);
        // Every dependent row first takes the plain enabled state. The block below can only narrow
        // it.
        binding.rowCall.setClickable(enabled);
        binding.rowOverlay.setClickable(enabled);
        binding.rowCamera.setClickable(enabled);
        binding.rowSms.setClickable(enabled);
        binding.rowNormal.setClickable(enabled);
        binding.rowSilent.setClickable(enabled);
        binding.rowVibrate.setClickable(enabled);
        binding.rowPercent.setClickable(enabled);
        binding.rowHideContent.setClickable(enabled);
        binding.rowDuration.setClickable(enabled);
        binding.rowDndStart.setClickable(enabled);
        binding.rowDndStop.setClickable(enabled);

        // With alerts on, rows for features that carry their own flag become clickable only while
        // that flag is set. For example, DND start and stop open the time picker only while DND is
        // on. Normal, silent, vibrate, percent and duration rows stay clickable.
        if (enabled) {
            binding.rowCall.setClickable(config.isCall());
            binding.rowOverlay.setClickable(config.isOverlay());
            binding.rowCamera.setClickable(config.isFlashAlert());
            binding.rowSms.setClickable(config.isSms());
            binding.rowDndStart.setClickable(config.isDnd());
            binding.rowDndStop.setClickable(config.isDnd());
            binding.rowHideContent.setClickable(config.isHideContent());
        }

        // Both colours are fetched once and reused for all labels below.
        int primaryColor = ContextCompat.getColor(MainActivity.this, AppResources.AppColors.text_enabled);
        int secondaryColor = ContextCompat.getColor(this, AppResources.AppColors.text_disabled);
        // Blanket colouring by the main switch. textCall and textSms are not set here; they get
        // their colour only from the clickability checks below.
        if (enabled) {
            binding.textOverlay.setTextColor(primaryColor);
            binding.textCamera.setTextColor(primaryColor);
            binding.textNormal.setTextColor(primaryColor);
            binding.textVibrate.setTextColor(primaryColor);
            binding.textSilent.setTextColor(primaryColor);
            binding.textManageApps.setTextColor(primaryColor);
            binding.textHideContent.setTextColor(primaryColor);
            binding.textDuration.setTextColor(primaryColor);
            binding.textDndStart.setTextColor(primaryColor);
            binding.textDndStop.setTextColor(primaryColor);
        } else {
            binding.textOverlay.setTextColor(secondaryColor);
            binding.textCamera.setTextColor(secondaryColor);
            binding.textNormal.setTextColor(secondaryColor);
            binding.textVibrate.setTextColor(secondaryColor);
            binding.textSilent.setTextColor(secondaryColor);
            binding.textManageApps.setTextColor(secondaryColor);
            binding.textHideContent.setTextColor(secondaryColor);
            binding.textDuration.setTextColor(secondaryColor);
            binding.textDndStart.setTextColor(secondaryColor);
            binding.textDndStop.setTextColor(secondaryColor);
        }
        if(binding.rowOverlay.isClickable())
            binding.textOverlay.setTextColor(primaryColor);
        else
            binding.textOverlay.setTextColor(secondaryColor);
        if(binding.rowCamera.isClickable())
            binding.textCamera.setTextColor(primaryColor);
        else
            binding.textCamera.setTextColor(secondaryColor);

        if(binding.rowCall.isClickable())
            binding.textCall.setTextColor(primaryColor);
        else
            binding.textCall.setTextColor(secondaryColor);

        // The summary line follows the SMS row's clickability together with its title.
        if(binding.rowSms.isClickable()){
            binding.textSms.setTextColor(primaryColor);
            binding.textSmsSummary.setTextColor(ContextCompat.getColor(MainActivity.this, AppResources.AppColors.text_enabled));
        }else{
            binding.textSms.setTextColor(secondaryColor);
            binding.textSmsSummary.setTextColor(secondaryColor);
        }
        if(binding.rowDndStart.isClickable())
            binding.textDndStart.setTextColor(primaryColor);
        else
            binding.textDndStart.setTextColor(secondaryColor);
        if(binding.rowDndStop.isClickable())
            binding.textDndStop.setTextColor(primaryColor);
        else
            binding.textDndStop.setTextColor(secondaryColor);
        if(binding.rowHideContent.isClickable())
            binding.textHideContent.setTextColor(primaryColor);
        else
            binding.textHideContent.setTextColor(secondaryColor);

    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument. The dialog
     * cannot be cancelled, so the user must pick one of the two buttons.
     */
    private void showMessageDialog(String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(msg).setPositiveButton(AppResources.AppStrings.ok, listener)
                .setNegativeButton(AppResources.AppStrings.cancel, listener).setCancelable(false).create()
                .show();
    }

    /**
     * Opens the system overlay permission screen for this package. The result is read in
     * onActivityResult under REQUEST_OVERLAY, where canDrawOverlays decides the stored flag.
     */
    public void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_OVERLAY);
    }

    /**
     * Falls back to the singleton when the field is still null, so it can be called before
     * onCreate has assigned it.
     */
    public SettingsPrefs getConfig() {
        if (this.config != null) {
            return this.config;
        } else {
            return SettingsPrefs.getInstance(this);
        }
    }

    /**
     * Call order matters here. Click listeners go on first, and stored values are reloaded next.
     * The switches are then set while no checked listener is attached, so initial setChecked calls
     * do not write flags or open permission prompts. Only after that are switchListener and the
     * dimming by the main switch applied.
     */
    public void initViews() {
        loadImages();

        binding.rowCall.setOnClickListener(clickListener);
        binding.buttonBack.setOnClickListener(clickListener);
        binding.rowManageApps.setOnClickListener(clickListener);
        binding.rowOverlay.setOnClickListener(clickListener);
        binding.rowCamera.setOnClickListener(clickListener);
        binding.rowSms.setOnClickListener(clickListener);
        binding.rowNormal.setOnClickListener(clickListener);
        binding.rowSilent.setOnClickListener(clickListener);
        binding.rowVibrate.setOnClickListener(clickListener);
        binding.rowPercent.setOnClickListener(clickListener);
        binding.rowHideContent.setOnClickListener(clickListener);
        binding.rowDuration.setOnClickListener(clickListener);
        binding.rowDndStart.setOnClickListener(clickListener);
        binding.rowDndStop.setOnClickListener(clickListener);
        binding.rowPreview.setOnClickListener(clickListener);
        binding.switchNotification.setOnClickListener(clickListener);

        // Reloads stored values before any label or switch is filled from them.
        config.refresh();

        binding.textPercent.setText(config.getBattery() + " %");

        // DND times are stored as hour * 100 + minute. Example: 2230 gives hour 22 and minute 30,
        // shown as "22:30"; 705 gives "07:05".
        int dndStart = config.getDndStart();
        String hour = String.format("%02d", dndStart / 100);
        String minute = String.format("%02d", dndStart % 100);
        binding.textDndStartTime.setText(hour + ":" + minute);
        int dndStop = config.getDndStop();
        hour = String.format("%02d", dndStop / 100);
        minute = String.format("%02d", dndStop % 100);
        binding.textDndStopTime.setText(hour + ":" + minute);

        // These calls run before the checked listeners are attached below, so they only reflect
        // stored state.
        binding.switchMainAlert.setChecked(config.isMainAlert());
        binding.switchOverlay.setChecked(config.isOverlay());
        binding.switchCamera.setChecked(config.isFlashAlert());
        binding.switchCall.setChecked(config.isCall());
        binding.switchSms.setChecked(config.isSms());
        binding.switchNormal.setChecked(config.isNormal());
        binding.switchVibrate.setChecked(config.isVibrate());
        binding.switchSilent.setChecked(config.isSilent());
        binding.switchNotification.setChecked(config.isNotification());
        binding.switchDnd.setChecked(config.isDnd());
        binding.switchHideContent.setChecked(config.isHideContent());

        // Attached after the initial fill. From here on, every checked-state change goes through
        // switchListener.
        binding.switchMainAlert.setOnCheckedChangeListener(switchListener);
        binding.switchOverlay.setOnCheckedChangeListener(switchListener);
        binding.switchCamera.setOnCheckedChangeListener(switchListener);
        binding.switchCall.setOnCheckedChangeListener(switchListener);
        binding.switchSms.setOnCheckedChangeListener(switchListener);
        binding.switchNormal.setOnCheckedChangeListener(switchListener);
        binding.switchVibrate.setOnCheckedChangeListener(switchListener);
        binding.switchSilent.setOnCheckedChangeListener(switchListener);
        binding.switchNotification.setOnCheckedChangeListener(switchListener);
        binding.switchDnd.setOnCheckedChangeListener(switchListener);
        binding.switchHideContent.setOnCheckedChangeListener(switchListener);

        // Dims and locks the dependent controls when the main alert flag is off.
        setControlsEnabled(config.isMainAlert());

        // The same read as in onResume. Before initScreenConfig has seeded Prefs on first launch,
        // these keys may hold nothing yet.
        backgroundType = Prefs.getInt("background", MainActivity.this);
        backgroundColor = Prefs.getString("background_color", MainActivity.this);
        backgroundLink = Prefs.getString("background_link", MainActivity.this);
        binding.backgroundPreview.setBackgroundSource(backgroundType, backgroundColor, backgroundLink);

        // SRC_ATOP paints the tint colour over the icon's opaque pixels while keeping its
        // transparency. Several icons share tint colours, such as call and overlay.
        binding.iconCall.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_call),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconOverlay.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_call),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconCamera.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_camera),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconSms.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_sms),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconNormal.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_normal),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconSilent.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_silent),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconVibrate.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_silent),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconNotification.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_normal),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconHideContent.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_sms),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconDnd.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_dnd),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconApps.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_dnd),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconPercent.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.tint_dnd),
                PorterDuff.Mode.SRC_ATOP);
        binding.iconPreview.setColorFilter(ContextCompat.getColor(this, AppResources.AppColors.text_enabled),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Glide.with(this) ties each load to this activity's lifecycle. Icons are loaded from drawable
     * resources into the binding's image views.
     */
    public void loadImages() {
        Glide.with(this).load(AppResources.AppDrawables.ic_call).into(binding.iconCall);
        Glide.with(this).load(AppResources.AppDrawables.ic_overlay).into(binding.iconOverlay);
        Glide.with(this).load(AppResources.AppDrawables.ic_camera).into(binding.iconCamera);
        Glide.with(this).load(AppResources.AppDrawables.ic_hide_content).into(binding.iconHideContent);
        Glide.with(this).load(AppResources.AppDrawables.ic_sms).into(binding.iconSms);
        Glide.with(this).load(AppResources.AppDrawables.ic_dnd).into(binding.iconDnd);
        Glide.with(this).load(AppResources.AppDrawables.ic_apps).into(binding.iconApps);
        Glide.with(this).load(AppResources.AppDrawables.ic_percent).into(binding.iconPercent);
        Glide.with(this).load(AppResources.AppDrawables.ic_normal).into(binding.iconNormal);
        Glide.with(this).load(AppResources.AppDrawables.ic_notification).into(binding.iconNotification);
        Glide.with(this).load(AppResources.AppDrawables.ic_preview).into(binding.iconPreview);
        Glide.with(this).load(AppResources.AppDrawables.ic_silent).into(binding.iconSilent);
        Glide.with(this).load(AppResources.AppDrawables.ic_vibrate).into(binding.iconVibrate);
    }

    /**
     * Opens the notification listener access screen. Request code 0 is not matched in
     * onActivityResult, so the return is picked up by onResume, which rechecks whether the service
     * runs.
     */
    public void openNotificationSettings() {
        Intent intent = null;
        try {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        } catch (Exception e) {

            intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        }

        startActivityForResult(intent, 0);
    }

    /**
     * Writes into the same label that initViews fills with the battery percent. It is public so
     * that code outside this class can update that label.
     */
    public void setStatusText(String status) {
        binding.textPercent.setText(status);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The listener is detached while the switch is set. Otherwise setChecked would re-enter
        // switchListener, which calls requestOverlayPermission again and reopens the settings
        // screen. Because the listener is off, the stored flag is written here directly.
        if (requestCode == REQUEST_OVERLAY) {
            binding.switchOverlay.setOnCheckedChangeListener(null);
            if (Settings.canDrawOverlays(this)) {
                // The overlay permission is granted
                binding.switchOverlay.setChecked(true);
                config.setOverlay(true);
                binding.textOverlay.setTextColor(ContextCompat.getColor(this, AppResources.AppColors.text_enabled));
            } else {
                // The overlay permission is denied
                binding.switchOverlay.setChecked(false);
                config.setOverlay(false);
                binding.textOverlay.setTextColor(ContextCompat.getColor(this, AppResources.AppColors.text_disabled));
            }
            binding.switchOverlay.setOnCheckedChangeListener(switchListener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The config is assigned before initViews, which reads it. The binding is inflated before
        // setContentView uses its root.
        super.onCreate(savedInstanceState);
        this.config = SettingsPrefs.getInstance(this);
        binding = SettingsBinding.inflate(getLayoutInflater());
        Window window = getWindow();
        // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window
        // draw its own status bar background.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(binding.getRoot());
        // initViews runs before initScreenConfig, so the switches show stored flags before any
        // first-launch seeding.
        initViews();
        initScreenConfig();
        // This runs after the listeners are attached, and only while call alerts are on or the
        // permission is missing, so a stored off choice is kept.
        if (config.isCall() || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED)
            checkPermission(Manifest.permission.READ_PHONE_STATE, REQUEST_PHONE_STATE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The map is prefilled with GRANTED for phone state. An empty grantResults array means the
        // request was interrupted; the block is skipped, and the code falls through to untick the
        // switch and show a toast. Example outcomes: granted ticks the switch; denied with a
        // rationale shows the OK/Cancel dialog; denied without a rationale, as after "don't ask
        // again", unticks and toasts.
        if (requestCode == REQUEST_PHONE_STATE) {
            Map<String, Integer> perms = new HashMap<>();
            // Initialize the map with the phone state permission
            perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
            // Fill with actual results from user
            if (grantResults.length > 0) {
                // Assumes permissions and grantResults have equal length, as the platform delivers
                // them.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Only one permission is ever requested under this code, so the first result
                // decides. Ticking the switch fires switchListener if it was off.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding.switchCall.setChecked(true);
                    return;
                }
                // The map lookup is auto-unboxed. The rationale check is true only when the system
                // suggests explaining the request before asking again.
                if (perms.get(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.READ_PHONE_STATE)) {
                    showMessageDialog(getString(AppResources.AppStrings.phone_permission_rationale),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case Dialog.BUTTON_POSITIVE:
                                            // OK asks again through checkPermission, which leads
                                            // back here with a fresh result.
                                            checkPermission(Manifest.permission.READ_PHONE_STATE,
                                                    REQUEST_PHONE_STATE);
                                            break;
                                        case Dialog.BUTTON_NEGATIVE:
                                            // Cancel unticks the switch. With switchListener
                                            // attached, this also stores the call flag as false.
                                            binding.switchCall.setChecked(false);
                                            break;
                                    }
                                }
                            });
                    return;
                }
            }
            // Reached on denial without a rationale or on an empty result. Unticking also clears
            // the stored call flag through switchListener.
            binding.switchCall.setChecked(false);
            Toast.makeText(this, getString(AppResources.AppStrings.phone_permission_denied), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    protected void onResume() {

        // If the listener service is not running, the switch is shown off without changing the
        // stored flag, and a restart is attempted. When the service is running again, the switch
        // turns back on at the next resume. The listeners are detached meanwhile, so setChecked
        // does not write the flags.
        binding.switchNotification.setOnCheckedChangeListener(null);
        binding.switchSms.setOnCheckedChangeListener(null);
        // Only a stored on flag is checked. A switch stored as off is left as it is.
        if (config.isNotification()) {
            if (!NotificationService.serviceRunning) {
                binding.switchNotification.setChecked(false);
                ServiceRestartHelper.restartNotificationListener(MainActivity.this);

            } else {
                binding.switchNotification.setChecked(true);
            }
        }

        // SMS alerts depend on the same notification listener service, so they get the same
        // treatment.
        if (config.isSms()) {
            if (!NotificationService.serviceRunning) {
                binding.switchSms.setChecked(false);
                ServiceRestartHelper.restartNotificationListener(MainActivity.this);
            } else {
                binding.switchSms.setChecked(true);
            }
        }
        binding.switchNotification.setOnCheckedChangeListener(switchListener);
        binding.switchSms.setOnCheckedChangeListener(switchListener);

        // Rereads the background keys on each resume, so values written since the last read show
        // in the preview, including those seeded by initScreenConfig on first launch.
        backgroundType = Prefs.getInt("background", MainActivity.this);
        backgroundColor = Prefs.getString("background_color", MainActivity.this);
        backgroundLink = Prefs.getString("background_link", MainActivity.this);
        binding.backgroundPreview.setBackgroundSource(backgroundType, backgroundColor, backgroundLink);

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * One listener for all switches, dispatched on view id. It fires both for user toggles and for
     * setChecked calls that change the state while it is attached. Most branches store the flag
     * through the config and recolour the matching label.
     */
    private final CompoundButton.OnCheckedChangeListener switchListener =
        new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int id = buttonView.getId();
                if (id == AppResources.ViewIds.switch_call) {
                    if (isChecked) {
                        // The permission request is only started here. The flag is stored as true
                        // whatever the answer; a denial later unticks the switch, which re-enters
                        // this branch with false and clears the flag.
                        requestPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE, REQUEST_PHONE_STATE);
                        getConfigFrom(MainActivity.this).setCall(true);
                        binding.textCall.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_enabled));
                    } else {
                        getConfigFrom(MainActivity.this).setCall(false);
                        binding.textCall.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_disabled));
                    }
                } else if (id == AppResources.ViewIds.switch_overlay) {
                    // Opens the system overlay screen in both directions. The stored overlay flag
                    // is written only in onActivityResult, after canDrawOverlays is checked.
                    requestOverlayPermission();
                    if (isChecked) {
                        binding.rowOverlay.setClickable(true);
                        binding.textOverlay.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_enabled));
                    } else {
                        binding.textOverlay.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_disabled));
                    }
                } else if (id == AppResources.ViewIds.switch_dnd) {
                    // Also toggles clickability of the start and stop rows, so their time pickers
                    // follow the DND flag.
                    if (isChecked) {
                        getConfigFrom(MainActivity.this).setDnd(true);
                        binding.rowDndStart.setClickable(true);
                        binding.rowDndStop.setClickable(true);
                        binding.textDndStart.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_enabled));
                        binding.textDndStop.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_enabled));
                    } else {
                        getConfigFrom(MainActivity.this).setDnd(false);
                        binding.rowDndStart.setClickable(false);
                        binding.rowDndStop.setClickable(false);
                        binding.textDndStart.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_disabled));
                        binding.textDndStop.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_disabled));
                    }
                } else if (id == AppResources.ViewIds.switch_main_alert) {
                    // Stores the flag, then re-applies the dimming and clickability rules for all
                    // dependent controls.
                    if (isChecked) {
                        getConfigFrom(MainActivity.this).setMainAlert(true);
                        setControlsEnabled(true);
                    } else {
                        getConfigFrom(MainActivity.this).setMainAlert(false);
                        setControlsEnabled(false);
                    }
                } else if (id == AppResources.ViewIds.switch_camera) {
                    if (isChecked) {
                        // The camera request result has no branch in onRequestPermissionsResult.
                        // The flag stays stored as true even if the permission is denied.
                        requestPermission(MainActivity.this, Manifest.permission.CAMERA, REQUEST_CAMERA);
                        getConfigFrom(MainActivity.this).setFlashAlert(true);
                        binding.rowCamera.setClickable(true);
                        binding.textCamera.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_enabled));
                    } else {
                        getConfigFrom(MainActivity.this).setFlashAlert(false);
                        binding.textCamera.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_disabled));
                    }
                } else if (id == AppResources.ViewIds.switch_normal) {
                    if (isChecked) {
                        getConfigFrom(MainActivity.this).setNormal(true);
                        binding.textNormal.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_enabled));
                    } else {
                        getConfigFrom(MainActivity.this).setNormal(false);
                        binding.textNormal.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_disabled));
                    }
                } else if (id == AppResources.ViewIds.switch_sms) {
                    if (isChecked) {
                        // When the listener service is not running, a restart is attempted and the
                        // access settings screen is opened. The flag is stored regardless, and
                        // onResume shows the switch off until the service runs.
                        if (!NotificationService.serviceRunning) {
                            ServiceRestartHelper.restartNotificationListener(MainActivity.this);
                            openNotificationSettings();
                        }
                        getConfigFrom(MainActivity.this).setSms(true);
                        binding.rowSms.setClickable(true);
                        binding.textSms.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_enabled));
                        binding.textSmsSummary.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_enabled));
                    } else {
                        getConfigFrom(MainActivity.this).setSms(false);
                        binding.rowSms.setClickable(false);
                        binding.textSms.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_disabled));
                        binding.textSmsSummary.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_disabled));
                    }
                } else if (id == AppResources.ViewIds.switch_silent) {
                    if (isChecked) {
                        getConfigFrom(MainActivity.this).setSilent(true);
                        binding.textSilent.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_enabled));
                    } else {
                        getConfigFrom(MainActivity.this).setSilent(false);
                        binding.textSilent.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_disabled));
                    }
                } else if (id == AppResources.ViewIds.switch_vibrate) {
                    if (isChecked) {
                        getConfigFrom(MainActivity.this).setVibrate(true);
                        binding.textVibrate.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_enabled));
                    } else {
                        getConfigFrom(MainActivity.this).setVibrate(false);
                        binding.textVibrate.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_disabled));
                    }
                } else if (id == AppResources.ViewIds.switch_notification) {
                    // Uses the same service check as SMS. This branch changes no label colour.
                    if (isChecked) {
                        if (!NotificationService.serviceRunning) {
                            ServiceRestartHelper.restartNotificationListener(MainActivity.this);
                            openNotificationSettings();
                        }
                        getConfigFrom(MainActivity.this).setNotification(true);
                    } else {
                        getConfigFrom(MainActivity.this).setNotification(false);
                    }
                } else if (id == AppResources.ViewIds.switch_hide_content) {
                    if (isChecked) {
                        getConfigFrom(MainActivity.this).setHideContent(true);
                        binding.textHideContent.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_enabled));
                    } else {
                        getConfigFrom(MainActivity.this).setHideContent(false);
                        binding.textHideContent.setTextColor(ContextCompat.getColor(MainActivity.this,
                            AppResources.AppColors.text_disabled));
                    }
                }
            }
        };

    /**
     * Most rows flip their switch, so the actual change is stored through switchListener. Rows
     * made unclickable by setControlsEnabled do not deliver clicks here.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == AppResources.ViewIds.switch_notification) {
                // Clicks on the notification switch are handled by its checked listener
            } else if (id == AppResources.ViewIds.row_vibrate) {
                binding.switchVibrate.setChecked(!binding.switchVibrate.isChecked());
            } else if (id == AppResources.ViewIds.button_back) {
                finish();
            } else if (id == AppResources.ViewIds.row_preview) {
                startActivity(new Intent(MainActivity.this, PreviewActivity.class));
            } else if (id == AppResources.ViewIds.row_overlay) {
                binding.switchOverlay.setChecked(!binding.switchOverlay.isChecked());
            } else if (id == AppResources.ViewIds.row_camera) {
                binding.switchCamera.setChecked(!binding.switchCamera.isChecked());
            } else if (id == AppResources.ViewIds.row_call) {
                binding.switchCall.setChecked(!binding.switchCall.isChecked());
            } else if (id == AppResources.ViewIds.row_manage_apps) {
                startActivity(new Intent(MainActivity.this, ManageAppActivity.class));
            } else if (id == AppResources.ViewIds.row_percent) {
                // Keeping the dialog reference stops a second percent dialog from opening while one
                // is still showing.
                if (dialog == null || !dialog.isShowing()) {
                    dialog = new PercentSliderDialog(MainActivity.this,
                        android.R.style.Theme_Holo_Dialog_NoActionBar);
                    dialog.show();
                }
            } else if (id == AppResources.ViewIds.row_hide_content) {
                binding.switchHideContent.setChecked(!binding.switchHideContent.isChecked());
            } else if (id == AppResources.ViewIds.row_dnd_stop) {
                // The stored value is split into hour and minute for a 24-hour picker. The chosen
                // time is stored again as hour * 100 + minute; for example, 23:15 is stored as
                // 2315.
                int time = getConfigFrom(MainActivity.this).getDndStop();
                TimePickerDialog timePickerDialog = new TimePickerDialog(MainActivity.this,
                    AppResources.AppStyles.time_picker_dialog,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            getConfigFrom(MainActivity.this).setDndStop((hourOfDay * 100) + minute);
                            binding.textDndStopTime.setText(String.format("%02d", hourOfDay) + ":"
                                + String.format("%02d", minute));
                        }
                    }, time / 100, time % 100, true);
                timePickerDialog.setTitle(getString(AppResources.AppStrings.title_dnd_stop));
                timePickerDialog.show();
            } else if (id == AppResources.ViewIds.row_dnd_start) {
                // Same encoding as the stop time, written to the start value and its label.
                int time = getConfigFrom(MainActivity.this).getDndStart();
                TimePickerDialog timePickerDialog = new TimePickerDialog(MainActivity.this,
                    AppResources.AppStyles.time_picker_dialog,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            getConfigFrom(MainActivity.this).setDndStart((hourOfDay * 100) + minute);
                            binding.textDndStartTime.setText(String.format("%02d", hourOfDay) + ":"
                                + String.format("%02d", minute));
                        }
                    }, time / 100, time % 100, true);
                timePickerDialog.setTitle(getString(AppResources.AppStrings.title_dnd_start));
                timePickerDialog.show();
            } else if (id == AppResources.ViewIds.row_more_apps) {
                // Tries the store app's market scheme first. When no app handles it,
                // ActivityNotFoundException falls back to the store's web page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://search?q=pub:Example%20Developer")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/developer?id=Example+Developer")));
                }
            } else if (id == AppResources.ViewIds.row_normal) {
                binding.switchNormal.setChecked(!binding.switchNormal.isChecked());
            } else if (id == AppResources.ViewIds.row_noop_header || id == AppResources.ViewIds.row_noop_footer) {
                // No-op
            } else if (id == AppResources.ViewIds.row_duration) {
                // Shares the dialog field with the percent dialog, so neither opens while the
                // other is showing.
                if (dialog == null || !dialog.isShowing()) {
                    dialog = new DurationDialog(MainActivity.this,
                        android.R.style.Theme_Holo_Dialog_NoActionBar);
                    dialog.show();
                }
            } else if (id == AppResources.ViewIds.row_share) {
                // Sends a plain-text store link built from this app's package name. The intent is
                // started directly, without a chooser.
                String appPackageName = getPackageName();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + appPackageName);
                intent.setType("text/plain");
                startActivity(intent);
            } else if (id == AppResources.ViewIds.row_silent) {
                binding.switchSilent.setChecked(!binding.switchSilent.isChecked());
            }
        }
    };
}
