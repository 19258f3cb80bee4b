package com.elrelin.dialer.adapters;

/**
 * Constant values for view types.
 */
public final class ViewTypes {

    /**
     * Values must stay distinct so each row kind maps to its own view type.
     */
    public static final int TYPE_HEADER = 0;

    public static final int TYPE_ITEM = 1;

    public static final int TYPE_FOOTER = 2;
}
