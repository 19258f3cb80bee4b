/*
 * Holds a date string with its type and list types.
 */
package com.elrelin.dialer.models

class SpecialDate(var type: String, var date: String, var listType: Array<String>)
