/*
 * Gives typed properties over the shared preference file, each property reading and writing one
 * fixed key through the SharedPrefsHelper singleton. No value is cached here; every get and set
 * goes to the helper, so SharedPrefsHelper.init must already have run or each access throws.
 * Getter defaults come from the helper: an absent Boolean reads as false, a number as 0 and a
 * String as empty.
 */
package com.elrelin.dialer.extensions

object AppPreferences {

    private const val introKey = "intro_key"
    private const val allowPermissionKey = "allow_permission_key"
    private const val setDefaultAppKey = "set_default_app_key"
    private const val ratedAppKey = "rated_app_key"
    private const val timeShowedRateKey = "time_showed_rate"
    private const val themeVersionKey = "theme_version"
    private const val backgroundVersionKey = "background_version"
    private const val callThemeVersionKey = "call_theme_version"
    private const val callThemeVideoVersionKey = "call_theme_video_version"
    private const val showListThemeFirstTimeKey = "show_list_theme_first_time"
    private const val selectedLanguageKey = "selected_language"
    private const val keyPriceProKey = "key_price_pro"
    private const val keyFreeDayKey = "key_free_day"

    /**
     * The !! holds because the helper boxes a Boolean result and never returns null for this type;
     * an unset key reads as false.
     */
    var allowPermission: Boolean
        get() = SharedPrefsHelper.getInstance().getValue(allowPermissionKey, Boolean::class.java)!!
        set(allowPermission) {
            SharedPrefsHelper.getInstance().putValue(allowPermissionKey, allowPermission)
        }

    /**
     * Though typed nullable, the getter yields 0L rather than null for an absent key. Assigning
     * null stores nothing, since putValue writes only the five types it tests, so the earlier
     * value stays.
     */
    var backgroundVersion: Long?
        get() = SharedPrefsHelper.getInstance().getValue(backgroundVersionKey, Long::class.java)
        set(version) {
            SharedPrefsHelper.getInstance().putValue(backgroundVersionKey, version)
        }

    var callThemeVersion: Long
        get() = SharedPrefsHelper.getInstance().getValue(callThemeVersionKey, Long::class.java) ?: 0L
        set(version) {
            SharedPrefsHelper.getInstance().putValue(callThemeVersionKey, version)
        }

    var callThemeVideoVersion: Long
        get() = SharedPrefsHelper.getInstance().getValue(callThemeVideoVersionKey, Long::class.java) ?: 0L
        set(version) {
            SharedPrefsHelper.getInstance().putValue(callThemeVideoVersionKey, version)
        }

    /**
     * Stored with putInt, so it must be read back as Int; an absent key reads 0.
     */
    var keyFreeDay: Int
        get() = SharedPrefsHelper.getInstance().getValue(keyFreeDayKey, Int::class.java) ?: 0
        set(freeDay) {
            SharedPrefsHelper.getInstance().putValue(keyFreeDayKey, freeDay)
        }

    /**
     * intro app
     */
    var intro: Boolean
        get() = SharedPrefsHelper.getInstance().getValue(introKey, Boolean::class.java)!!
        set(allowPermission) {
            SharedPrefsHelper.getInstance().putValue(introKey, allowPermission)
        }


    /**
     * time showed rate at
     */
    var timeShowedRate: Long?
        get() = SharedPrefsHelper.getInstance().getValue(timeShowedRateKey, Long::class.java)
        set(time) {
            SharedPrefsHelper.getInstance().putValue(timeShowedRateKey, time)
        }

    /**
     * The helper reads a missing String as empty, so before any price is saved this returns an
     * empty string.
     */
    var keyPricePro: String
        get() = "${SharedPrefsHelper.getInstance().getValue(keyPriceProKey, String::class.java)}"
        set(value) {
            SharedPrefsHelper.getInstance().putValue(keyPriceProKey, value)
        }

    /**
     *  app rated
     */
    var ratedApp: Boolean?
        get() = SharedPrefsHelper.getInstance().getValue(ratedAppKey, Boolean::class.java)
        set(time) {
            // Assigning null writes nothing and leaves any stored flag; reading an unset key gives
            // false, not null.
            SharedPrefsHelper.getInstance().putValue(ratedAppKey, time)
        }

    var setDefaultApp: Boolean
        get() = SharedPrefsHelper.getInstance().getValue(setDefaultAppKey, Boolean::class.java)!!
        set(allowPermission) {
            SharedPrefsHelper.getInstance().putValue(setDefaultAppKey, allowPermission)
        }

    var themeVersion: Long?
        get() = SharedPrefsHelper.getInstance().getValue(themeVersionKey, Long::class.java)
        set(version) {
            SharedPrefsHelper.getInstance().putValue(themeVersionKey, version)
        }

    /**
     * Unlike allowPermission, this uses an elvis fallback instead of !!, and both give false for
     * an unset key.
     */
    var selectedLanguage: Boolean
        get() = SharedPrefsHelper.getInstance().getValue(selectedLanguageKey, Boolean::class.java) ?: false
        set(value) {
            SharedPrefsHelper.getInstance().putValue(selectedLanguageKey, value)
        }

    var showListThemeFirstTime: Boolean
        get() = SharedPrefsHelper.getInstance().getValue(showListThemeFirstTimeKey, Boolean::class.java) ?: false
        set(value) {
            SharedPrefsHelper.getInstance().putValue(showListThemeFirstTimeKey, value)
        }
}
