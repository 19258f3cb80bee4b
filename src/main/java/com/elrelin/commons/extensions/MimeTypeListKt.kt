package com.elrelin.commons.extensions

fun List<String>.getCommonMimeType(): String {
    var groups = HashSet<String>(size)
    var subtypes = HashSet<String>(size)
    for (mimetype in this) {
        val parts = mimetype.normalizeMimeType().split("/")
        // A single malformed type stops the scan with the full wildcard.
        if (parts.size != 2) return "*" + "/" + "*"
        groups.add(parts.getOrElse(index = 0) { "" })
        subtypes.add(parts.getOrElse(index = 1) { "" })
    }
    return when {
        groups.size == 1 && subtypes.size == 1 -> "${groups.first()}/${subtypes.first()}"
        groups.size == 1 -> "${groups.first()}/*"
        else -> "*/*"
    }
}
