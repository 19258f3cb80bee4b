/*
 * An empty final class with no fields or methods to call.
 */
package com.elrelin.lededge.service;

public final class PlaceholderServiceA {
}
