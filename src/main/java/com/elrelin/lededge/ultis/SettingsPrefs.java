/*
 * Typed getters and setters over a single SharedPreferences file named data1, opened with
 * MODE_MULTI_PROCESS so that a separate service process can share it. One instance is created from
 * the first context passed in. Every setter writes through the one shared editor and commits
 * synchronously, so the value is on disk when the setter returns. Each getter supplies its own
 * default when a key has never been written, so an absent key and a stored default read the same.
 * The app list is kept as a Gson JSON string, and refresh forces a reload after another process
 * has written.
 */
package com.elrelin.lededge.ultis;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SettingsPrefs {
    /**
     * Default used for call_on, call_off, sms_on and sms_off when those keys are unset.
     */
    public static final int DEFAULT_VALUE = 500;

    private final SharedPreferences prefs;
    /**
     * One editor shared by all setters: each commit writes every pending edit made through it, not
     * only the latest put.
     */
    private final SharedPreferences.Editor editor;
    private final Context appContext;

    private static SettingsPrefs instance;

    private SettingsPrefs(final Context context) {
        // The application context is kept, so the singleton does not hold on to the Activity or
        // Service it was created with.
        appContext = context.getApplicationContext();
        prefs = context.getSharedPreferences("data1", Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
    }

    /**
     * Fetching the file again with MODE_MULTI_PROCESS makes the platform reload it from disk if
     * another process (a service) has changed it; the same prefs object then sees the new values.
     */
    public void refresh() {
        appContext.getSharedPreferences("data1", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Only the first caller's context is used; contexts passed to later calls are ignored.
     */
    public static SettingsPrefs getInstance(final Context context) {
        if (instance == null)
            instance = new SettingsPrefs(context);
        return instance;
    }

    public void setAppsList(ArrayList<model.AppItem> appsList) {
        Gson gson = new Gson();
        // The whole list is serialized to a single JSON string stored under apps_list, and it is
        // replaced on each call.
        String jsonAppsList = gson.toJson(appsList);
        editor.putString("apps_list", jsonAppsList);
        editor.commit();
    }

    /**
     * Returns an empty list when apps_list was never written; the TypeToken lets Gson build
     * AppItem elements rather than generic maps.
     */
    public ArrayList<model.AppItem> getAppsList() {
        ArrayList<model.AppItem> appsList = new ArrayList<>();
        Type type = new TypeToken<ArrayList<model.AppItem>>() {
        }.getType();
        String jsonAppsList = prefs.getString("apps_list", null);
        if (jsonAppsList != null) {
            Gson gson = new Gson();
            appsList = gson.fromJson(jsonAppsList, type);
        }

        return appsList;
    }

    public void setBackgroundVersion(long backgroundListVersion) {
        editor.putLong("background_version", backgroundListVersion);
        editor.commit();
    }

    public long getBackgroundVersion() {
        // 0 is returned when no version has been stored yet.
        return prefs.getLong("background_version", 0);
    }

    public void setBattery(final int value) {
        editor.putInt("battery", value);
        editor.commit();
    }

    public int getBattery() {
        return prefs.getInt("battery", 0);
    }

    /**
     * Takes a caller-chosen key; it writes to the same file as the named setters, so a clashing
     * key overwrites them.
     */
    public void setBooleanPref(final String preference, final boolean value) {
        editor.putBoolean(preference, value);
        editor.commit();
    }

    public boolean getBooleanPref(final String preference, final boolean def) {
        return prefs.getBoolean(preference, def);
    }

    public void setCall(final boolean value) {
        editor.putBoolean("call", value);
        editor.commit();
    }

    public boolean isCall() {
        return prefs.getBoolean("call", false);
    }

    public void setCallOff(final int value) {
        editor.putInt("call_off", value);
        editor.commit();
    }

    public int getCallOff() {
        return prefs.getInt("call_off", DEFAULT_VALUE);
    }

    public void setCallOn(final int value) {
        editor.putInt("call_on", value);
        editor.commit();
    }

    public int getCallOn() {
        return prefs.getInt("call_on", DEFAULT_VALUE);
    }

    public void setDnd(final boolean value) {
        editor.putBoolean("dnd", value);
        editor.commit();
    }

    public boolean isDnd() {
        return prefs.getBoolean("dnd", false);
    }

    public void setDndStart(final int value) {
        editor.putInt("dnd_start", value);
        editor.commit();
    }

    public int getDndStart() {
        return prefs.getInt("dnd_start", 0);
    }

    public void setDndStop(final int value) {
        editor.putInt("dnd_stop", value);
        editor.commit();
    }

    public int getDndStop() {
        // The unset defaults are 0 for dnd_start and 600 for dnd_stop.
        return prefs.getInt("dnd_stop", 600);
    }

    public void setFirebaseRealtimeDbKey(final String value) {
        editor.putString("firebase_realtime_db_key", value);
        editor.commit();
    }

    public String getFirebaseRealtimeDbKey() {
        // Returns an empty string, not null, when no key is stored.
        return prefs.getString("firebase_realtime_db_key", "");
    }


    public void setFirstTimePauseDialog(final boolean firstTime) {
        this.editor.putBoolean("first_time_pause_dialog", firstTime);
        this.editor.commit();
    }

    public boolean isFirstTimePauseDialog() {
        // Defaults to true, so this reads true until setFirstTimePauseDialog(false) is called.
        return prefs.getBoolean("first_time_pause_dialog", true);
    }

    public void setFirstTime(final boolean firstTime) {
        this.editor.putBoolean("first_time", firstTime);
        this.editor.commit();
    }

    public boolean isFirstTime() {
        return prefs.getBoolean("first_time", true);
    }

    public void setFlashAlert(final boolean value) {
        editor.putBoolean("flash_alert", value);
        editor.commit();
    }

    public boolean isFlashAlert() {
        return prefs.getBoolean("flash_alert", false);
    }

    public void setHideContent(final boolean value) {
        editor.putBoolean("hide_content", value);
        editor.commit();
    }

    public boolean isHideContent() {
        return prefs.getBoolean("hide_content", false);
    }

    public void setMainAlert(final boolean value) {
        editor.putBoolean("main_alert", value);
        editor.commit();
    }

    public boolean isMainAlert() {
        return prefs.getBoolean("main_alert", true);
    }

    public void setBooleanOption(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Companion to setBooleanOption; an unset key reads false.
     */
    public boolean isFlagSet(String key) {
        return prefs.getBoolean(key, false);
    }

    public void setNormal(final boolean value) {
        editor.putBoolean("normal", value);
        editor.commit();
    }

    public boolean isNormal() {
        return prefs.getBoolean("normal", true);
    }

    public void setNotification(final boolean value) {
        editor.putBoolean("notification", value);
        editor.commit();
    }

    public boolean isNotification() {
        return prefs.getBoolean("notification", false);
    }

    public void setNotificationTimes(final int value) {
        // The argument is multiplied by 1000 before storing, so setNotificationTimes(5) stores
        // 5000. That equals the getter's default, and getNotificationTimes returns the scaled
        // value, not the one passed in.
        editor.putInt("notification_times", value * 1000);
        editor.commit();
    }

    public int getNotificationTimes() {
        return prefs.getInt("notification_times", 5000);
    }

    public void setOverlay(final boolean value) {
        editor.putBoolean("overlay", value);
        editor.commit();
    }

    public boolean isOverlay() {
        return prefs.getBoolean("overlay", false);
    }

    public void setShowNewMagicLive(final boolean value) {
        editor.putBoolean("show_new_magic_live", value);
        editor.commit();
    }

    public boolean isShowNewMagicLive() {
        return prefs.getBoolean("show_new_magic_live", false);
    }

    public void setSilent(final boolean value) {
        editor.putBoolean("silent", value);
        editor.commit();
    }

    public boolean isSilent() {
        return prefs.getBoolean("silent", true);
    }

    public void setSms(final boolean value) {
        editor.putBoolean("sms", value);
        editor.commit();
    }

    public boolean isSms() {
        return prefs.getBoolean("sms", false);
    }

    public void setSmsOff(final int value) {
        editor.putInt("sms_off", value);
        editor.commit();
    }

    public int getSmsOff() {
        return prefs.getInt("sms_off", DEFAULT_VALUE);
    }

    public void setSmsOn(final int value) {
        editor.putInt("sms_on", value);
        editor.commit();
    }

    public int getSmsOn() {
        return prefs.getInt("sms_on", DEFAULT_VALUE);
    }

    public void setTimes(final int value) {
        editor.putInt("times", value);
        editor.commit();
    }

    public int getTimes() {
        // Unlike notification_times, this value is stored unscaled and defaults to 5.
        return prefs.getInt("times", 5);
    }

    public void setUploadConfigData(boolean value) {
        this.editor.putBoolean("upload_config_data", value);
        this.editor.commit();
    }

    public boolean isUploadConfigData() {
        return prefs.getBoolean("upload_config_data", false);
    }

    public void setVibrate(final boolean value) {
        editor.putBoolean("vibrate", value);
        editor.commit();
    }

    public boolean isVibrate() {
        return prefs.getBoolean("vibrate", true);
    }
}
