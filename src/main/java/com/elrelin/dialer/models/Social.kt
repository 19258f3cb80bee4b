package com.elrelin.dialer.models

/**
 * The instant-messenger / social handle is stored in ContactData.numberPhone.
 */
class Social(type: String, name: String, listType: Array<String>) : ContactData(type, name, listType)
