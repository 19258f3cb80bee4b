package com.elrelin.dialer.adapters;

/**
 * A listener interface for handling actions performed on an item.
 */
public interface ItemActionListener {

    /**
     * Called when an action is triggered on an item at a specific position.
     *
     * @param position The position of the item in the list.
     * @param actionId The value describing the action.
     */
    void onItemAction(int position, @w4.l_2 final String actionId);
}
