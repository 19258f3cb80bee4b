/*
 * Declares an empty final class with no members.
 */
package com.elrelin.lededge.listener;

public final class CallListenerStub {}
