/*
 * Bridges a Glide bitmap load into an RxJava Single: when Glide delivers the bitmap, it becomes
 * the emitter's success value, and clearing the load does nothing.
 */
package com.elrelin.dialer.activities

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.rxjava3.core.SingleEmitter

class SuccessBitmapTarget(private val emitter: SingleEmitter<Bitmap>) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        emitter.onSuccess(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
