package com.elrelin.dialer.helpers;

public final class HelperHolder {

    /**
     * Static nested class with no members; needs no HelperHolder instance.
     */
    public static final class NestedPlaceholderA {

    }

    /**
     * Posted when a setting was reset or changed.
     */
    public static final class SettingsChanged extends Events.ThemeChanged {

    }

    /**
     * Posted when the dialer background was changed.
     */
    public static final class BackgroundChanged extends Events.ThemeChanged {

    }

    /**
     * Posted when the font size or face was changed.
     */
    public static final class FontChangedEvent extends Events.ThemeChanged {

    }
}
