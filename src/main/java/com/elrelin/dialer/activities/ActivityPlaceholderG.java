/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.elrelin.dialer.activities;

public final class ActivityPlaceholderG {

}
