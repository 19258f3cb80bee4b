// Stand-in for Firestore's QueryDocumentSnapshot (firebase-firestore is not served): a document a query
// returned, so it always exists.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference reference, JsonObject data) {
        super(reference, data);
    }

    @Override
    public <T> T toObject(Class<T> valueType) {
        return super.toObject(valueType);
    }
}
