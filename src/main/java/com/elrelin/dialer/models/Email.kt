/*
 * Holds one contact email as a ContactData, with the name parameter filling numberPhone.
 */
package com.elrelin.dialer.models

class Email(type: String, name: String, listType: Array<String>) : ContactData(type, name, listType)
