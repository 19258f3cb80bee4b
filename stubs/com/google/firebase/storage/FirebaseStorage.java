// Stand-in for Firebase Storage (firebase-storage), which the registry does not serve: only the members
// this app calls. The bucket is a folder on this device: the system property "firebase.storage.root" if
// set, else <app data dir>/firebase-storage (the parent of getFilesDir()). Objects are its files, read
// and copied for real; a missing object fails the task.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseStorage {
    public static final String ROOT_PROPERTY = "firebase.storage.root";

    private static FirebaseStorage instance;
    static final Executor IO = Executors.newSingleThreadExecutor();

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            String configured = System.getProperty(ROOT_PROPERTY);
            File root = configured != null && !configured.isEmpty()
                    ? new File(configured)
                    : new File(context.getFilesDir().getParentFile(), "firebase-storage");
            instance = new FirebaseStorage(root);
        }
        return instance;
    }

    /** The local folder that stands for the bucket. */
    public File getRootDirectory() {
        return root;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }
}
