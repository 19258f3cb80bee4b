/*
 * Font option holding two name strings and an integer id.
 */
package com.elrelin.dialer.models

class Font(var nameFont: String, var nameLocal: String, var id: Int)
