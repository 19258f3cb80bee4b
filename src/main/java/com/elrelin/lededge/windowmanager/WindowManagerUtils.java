/*
 * Declares an empty final class with no members.
 */
package com.elrelin.lededge.windowmanager;

public final class WindowManagerUtils {
}
