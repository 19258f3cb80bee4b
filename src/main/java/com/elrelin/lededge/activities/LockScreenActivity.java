package com.elrelin.lededge.activities;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.elrelin.lededge.service.NotificationService;
import com.elrelin.lededge.ultis.DisplayUtils;
import com.elrelin.lededge.ultis.Prefs;
import com.elrelin.lededge.ultis.SettingsPrefs;

import app.binding.ItemEdgeLightBinding;

/**
 * Shown over the lock screen instead of the overlay when a filtered notification or an SMS arrives
 * while the phone is locked: the edge light on the chosen background, the sender app and, unless
 * "hide content" is on, the title and text (extras package_name, title, content). It closes itself
 * after the alert duration.
 */
public class LockScreenActivity extends AppCompatActivity {
    private ItemEdgeLightBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        binding = ItemEdgeLightBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        String packageName = extras != null ? extras.getString(NotificationService.KEY_PACKAGE_NAME) : null;
        String title = extras != null ? extras.getString(NotificationService.KEY_TITLE) : null;
        String content = extras != null ? extras.getString(NotificationService.KEY_CONTENT) : null;
        showSender(packageName);
        if (SettingsPrefs.getInstance(this).isHideContent()) {
            binding.labelView1.setVisibility(View.GONE);
            binding.labelView2.setVisibility(View.GONE);
        } else {
            binding.labelView1.setText(title);
            binding.labelView2.setText(content);
        }

        binding.customImage.setBackgroundSource(Prefs.getInt("background", this),
                Prefs.getString("background_color", this), Prefs.getString("background_link", this));
        // The same parts, from the same keys, as the overlay service shows.
        String config = DisplayUtils.currentConfig;
        binding.edgeLightView.setShape(config);
        binding.edgeLightView.setEffect(config);
        binding.edgeLightView.setPattern(config);
        binding.edgeLightView.setPatternShape(config);
        binding.edgeLightView.setEffectType(config);
        binding.edgeLightView.setColorFilter(config);

        handler.postDelayed(this::finish, SettingsPrefs.getInstance(this).getNotificationTimes());
    }

    /**
     * The app's name and icon; the package name itself when the app cannot be looked up.
     */
    private void showSender(String packageName) {
        if (packageName == null) {
            return;
        }
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            binding.titleView.setText(pm.getApplicationLabel(info));
            binding.imageView.setImageDrawable(pm.getApplicationIcon(info));
        } catch (PackageManager.NameNotFoundException e) {
            binding.titleView.setText(packageName);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
