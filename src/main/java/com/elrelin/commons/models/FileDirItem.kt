package com.elrelin.commons.models

/** A file or folder shown in a path (breadcrumbs). */
open class FileDirItem(
    val path: String,
    val name: String = "",
    var isDirectory: Boolean = false,
    var children: Int = 0,
    var size: Long = 0L,
    var modified: Long = 0L
)
