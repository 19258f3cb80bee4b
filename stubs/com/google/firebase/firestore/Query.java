// Stand-in for Firestore's Query (firebase-firestore is not served): equality filters over the local
// store's documents of one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Matches documents whose named fields all equal the given values; a dotted name is read here as
 * one top-level key, where Firestore treats it as a path into nested maps.
 */
public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<String> fields;
    private final List<JsonElement> values;

    Query(FirebaseFirestore firestore, String collectionPath, List<String> fields, List<JsonElement> values) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.fields = fields;
        this.values = values;
    }

    public Query whereEqualTo(String field, Object value) {
        List<String> f = new ArrayList<>(fields);
        List<JsonElement> v = new ArrayList<>(values);
        f.add(field);
        v.add(value == null ? JsonNull.INSTANCE : FirebaseFirestore.GSON.toJsonTree(value));
        return new Query(firestore, collectionPath, f, v);
    }

    private boolean matches(JsonObject doc) {
        for (int i = 0; i < fields.size(); i++) {
            JsonElement actual = doc.get(fields.get(i));
            if (actual == null || !actual.equals(values.get(i))) {
                return false;
            }
        }
        return true;
    }

    public Task<QuerySnapshot> get() {
        return firestore.run(() -> {
            List<QueryDocumentSnapshot> found = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : firestore.documents(collectionPath)) {
                if (e.getValue().isJsonObject() && matches(e.getValue().getAsJsonObject())) {
                    DocumentReference ref = new DocumentReference(firestore, collectionPath, e.getKey());
                    found.add(new QueryDocumentSnapshot(ref, e.getValue().getAsJsonObject().deepCopy()));
                }
            }
            return new QuerySnapshot(Collections.unmodifiableList(found));
        });
    }
}
