package model;

import android.graphics.drawable.Drawable;

/**
 * An installed app in the notification filter list. SettingsPrefs stores the chosen ones as JSON
 * (name and package name); the icon and the selection mark live only on screen.
 */
public class AppItem {
    private String name;
    private String packageName;
    private transient Drawable icon;
    private transient boolean selected;

    public AppItem(String name, String packageName, Drawable icon, boolean selected) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
