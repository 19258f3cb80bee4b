package com.elrelin.dialer.services

import android.graphics.Bitmap
import android.widget.RemoteViews
import com.elrelin.colordialer.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * Hiển thị ảnh avatar của người gọi đến hoặc gọi đi
 */
internal class ThumbnailConsumer(private val views: RemoteViews) : Consumer<Bitmap> {
    override fun accept(bm: Bitmap) {
        // Shows the loaded avatar in the notification's thumbnail view.
        views.setImageViewBitmap(R.id.notification_thumbnail, bm)
    }
}
