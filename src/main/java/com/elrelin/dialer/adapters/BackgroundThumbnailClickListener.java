package com.elrelin.dialer.adapters;

import com.elrelin.commons.models.BackgroundThumbnail;

/**
 * {@code BackgroundThumbnailClickListener} is an interface that defines a callback method
 * for handling clicks on thumbnail items in a list of background thumbnails.
 */
public interface BackgroundThumbnailClickListener {

    /**
     * Called when a user clicks on a specific thumbnail item in the list.
     *
     * @param position  the position of the clicked item in the list
     * @param thumbnail the {@link BackgroundThumbnail} object associated with the clicked item
     */
    void onThumbnailClick(int position, @androidx.annotation.NonNull BackgroundThumbnail thumbnail);
}
