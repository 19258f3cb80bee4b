/*
 * Callback carrying the index of the clicked item.
 */
package com.elrelin.lededge.adapter;

public interface OnItemClickListener {
    void onItemClick(int i);
}
