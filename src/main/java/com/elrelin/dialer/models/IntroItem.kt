/*
 * Intro screen entry made of a title, a description and an image int.
 */
package com.elrelin.dialer.models

data class IntroItem(var title: String, var description: String, var screenImg: Int)
