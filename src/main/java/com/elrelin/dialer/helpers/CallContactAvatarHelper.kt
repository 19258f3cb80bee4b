/*
 * Turns a contact's photo URI into a circular avatar bitmap delivered through an RxJava Single.
 * getCallContactAvatar only wraps emitAvatar, which runs when the Single is subscribed. emitAvatar
 * picks a thumbnail or a full decode by OS level, passes the image to createCircleBitmap, and
 * emits either the masked bitmap or an error, never both.
 */
package com.elrelin.dialer.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import com.elrelin.colordialer.R
import com.elrelin.commons.helpers.DeviceHelper
import com.elrelin.dialer.models.CallContact
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * 연락처 사진을 원형 아바타 비트맵으로 불러오는 헬퍼:
 * - 시스템 썸네일 API 사용 (ContentResolver#loadThumbnail)
 * - 불러온 이미지는 원형 마스킹
 */
class CallContactAvatarHelper(private val context: Context) {

    /**
     * Nothing is loaded until subscription, and loading runs on the subscribing thread, so callers
     * choose the scheduler.
     */
    fun getCallContactAvatar(callContact: CallContact?): Single<Bitmap> {
        return Single.create { emitter -> emitAvatar(callContact, this, emitter) }
    }

    private fun emitAvatar(
        callContact: CallContact?,
        helper: CallContactAvatarHelper,
        emitter: SingleEmitter<Bitmap>
    ) {
        val photoUriString = callContact?.photoUri

        // A null contact, a null URI or an empty string each end as an error before the content
        // resolver is touched.
        if (photoUriString.isNullOrEmpty()) {
            emitter.onError(IllegalStateException("photoUri null"))
            return
        }

        val uri = Uri.parse(photoUriString)

        try {
            val resolver = helper.context.contentResolver
            val processedBitmap = if (DeviceHelper.isQPlus()) {
                // Android 10 이상: 시스템 썸네일 API 사용
                val size: Int = helper.context.resources.getDimension(R.dimen.list_avatar_size).toInt()
                // The thumbnail is requested as a square of the list avatar size, and decoding
                // failures throw into the catch below.
                val thumbnail = resolver.loadThumbnail(uri, Size(size, size), null)
                thumbnail?.let { helper.createCircleBitmap(it) }
            } else {
                // Android 10 미만: 전체 이미지 디코딩
                val originalBitmap = MediaStore.Images.Media.getBitmap(resolver, uri)
                originalBitmap?.let { helper.createCircleBitmap(it) }
            }

            if (processedBitmap != null) {
                emitter.onSuccess(processedBitmap)
            } else {
                emitter.onError(IllegalStateException("bitmap null"))
            }
        } catch (e: Exception) {
            // Any exception from resolving or decoding becomes the Single's error instead of
            // escaping.
            emitter.onError(e)
        }
    }

    /**
     * 정방형 이미지를 원형으로 마스킹
     */
    private fun createCircleBitmap(input: Bitmap): Bitmap {
        // The width sets the output size, so a 100x150 input gives a 100x100 result with its lower
        // rows cut off.
        val diameter = input.width
        val output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)

        val paint = Paint()
        val rect = Rect(0, 0, input.width, input.height)
        val centerX = diameter / 2f
        val centerY = diameter / 2f
        val radius = diameter / 2f

        paint.apply {
            isAntiAlias = true
        }

        canvas.drawARGB(0, 0, 0, 0)
        canvas.drawCircle(centerX, centerY, radius, paint)

        // The circle drawn first acts as the mask: SRC_IN keeps bitmap pixels only where the
        // circle is opaque, which leaves the corners transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(input, rect, rect, paint)
        return output
    }
}
