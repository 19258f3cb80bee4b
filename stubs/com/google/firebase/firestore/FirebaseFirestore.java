// Stand-in for Cloud Firestore (firebase-firestore), which the registry does not serve: only the members
// this app calls. Documents are kept in a local store on this device: one JSON file, the system property
// "firebase.firestore.file" if set, else <app data dir>/firestore/documents.json. Objects are mapped to
// and from documents with Gson, leaving out fields marked @Exclude.
package com.google.firebase.firestore;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseFirestore {
    public static final String FILE_PROPERTY = "firebase.firestore.file";

    private static FirebaseFirestore instance;

    static final Gson GSON = new GsonBuilder().serializeNulls().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Exclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    private final Executor io = Executors.newSingleThreadExecutor();
    private final File file;
    /** collection path -> (document id -> fields); loaded on first use. */
    private JsonObject collections;
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    private FirebaseFirestore(File file) {
        this.file = file;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            String configured = System.getProperty(FILE_PROPERTY);
            File file = configured != null && !configured.isEmpty()
                    ? new File(configured)
                    : new File(new File(context.getFilesDir().getParentFile(), "firestore"), "documents.json");
            instance = new FirebaseFirestore(file);
        }
        return instance;
    }

    public synchronized FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    /**
     * The settings are only stored here and change nothing. Firestore throws IllegalStateException
     * if they are changed after the instance has started.
     */
    public synchronized void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, trim(collectionPath));
    }

    public DocumentReference document(String documentPath) {
        String path = trim(documentPath);
        int slash = path.lastIndexOf('/');
        // Here a path with no slash throws StringIndexOutOfBoundsException, and segment counts are
        // not checked. Firestore throws IllegalArgumentException for a path that does not name a
        // document.
        return new DocumentReference(this, path.substring(0, slash), path.substring(slash + 1));
    }

    static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    <T> Task<T> run(Callable<T> work) {
        return Tasks.call(io, work);
    }

    // The methods below run on the io executor only.

    private JsonObject store() throws Exception {
        if (collections == null) {
            if (file.isFile()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    collections = JsonParser.parseReader(reader).getAsJsonObject();
                }
            } else {
                collections = new JsonObject();
            }
        }
        return collections;
    }

    private void save() throws Exception {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new java.io.IOException("Cannot create " + parent);
        }
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            GSON.toJson(collections, writer);
        }
        if (!tmp.renameTo(file)) {
            throw new java.io.IOException("Cannot write " + file);
        }
    }

    JsonObject readDocument(String collectionPath, String id) throws Exception {
        JsonElement docs = store().get(collectionPath);
        if (docs == null || !docs.isJsonObject()) return null;
        JsonElement doc = docs.getAsJsonObject().get(id);
        return doc != null && doc.isJsonObject() ? doc.getAsJsonObject() : null;
    }

    void writeDocument(String collectionPath, String id, JsonObject data) throws Exception {
        JsonObject root = store();
        JsonElement docs = root.get(collectionPath);
        if (docs == null || !docs.isJsonObject()) {
            docs = new JsonObject();
            root.add(collectionPath, docs);
        }
        docs.getAsJsonObject().add(id, data);
        save();
    }

    void deleteDocument(String collectionPath, String id) throws Exception {
        JsonElement docs = store().get(collectionPath);
        if (docs != null && docs.isJsonObject() && docs.getAsJsonObject().remove(id) != null) {
            save();
        }
    }

    List<Map.Entry<String, JsonElement>> documents(String collectionPath) throws Exception {
        JsonElement docs = store().get(collectionPath);
        List<Map.Entry<String, JsonElement>> out = new ArrayList<>();
        if (docs != null && docs.isJsonObject()) {
            out.addAll(docs.getAsJsonObject().entrySet());
        }
        return out;
    }

    static JsonObject toDocument(Object data) {
        JsonElement tree = GSON.toJsonTree(data);
        if (!tree.isJsonObject()) {
            throw new IllegalArgumentException("Invalid document: " + data);
        }
        return tree.getAsJsonObject();
    }

    static String newId() {
        // Ids here are 20 lowercase hex characters; Firestore picks its 20 characters from letters
        // and digits.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }
}
