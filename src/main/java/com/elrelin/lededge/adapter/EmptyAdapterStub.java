package com.elrelin.lededge.adapter;

/**
 * Final class with no members, holding no state or behavior.
 */
public final class EmptyAdapterStub {

}
