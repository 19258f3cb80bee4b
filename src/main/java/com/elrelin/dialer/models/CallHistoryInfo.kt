/*
 * Parcelable record of one call log entry with its id, phone, time, type, duration and SIM id.
 * writeToParcel writes the three strings and then the three ints, and Creator reads them back in
 * that same order, so a new field must be added at the same position on both sides.
 */
package com.elrelin.dialer.models

import android.os.Parcel
import android.os.Parcelable

class CallHistoryInfo(
    var id: String,
    var phone: String,
    var time: String,
    var type: Int,
    var duration: Int,
    var simID: Int
) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(id)
                writeString(phone)
                writeString(time)
                writeInt(type)
                writeInt(duration)
                writeInt(simID)
            }
        }

        class Creator : Parcelable.Creator<CallHistoryInfo> {
            /**
             * Each readString is forced non-null, so a parcel not laid out by writeToParcel can
             * throw here.
             */
            override fun createFromParcel(parcel: Parcel) = CallHistoryInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<CallHistoryInfo>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CallHistoryInfo> = Creator()
        }
}
