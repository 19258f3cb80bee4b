package com.elrelin.dialer.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * When adapter is null, only the pool call runs.
 */
fun RecyclerView.clearRecycledAndNotify(){
    recycledViewPool.clear()
    adapter?.notifyDataSetChanged()
}

/**
 * Pass View.INVISIBLE as otherwise to keep the layout space when hidden.
 */
fun View.setVisibleOr(visible: Boolean, otherwise: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else otherwise
}

/**
 * Shows the avatar drawable (a photo or a letter circle); null clears the image.
 */
fun android.widget.ImageView.setAvatar(avatar: android.graphics.drawable.Drawable?) {
    setImageDrawable(avatar)
}
