package com.elrelin.commons.helpers

/**
 * Compares versions chunk by chunk, digit runs against digit runs, so "1.10" sorts after "1.9".
 */
class VersionComparator {
    /**
     * Reads a chunk from the version string starting at the given index.
     * A chunk is either a sequence of digits or non-digits.
     */
    private fun readChunk(s: String, length: Int, i: Int): String {
        val chunk = StringBuilder()
        // Precondition: i < length. compare() only calls this while its indices are in range.
        val firstChar = s[i]
        chunk.append(firstChar)
        var j = i + 1
        val isDigitChunk = isDigit(firstChar)

        if (isDigitChunk) {
            while (j < length) {
                val ch = s[j]
                if (!isDigit(ch)) break
                chunk.append(ch)
                j++
            }
        } else {
            while (j < length) {
                val ch = s[j]
                if (isDigit(ch)) break
                chunk.append(ch)
                j++
            }
        }

        return chunk.toString()
    }

    private fun isDigit(c: Char): Boolean {
        return c in '0'..'9'
    }

    /**
     * Compares two version strings.
     * Returns a negative integer, zero, or positive integer as this object is less than, equal to, or greater than the specified object.
     */
    fun compare(string1: String, string2: String): Int {
        val len1 = string1.length
        val len2 = string2.length
        var i1 = 0 // index in string1
        var i2 = 0 // index in string2

        // Note that the loop should break someplace.
        while (i1 < len1 && i2 < len2) {
            val ch1 = readChunk(string1, len1, i1)
            i1 += ch1.length

            val ch2 = readChunk(string2, len2, i2)
            i2 += ch2.length

            // Digit runs compare by length first and then digit by digit, never parsed, so long
            // runs cannot overflow. "10" against "9" gives 1, and "010" beats "9".
            val compare = if (isDigit(ch1[0]) && isDigit(ch2[0])) {
                // Both chunks are numbers
                val lengthDiff = ch1.length - ch2.length
                if (lengthDiff == 0) {
                    for (j in ch1.indices) {
                        val chariff = ch1[j] - ch2[j]
                        // Returns the raw difference of the first unequal digits.
                        if (chariff != 0) return chariff
                    }
                }
                lengthDiff
            } else {
                // At least one is not a number
                ch1.compareTo(ch2)
            }

            if (compare != 0) {
                return compare
            }
        }

        // All equal, then I put the shortest first
        return len1 - len2
    }

}
