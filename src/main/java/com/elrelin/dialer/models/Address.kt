/*
 * Holds one contact address as a ContactData with its type labels.
 */
package com.elrelin.dialer.models

class Address(type: String, address: String, listType: Array<String>) : ContactData(type, address, listType)
