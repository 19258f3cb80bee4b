// Stand-in for Firestore's DocumentReference (firebase-firestore is not served).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, collectionPath);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, getPath() + "/" + FirebaseFirestore.trim(collectionPath));
    }

    public Task<Void> set(Object data) {
        return firestore.run(() -> {
            firestore.writeDocument(collectionPath, id, FirebaseFirestore.toDocument(data));
            return null;
        });
    }

    /**
     * Reads only the local JSON file; Firestore has server and cache sources, and this has
     * neither.
     */
    public Task<DocumentSnapshot> get() {
        return firestore.run(() -> {
            JsonObject data = firestore.readDocument(collectionPath, id);
            return new DocumentSnapshot(this, data == null ? null : data.deepCopy());
        });
    }

    public Task<Void> delete() {
        return firestore.run(() -> {
            firestore.deleteDocument(collectionPath, id);
            return null;
        });
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).getPath().equals(getPath());
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }
}
