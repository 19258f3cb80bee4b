package com.elrelin.commons.models

import android.telephony.PhoneNumberUtils

/** A contact as the lists show it: ids, display name, photo and phone numbers. */
data class SimpleContact(
    val rawId: Int,
    val contactId: Int,
    var name: String,
    var photoUri: String,
    var phoneNumbers: ArrayList<String>
) : Comparable<SimpleContact> {

    override fun compareTo(other: SimpleContact): Int {
        val firstString = name
        val secondString = other.name
        // Names starting with a letter come before the others; letters compare without case.
        return if (firstString.firstOrNull()?.isLetter() == true && secondString.firstOrNull()?.isLetter() == false) {
            -1
        } else if (firstString.firstOrNull()?.isLetter() == false && secondString.firstOrNull()?.isLetter() == true) {
            1
        } else {
            firstString.compareTo(secondString, true)
        }
    }

    /** Whether one of the numbers contains the typed text (digits compared without formatting). */
    fun doesContainPhoneNumber(text: String): Boolean {
        return if (text.isNotEmpty()) {
            val normalizedText = PhoneNumberUtils.normalizeNumber(text)
            phoneNumbers.any { phoneNumber ->
                PhoneNumberUtils.compare(phoneNumber, text) ||
                        phoneNumber.contains(text) ||
                        (normalizedText.isNotEmpty() && PhoneNumberUtils.normalizeNumber(phoneNumber).contains(normalizedText))
            }
        } else {
            false
        }
    }
}
