package com.elrelin.dialer.models

/**
 * The number is stored in ContactData.numberPhone.
 */
class PhoneNumber(type: String, number: String, listType: Array<String>) : ContactData(type, number, listType)
