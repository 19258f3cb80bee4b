/*
 * Base for contact entries; sealed, so subclasses must share this module and package.
 */
package com.elrelin.dialer.models

sealed class ContactData(var type: String, var numberPhone: String, var listType: Array<String>)
