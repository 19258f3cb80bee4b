package com.elrelin.dialer.models

/**
 * Common base of the colour and gradient swatches of the background screen.
 */
abstract class BackgroundItem
