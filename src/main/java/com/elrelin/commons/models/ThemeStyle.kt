package com.elrelin.commons.models

/**
 * Common base of the theme styles the theme picker lists: the bundled ones (LocalThemeStyle) and the
 * downloaded ones (CloudThemeStyle).
 */
abstract class ThemeStyle
