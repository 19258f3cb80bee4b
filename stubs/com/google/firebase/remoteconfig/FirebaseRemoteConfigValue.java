// Stand-in for Firebase Remote Config's value holder (firebase-config is not served): one raw string
// read as the type asked for; a missing key gives the static defaults.
package com.google.firebase.remoteconfig;

import java.util.Locale;

/**
 * A concrete class here, where Firebase's FirebaseRemoteConfigValue is an interface; it has no
 * asByteArray.
 */
public class FirebaseRemoteConfigValue {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private final String raw;
    private final int source;

    FirebaseRemoteConfigValue(String raw, int source) {
        this.raw = raw;
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public String asString() {
        return raw == null ? FirebaseRemoteConfig.DEFAULT_VALUE_FOR_STRING : raw;
    }

    public long asLong() {
        if (raw == null) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.parseLong(raw.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + raw + "] cannot be converted to a long.", e);
        }
    }

    public double asDouble() {
        if (raw == null) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_DOUBLE;
        try {
            return Double.parseDouble(raw.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + raw + "] cannot be converted to a double.", e);
        }
    }

    public boolean asBoolean() {
        if (raw == null) return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BOOLEAN;
        String v = raw.trim().toLowerCase(Locale.ROOT);
        switch (v) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            case "0": case "false": case "f": case "no": case "n": case "off": case "":
                return false;
            default:
                throw new IllegalArgumentException("[Value: " + raw + "] cannot be interpreted as a boolean.");
        }
    }
}
