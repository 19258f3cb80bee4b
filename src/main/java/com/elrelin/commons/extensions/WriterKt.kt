/*
 * Writes the text followed by the platform line separator.
 */
package com.elrelin.commons.extensions

import java.io.BufferedWriter

fun BufferedWriter.writeLine(line: String) {
    write(line)
    newLine()
}
