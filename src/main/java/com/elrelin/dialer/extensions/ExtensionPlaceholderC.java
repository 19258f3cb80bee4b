/*
 * Declares an empty final class with no members or behavior.
 */
package com.elrelin.dialer.extensions;

public final class ExtensionPlaceholderC {
}
