package com.elrelin.commons.models

import android.net.Uri

/**
 * One image of a background folder: its file name and, once resolved, its download URL.
 */
data class BackgroundDetailItem(var name: String, var image_url: Uri?)
