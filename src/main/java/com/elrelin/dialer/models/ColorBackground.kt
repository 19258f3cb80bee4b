/*
 * Background choice made of one solid colour value.
 */
package com.elrelin.dialer.models

data class ColorBackground(var color: Int) : BackgroundItem()
