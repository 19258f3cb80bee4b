// Stand-in for Firestore's DocumentSnapshot (firebase-firestore is not served): a read copy of one document.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    final JsonObject data;

    DocumentSnapshot(DocumentReference reference, JsonObject data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        if (data == null) return null;
        // Gson turns every JSON number into a Double here, whereas Firestore returns whole numbers
        // as Long.
        return FirebaseFirestore.GSON.fromJson(data, new TypeToken<Map<String, Object>>() {}.getType());
    }

    public Object get(String field) {
        Map<String, Object> all = getData();
        return all == null ? null : all.get(field);
    }

    public String getString(String field) {
        JsonElement e = data == null ? null : data.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : FirebaseFirestore.GSON.fromJson(data, valueType);
    }
}
