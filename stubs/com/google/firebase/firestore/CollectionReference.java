// Stand-in for Firestore's CollectionReference (firebase-firestore is not served).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;

/**
 * Every CollectionReference here is built with no filters or ordering, and it adds nothing of its
 * own to the query.
 */
public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Collections.emptyList(), Collections.emptyList());
    }

    public String getId() {
        int slash = collectionPath.lastIndexOf('/');
        return slash < 0 ? collectionPath : collectionPath.substring(slash + 1);
    }

    public String getPath() {
        return collectionPath;
    }

    public DocumentReference document() {
        return new DocumentReference(firestore, collectionPath, FirebaseFirestore.newId());
    }

    public DocumentReference document(String documentPath) {
        String p = FirebaseFirestore.trim(documentPath);
        int slash = p.lastIndexOf('/');
        if (slash < 0) {
            return new DocumentReference(firestore, collectionPath, p);
        }
        // Unlike Firestore, this does not check that the path has an odd number of segments;
        // Firestore throws IllegalArgumentException for a path that does not name a document.
        return new DocumentReference(firestore, collectionPath + "/" + p.substring(0, slash), p.substring(slash + 1));
    }

    /** Stores data as a new document with a generated id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference ref = document();
        return firestore.run(() -> {
            firestore.writeDocument(collectionPath, ref.getId(), FirebaseFirestore.toDocument(data));
            return ref;
        });
    }
}
