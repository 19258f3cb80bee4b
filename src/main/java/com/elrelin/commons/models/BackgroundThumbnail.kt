package com.elrelin.commons.models

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One folder of the background catalogue, read by Gson from background_tree.json: its image file
 * names (background), its folder and the thumbnail shown for it. image_url is the resolved
 * download URL of the thumbnail, set by the adapter and not part of the JSON.
 */
data class BackgroundThumbnail(
    val background: List<String>,
    val folder: String,
    val name: String,
    val thumbnail_folder: String,
    val thumbnail: String
) : Parcelable {
    @Transient
    var image_url: Uri? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(background)
        dest.writeString(folder)
        dest.writeString(name)
        dest.writeString(thumbnail_folder)
        dest.writeString(thumbnail)
        dest.writeParcelable(image_url, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BackgroundThumbnail> {
        override fun createFromParcel(source: Parcel): BackgroundThumbnail {
            val thumbnail = BackgroundThumbnail(
                source.createStringArrayList() ?: arrayListOf(),
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: ""
            )
            thumbnail.image_url = source.readParcelable(Uri::class.java.classLoader)
            return thumbnail
        }

        override fun newArray(size: Int): Array<BackgroundThumbnail?> = arrayOfNulls(size)
    }
}
