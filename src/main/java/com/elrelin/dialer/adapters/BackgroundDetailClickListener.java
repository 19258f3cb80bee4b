package com.elrelin.dialer.adapters;

import com.elrelin.commons.models.BackgroundDetailItem;

/**
 * BackgroundDetailClickListener is an interface that defines a callback method for handling
 * click events on individual background detail items.
 */
public interface BackgroundDetailClickListener {

    /**
     * Called when a background detail item is clicked.
     *
     * @param position The position of the clicked item in the list.
     * @param item     The {@link BackgroundDetailItem} that was clicked.
     */
    void onDetailClick(int position, @androidx.annotation.NonNull BackgroundDetailItem item);
}
