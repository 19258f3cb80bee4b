package com.elrelin.commons.extensions

import android.database.Cursor

fun Cursor.getStringValue(key: String): String? = getString(getColumnIndexOrThrow(key))

fun Cursor.getIntValue(key: String): Int = getInt(getColumnIndexOrThrow(key))

fun Cursor.getIntValueOrNull(key: String): Int? = if (isNull(getColumnIndexOrThrow(key))) null else getInt(getColumnIndexOrThrow(key))

fun Cursor.getLongValue(key: String): Long = getLong(getColumnIndexOrThrow(key))
