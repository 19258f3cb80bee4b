package com.elrelin.dialer.adapters;

/**
 * A listener interface for handling actions performed on an item.
 */
public interface ItemActionListener {

    /**
     * Called when an action is triggered on an item.
     *
     * @param type    The kind of contact item (phone, email, address, ...).
     * @param content The item's value.
     */
    void onItemAction(int type, @androidx.annotation.NonNull final String content);
}
