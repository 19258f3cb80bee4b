/*
 * Lists each launchable app once, sorted by name, checked when its package is in the saved apps
 * list, and rewrites that list after every tap. loadApps fills items before the adapter is built,
 * and the click handler and saveSelection read that same items list.
 */
package com.elrelin.lededge.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.adapter.AppListAdapter;
import com.elrelin.lededge.ultis.Prefs;
import com.elrelin.lededge.ultis.SettingsPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.binding.ListFragmentBinding;
import model.AppItem;

/**
 * Lists the launchable apps; tapping one adds it to or removes it from the apps whose
 * notifications light the edge (SettingsPrefs apps_list, read by NotificationService).
 */
public class ManageAppActivity extends AppCompatActivity {
    private final ArrayList<AppItem> items = new ArrayList<>();
    private AppListAdapter adapter;
    private SettingsPrefs settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListFragmentBinding binding = ListFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be set before loadApps, which reads the saved list through it.
        settings = SettingsPrefs.getInstance(this);
        binding.customImage.setBackgroundSource(Prefs.getInt("background", this),
                Prefs.getString("background_color", this), Prefs.getString("background_link", this));

        loadApps();
        adapter = new AppListAdapter(this, AppResources.LayoutIds.item_app, items);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener((parent, view, position, id) -> {
            AppItem item = items.get(position);
            item.setSelected(!item.isSelected());
            adapter.notifyDataSetChanged();
            // The whole selected set is written on each tap, not only the item that changed.
            saveSelection();
        });
    }

    private void loadApps() {
        // Saved entries match by package name only; a null saved list leaves every app unchecked.
        Set<String> chosen = new HashSet<>();
        List<AppItem> saved = settings.getAppsList();
        if (saved != null) {
            for (AppItem item : saved) {
                chosen.add(item.getPackageName());
            }
        }
        PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Set<String> seen = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            // An app with several launcher activities resolves more than once; seen keeps the
            // first, so two entries for one package give a single item.
            if (seen.add(packageName)) {
                items.add(new AppItem(info.loadLabel(pm).toString(), packageName, info.loadIcon(pm),
                        chosen.contains(packageName)));
            }
        }
        // Case-insensitive, so "apple" sorts before "Banana" rather than after it.
        Collections.sort(items, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
    }

    private void saveSelection() {
        ArrayList<AppItem> selected = new ArrayList<>();
        for (AppItem item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        // When nothing is selected this saves an empty list.
        settings.setAppsList(selected);
    }
}
