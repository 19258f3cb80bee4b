/*
 * Wraps one private SharedPreferences file in typed getters and setters, each reading or writing a
 * single key through small helpers for strings, ints and booleans. Nothing is cached: every getter
 * asks the preferences again, so a value written through one instance shows up through any other.
 * Many getters are aliases that forward to another accessor, so several names share one stored key
 * and writing through any of them changes all. Some defaults are not stored values but come from
 * the current theme, a colour resource or the system's clock setting at read time.
 */
package com.elrelin.commons.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.elrelin.colordialer.R;

/**
 * The app's settings, all in one SharedPreferences file ("Prefs", the file getAppPreferences opens).
 * Java so that callers can use both the property form (config.textColor) and the accessor form
 * (config.setTextColor(...)). Where screens read a value under another name than the one they write
 * it under, both names read the one key.
 */
public class BaseConfig {
    /**
     * The file name given to getSharedPreferences; changing it points every accessor at a new,
     * empty file, so all getters fall back to their defaults.
     */
    public static final String PREFS_KEY = "Prefs";

    /**
     * Kept for reading theme attributes, colour resources and the system time format on each read,
     * so defaults follow whatever theme this context has at call time.
     */
    protected final Context context;
    /**
     * Opened once in the constructor; every getter and setter goes through this one object.
     */
    protected final SharedPreferences prefs;

    /**
     * Android hands back the same SharedPreferences object for the same name within a process, so
     * separate BaseConfig instances share state.
     */
    public BaseConfig(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new object on each call; nothing is kept between calls except the shared
     * preferences file itself.
     */
    public static BaseConfig newInstance(Context context) {
        return new BaseConfig(context);
    }

    /**
     * A missing key reads as "", so callers test for an empty string rather than null.
     */
    private String str(String key) {
        return prefs.getString(key, "");
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * straight after sees the new value but no write failure is reported.
     */
    private void putStr(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * def is returned only when the key has never been written; a stored 0 stays 0.
     */
    private int num(String key, int def) {
        return prefs.getInt(key, def);
    }

    private void putNum(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** The colour the current theme gives the attribute, else the colour resource. */
    private int themeColor(int attr, int fallbackColorRes) {
        // resolveAttribute with resolveRefs true follows references through the theme before the
        // result is checked.
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            // A resolved reference leaves a resource id to look up as a colour; a literal colour
            // in the theme leaves resourceId 0 and the colour itself in data.
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        // Reached when the theme does not define the attribute at all.
        return ContextCompat.getColor(context, fallbackColorRes);
    }

    private boolean flag(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    private void putFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // ---- app / launcher ----
    public String getAppId() { return str("app_id"); }
    public void setAppId(String value) { putStr("app_id", value); }

    /**
     * The default is looked up on every read, so until a value is stored it follows the
     * color_primary resource.
     */
    public int getAppIconColor() { return num("app_icon_color", ContextCompat.getColor(context, R.color.color_primary)); }
    public void setAppIconColor(int value) { putNum("app_icon_color", value); }

    /** The colour the launcher icon should have: the app-icon colour. */
    public int getIconColor() { return getAppIconColor(); }

    /**
     * Same default as getAppIconColor, so before either key is written the two return equal
     * colours.
     */
    public int getLastAppliedIconColor() { return num("last_applied_icon_color", ContextCompat.getColor(context, R.color.color_primary)); }
    public void setLastAppliedIconColor(int value) { putNum("last_applied_icon_color", value); }

    public String getPrimaryPrefValue() { return str("primary_pref_value"); }

    public String getSelectedTheme() { return str("selected_theme"); }
    public void setSelectedTheme(String value) { putStr("selected_theme", value); }

    public String getCustomPref() { return str("custom_pref"); }
    public void setCustomPref(String value) { putStr("custom_pref", value); }

    /**
     * Stored under the key "use_english", not under the method's name.
     */
    public boolean getUseEnglishLocale() { return flag("use_english", false); }
    public void setUseEnglishLocale(boolean value) { putFlag("use_english", value); }

    public String getUserName() { return str("user_name"); }
    public void setUserName(String value) { putStr("user_name", value); }

    // ---- colours (shared theme / colour scheme) ----
    /** Until a shared theme sets it, the text colour of the current theme. */
    public int getTextColor() { return prefs.contains("text_color") ? num("text_color", 0) : themeColor(R.attr.textColorPrimary, R.color.default_text_color); }
    /**
     * Once this key exists, getTextColor stops following the theme, even if the stored colour
     * equals the theme colour; only removing the key brings the theme colour back.
     */
    public void setTextColor(int value) { putNum("text_color", value); }

    /** One preference: the colour-scheme background and the dialer's solid background colour (0 = none). */
    public int getBackgroundColor() { return num("background_color", 0); }
    public void setBackgroundColor(int value) { putNum("background_color", value); }

    /** Until set, the theme colour of the current theme. */
    public int getPrimaryColor() { return prefs.contains("primary_color") ? num("primary_color", 0) : themeColor(R.attr.colorTheme, R.color.color_primary); }
    /**
     * Like setTextColor: the first write ends the theme fallback in getPrimaryColor for good.
     */
    public void setPrimaryColor(int value) { putNum("primary_color", value); }

    public int getNavigationBarColor() { return num("navigation_bar_color", 0); }
    public void setNavigationBarColor(int value) { putNum("navigation_bar_color", value); }

    public boolean isUsingSharedTheme() { return flag("is_using_shared_theme", false); }
    public void setUsingSharedTheme(boolean value) { putFlag("is_using_shared_theme", value); }

    /** Whether the shared theme was already activated (set together with sharedThemeEverActivated). */
    public boolean isSharedThemeActive() { return getSharedThemeEverActivated(); }

    public boolean getSharedThemeEverActivated() { return flag("was_shared_theme_ever_activated", false); }
    public void setSharedThemeEverActivated(boolean value) { putFlag("was_shared_theme_ever_activated", value); }

    /**
     * The key is "was_shared_theme_forced", which differs from the accessor names.
     */
    public boolean getSharedThemeApplied() { return flag("was_shared_theme_forced", false); }
    public void setSharedThemeApplied(boolean value) { putFlag("was_shared_theme_forced", value); }

    public boolean isThemeInitialized() { return flag("is_theme_initialized", false); }
    public void setThemeInitialized(boolean value) { putFlag("is_theme_initialized", value); }

    // ---- theme style (one preference: themeStyle = themeType = themeId = dialPadType) ----
    public int getThemeStyle() { return num("theme_style", 1); }
    /**
     * The only setter for theme_style; getThemeType, getThemeId and getDialPadType all read this
     * key, and an unset key gives 1.
     */
    public void setThemeStyle(int value) { putNum("theme_style", value); }
    public int getThemeType() { return getThemeStyle(); }
    public int getThemeId() { return getThemeStyle(); }
    public int getDialPadType() { return getThemeStyle(); }

    /**
     * A separate key from "text_color": it has no theme fallback and reads 0 until written.
     */
    public int getTextColorPrimary() { return num("text_color_primary", 0); }
    public void setTextColorPrimary(int value) { putNum("text_color_primary", value); }

    /**
     * Separate from "primary_color"; getPrimaryColor never reads this key.
     */
    public int getThemeColor() { return num("theme_color", 0); }
    public void setThemeColor(int value) { putNum("theme_color", value); }

    public int getAccentColor() { return num("accent_color", 0); }
    public void setAccentColor(int value) { putNum("accent_color", value); }

    public String getFontFamily() { return str("font_family"); }
    public void setFontFamily(String value) { putStr("font_family", value); }

    public String getBackgroundAvatar() { return str("background_avatar"); }
    public void setBackgroundAvatar(String value) { putStr("background_avatar", value); }

    public String getIconTab() { return str("icon_tab"); }
    public void setIconTab(String value) { putStr("icon_tab", value); }

    public String getBackgroundNumber() { return str("background_number"); }
    public void setBackgroundNumber(String value) { putStr("background_number", value); }

    public String getThemeImage() { return str("theme_image"); }
    public void setThemeImage(String value) { putStr("theme_image", value); }

    public String getTextColorAlphabet() { return str("text_color_alphabet"); }
    public void setTextColorAlphabet(String value) { putStr("text_color_alphabet", value); }

    /**
     * An int key, unlike the string key "call_button_background"; writing one does not touch the
     * other.
     */
    public int getDialButtonBackground() { return num("dial_button_background", 0); }
    public void setDialButtonBackground(int value) { putNum("dial_button_background", value); }

    /** File name (in filesDir) of the call-button background picture; "" = none. */
    public String getCallButtonBackground() { return str("call_button_background"); }
    public void setCallButtonBackground(String value) { putStr("call_button_background", value); }

    public int getPhoneBackground() { return num("phone_background", 0); }
    public void setPhoneBackground(int value) { putNum("phone_background", value); }

    public int getStrokeColor() { return num("stroke_color", 0); }
    public void setStrokeColor(int value) { putNum("stroke_color", value); }

    public String getKeypadRowBackground() { return str("keypad_row_background"); }
    public void setKeypadRowBackground(String value) { putStr("keypad_row_background", value); }

    public int getButtonStrokeColor() { return num("button_stroke_color", 0); }
    public void setButtonStrokeColor(int value) { putNum("button_stroke_color", value); }

    public String getCustomImagePath() { return str("custom_image_path"); }
    public void setCustomImagePath(String value) { putStr("custom_image_path", value); }

    // ---- fonts (one preference for the chosen asset font: fontName = fontAssetPath = fontPath = font = customFontPath) ----
    public String getFontName() { return str("font_name"); }
    /**
     * The only setter for the "font_name" group; getFontAssetPath, getFontPath, getFont and
     * getCustomFontPath all return what is stored here.
     */
    public void setFontName(String value) { putStr("font_name", value); }
    public String getFontAssetPath() { return getFontName(); }
    public String getFontPath() { return getFontName(); }
    public String getFont() { return getFontName(); }
    public String getCustomFontPath() { return getFontName(); }

    /**
     * Its own key, so setting a preview font leaves getFontName unchanged.
     */
    public String getPreviewFontName() { return str("preview_font_name"); }
    public void setPreviewFontName(String value) { putStr("preview_font_name", value); }

    /**
     * Not part of the "font_name" alias group; getFontPath reads font_name, not this key.
     */
    public String getFontFilePath() { return str("font_file_path"); }
    public void setFontFilePath(String value) { putStr("font_file_path", value); }

    public String getAltFontPath() { return str("alt_font_path"); }
    public void setAltFontPath(String value) { putStr("alt_font_path", value); }

    public int getFontSize() { return num("font_size", 1); }
    public void setFontSize(int value) { putNum("font_size", value); }

    // ---- date / time ----
    public boolean is24HourFormat() { return flag("use_24_hour_format", DateFormat.is24HourFormat(context)); }
    /**
     * Before the first write, is24HourFormat asks the system on each read; afterwards the stored
     * flag wins even if the system setting changes.
     */
    public void set24HourFormat(boolean value) { putFlag("use_24_hour_format", value); }

    /**
     * Calls getString directly with its own default, so an unset key gives "dd.MM.yyyy" rather
     * than the "" that str would give.
     */
    public String getDateFormat() { return prefs.getString("date_format", "dd.MM.yyyy"); }
    public void setDateFormat(String value) { putStr("date_format", value); }

    public boolean isReversedWeekdays() { return flag("is_reversed_weekdays", false); }
    public void setReversedWeekdays(boolean value) { putFlag("is_reversed_weekdays", value); }

    /**
     * The JSON text is stored as given; parsing it is up to the caller.
     */
    public String getAlarmSoundsJson() { return str("alarm_sounds_json"); }
    public void setAlarmSoundsJson(String value) { putStr("alarm_sounds_json", value); }

    /** A custom label stored under value + type. */
    public String getCustomLabel(String key) { return str("custom_label_" + key); }

    // ---- dialer background ----
    public String getBackgroundImagePath() { return str("background_image_path"); }
    /**
     * Key "background_image_path", separate from "call_theme_path" used by getBackgroundPath().
     */
    public void setBackgroundImagePath(String value) { putStr("background_image_path", value); }

    public int getCloudImageId() { return num("cloud_image_id", 0); }
    public void setCloudImageId(int value) { putNum("cloud_image_id", value); }

    public int getBlurRadius() { return num("blur_radius", 0); }
    public void setBlurRadius(int value) { putNum("blur_radius", value); }

    public int getBrightness() { return num("brightness", 0); }
    public void setBrightness(int value) { putNum("brightness", value); }

    public String getImageUrl() { return str("image_url"); }
    public void setImageUrl(String value) { putStr("image_url", value); }

    /** One preference: gradientStartColor = gradientStart. */
    public int getGradientStartColor() { return num("gradient_start_color", 0); }
    public void setGradientStartColor(int value) { putNum("gradient_start_color", value); }
    /**
     * Read-only alias; writes go through setGradientStartColor.
     */
    public int getGradientStart() { return getGradientStartColor(); }

    /** One preference: gradientEndColor = gradientEnd. */
    public int getGradientEndColor() { return num("gradient_end_color", 0); }
    public void setGradientEndColor(int value) { putNum("gradient_end_color", value); }
    /**
     * Read-only alias; writes go through setGradientEndColor.
     */
    public int getGradientEnd() { return getGradientEndColor(); }

    /** One preference: currentImagePath = selectedImageBg (the picked catalogue image). */
    public String getCurrentImagePath() { return str("current_image_path"); }
    public void setCurrentImagePath(String value) { putStr("current_image_path", value); }
    public String getSelectedImageBg() { return getCurrentImagePath(); }

    // ---- call screen ----
    public boolean isAssetRingtoneEnabled() { return flag("asset_ringtone_enabled", false); }
    public void setAssetRingtoneEnabled(boolean value) { putFlag("asset_ringtone_enabled", value); }

    public String getAssetRingtonePath() { return str("asset_ringtone_path"); }
    public void setAssetRingtonePath(String value) { putStr("asset_ringtone_path", value); }

    /** One preference: lastCallNumber = lastCalledNumber. */
    public String getLastCallNumber() { return str("last_call_number"); }
    public void setLastCallNumber(String value) { putStr("last_call_number", value); }
    /**
     * Both setters write "last_call_number", so either name reads back the last value written
     * through either.
     */
    public String getLastCalledNumber() { return getLastCallNumber(); }
    public void setLastCalledNumber(String value) { setLastCallNumber(value); }

    /** One preference: buttonId = defaultCallButtonIndex (0 = none). */
    public int getButtonId() { return num("button_id", 0); }
    public void setButtonId(int value) { putNum("button_id", value); }
    /**
     * Returns 0 until setButtonId is called.
     */
    public int getDefaultCallButtonIndex() { return getButtonId(); }

    /** One preference: backgroundPath = callThemeBackgroundPath = callThemePath = defaultBackgroundPath = selectedColorCallTheme. */
    public String getBackgroundPath() { return str("call_theme_path"); }
    /**
     * Key is "call_theme_path"; all five alias getters and both alias setters read or write this
     * one key.
     */
    public void setBackgroundPath(String value) { putStr("call_theme_path", value); }
    public String getCallThemeBackgroundPath() { return getBackgroundPath(); }
    public void setCallThemeBackgroundPath(String value) { setBackgroundPath(value); }
    public String getCallThemePath() { return getBackgroundPath(); }
    public void setCallThemePath(String value) { setBackgroundPath(value); }
    public String getDefaultBackgroundPath() { return getBackgroundPath(); }
    public String getSelectedColorCallTheme() { return getBackgroundPath(); }

    /** One preference: customBackground = customBackgroundPath. */
    public String getCustomBackground() { return str("custom_background"); }
    public void setCustomBackground(String value) { putStr("custom_background", value); }
    public String getCustomBackgroundPath() { return getCustomBackground(); }

    /** Per-number call background, stored under the number (key). */
    public void saveContactBackground(String key, String path) { putStr("contact_" + key, path); }
    /**
     * The number is used exactly as given, so two formats of the same number, such as with and
     * without a country code, are separate entries.
     */
    public String getContactBackgroundPath(String number) { return str("contact_" + number); }
    /**
     * Unlike getBackgroundPath(), this reads only the per-number entry, giving "" when the number
     * has none instead of the global call theme.
     */
    public String getBackgroundPath(String number) { return getContactBackgroundPath(number); }

    /** Per-number call button, stored under number + "button". */
    public void saveContactButtonId(String key, int id) { putNum("contact_" + key + "button", id); }
    /**
     * The key is the number followed by "button", for example "contact_" + "123" + "button"; an
     * unset entry gives 0.
     */
    public int getCallButtonIndex(String number) { return num("contact_" + number + "button", 0); }

    /** Removes a per-number setting (a number, or number + "button"). */
    public void removeContactSetting(String key) { prefs.edit().remove("contact_" + key).apply(); }
    /**
     * Called with a plain number it removes only the background entry; the button entry stays
     * unless the key passed is number + "button".
     */
    public void clearCallTheme(String key) { removeContactSetting(key); }

    // ---- keypad sound (one preference each: keyboardSoundEnabled = isKeyToneEnabled, keyboardSound = keyTonePath) ----
    public boolean getKeyboardSoundEnabled() { return flag("keyboard_sound_enabled", false); }
    public void setKeyboardSoundEnabled(boolean value) { putFlag("keyboard_sound_enabled", value); }
    /**
     * Alias of getKeyboardSoundEnabled; the only writer is setKeyboardSoundEnabled.
     */
    public boolean isKeyToneEnabled() { return getKeyboardSoundEnabled(); }

    public String getKeyboardSound() { return str("keyboard_sound"); }
    public void setKeyboardSound(String value) { putStr("keyboard_sound", value); }
    /**
     * Alias of getKeyboardSound; the only writer is setKeyboardSound.
     */
    public String getKeyTonePath() { return getKeyboardSound(); }

    // ---- main screen ----
    /** One preference: missedCallCount = missedCalls. */
    public int getMissedCallCount() { return num("missed_call_count", 0); }
    public void setMissedCallCount(int value) { putNum("missed_call_count", value); }
    public int getMissedCalls() { return getMissedCallCount(); }
    /**
     * Writes the same "missed_call_count" key as setMissedCallCount.
     */
    public void setMissedCalls(int value) { setMissedCallCount(value); }

    public int getDefaultTab() { return num("default_tab", 0); }
    public void setDefaultTab(int value) { putNum("default_tab", value); }

    public int getLastUsedViewPagerPage() { return num("last_used_view_pager_page", 0); }
    public void setLastUsedViewPagerPage(int value) { putNum("last_used_view_pager_page", value); }

    public int getTabStyle() { return num("tab_style", 0); }
    public void setTabStyle(int value) { putNum("tab_style", value); }

    public int getTabColor() { return num("tab_color", 0); }
    public void setTabColor(int value) { putNum("tab_color", value); }

    public String getTabBackground() { return str("tab_background"); }
    public void setTabBackground(String value) { putStr("tab_background", value); }

    /**
     * Defaults to the color_primary resource, read again each time.
     */
    public int getShortcutColor() { return num("shortcut_color", ContextCompat.getColor(context, R.color.color_primary)); }
    public void setShortcutColor(int value) { putNum("shortcut_color", value); }

    /**
     * Defaults to 1 rather than color_primary, so before either key is written this differs from
     * getShortcutColor unless that resource colour is exactly 1.
     */
    public int getLastHandledShortcutColor() { return num("last_handled_shortcut_color", 1); }
    public void setLastHandledShortcutColor(int value) { putNum("last_handled_shortcut_color", value); }

    // ---- Dialer settings screen switches ----
    public boolean getStartNameWithSurname() { return flag("start_name_with_surname", false); }
    public void setStartNameWithSurname(boolean value) { putFlag("start_name_with_surname", value); }

    /**
     * The only switch here that is on by default.
     */
    public boolean getGroupSubsequentCalls() { return flag("group_subsequent_calls", true); }
    public void setGroupSubsequentCalls(boolean value) { putFlag("group_subsequent_calls", value); }

    public boolean getAlwaysShowFullscreen() { return flag("always_show_fullscreen", false); }
    public void setAlwaysShowFullscreen(boolean value) { putFlag("always_show_fullscreen", value); }
}
