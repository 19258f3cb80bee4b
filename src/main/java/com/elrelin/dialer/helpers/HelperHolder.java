package com.elrelin.dialer.helpers;

public final class HelperHolder {

    /**
     * Static nested class with no members; needs no HelperHolder instance.
     */
    public static final class NestedPlaceholderA {

    }
}
