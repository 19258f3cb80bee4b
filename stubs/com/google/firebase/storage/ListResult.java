// Stand-in for Firebase Storage's ListResult (firebase-storage is not served).
package com.google.firebase.storage;

import java.util.Collections;
import java.util.List;

/**
 * One complete listing, so there is never a next-page token.
 */
public class ListResult {
    private final List<StorageReference> items;
    private final List<StorageReference> prefixes;

    ListResult(List<StorageReference> items, List<StorageReference> prefixes) {
        this.items = Collections.unmodifiableList(items);
        this.prefixes = Collections.unmodifiableList(prefixes);
    }

    public List<StorageReference> getItems() {
        return items;
    }

    public List<StorageReference> getPrefixes() {
        return prefixes;
    }

    public String getPageToken() {
        return null;
    }
}
