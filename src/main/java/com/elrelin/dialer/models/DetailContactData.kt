/*
 * Parcelable group of contact detail rows holding an item type, an icon int and a list of
 * ItemInfoContact. writeToParcel writes the two ints, then the list size, then each element
 * through writeParcelable. createFromParcel reads the count first and then that many elements with
 * this class's class loader, so both sides must keep the same order.
 */
package com.elrelin.dialer.models

import android.os.Parcel
import android.os.Parcelable
import com.elrelin.commons.models.ItemInfoContact

class DetailContactData(var typeItem: Int, var icon: Int,var listItem : ArrayList<ItemInfoContact>) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {

        writeInt(typeItem)
        writeInt(icon)

        val listItem = this@DetailContactData.listItem
        writeInt(listItem.size)
        for (item in listItem) {
            writeParcelable(item, flags)
        }


    }

    class Creator : Parcelable.Creator<DetailContactData> {
        override fun createFromParcel(parcel: Parcel): DetailContactData {
            val typeItem = parcel.readInt()
            val icon = parcel.readInt()
            // The size sets how many readParcelable calls follow, and a count of zero gives an
            // empty list.
            val size = parcel.readInt()
            val list = ArrayList<ItemInfoContact?>(size)
            for (i in 0 until size) {
                list.add(parcel.readParcelable(DetailContactData::class.java.classLoader))
            }
            // Items are added as read, without null checks
            @Suppress("UNCHECKED_CAST")
            return DetailContactData(typeItem, icon, list as ArrayList<ItemInfoContact>)
        }

        override fun newArray(size: Int) = arrayOfNulls<DetailContactData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailContactData> = Creator()
    }
}
