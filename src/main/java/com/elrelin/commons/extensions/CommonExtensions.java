/*
 * Declares an empty final class with no fields or methods.
 */
package com.elrelin.commons.extensions;

public final class CommonExtensions {
}
