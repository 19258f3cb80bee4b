package com.elrelin.commons.models

import android.os.Parcel
import android.os.Parcelable

/** One data row of a contact (a number, e-mail, address, ...) with its label. */
data class ItemInfoContact(var content: String, var type: String) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ItemInfoContact> {
        override fun createFromParcel(parcel: Parcel): ItemInfoContact = ItemInfoContact(parcel)

        override fun newArray(size: Int): Array<ItemInfoContact?> = arrayOfNulls(size)
    }
}
