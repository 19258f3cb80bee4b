// Stand-in for Firebase Storage's StorageReference (firebase-storage is not served): a path under the
// local folder that FirebaseStorage stands for.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns a normalized slash path into a file under the storage's local root; object reads run as
 * Tasks on the storage's single IO thread, so they run one at a time in call order.
 */
public class StorageReference implements Comparable<StorageReference> {
    private final FirebaseStorage storage;
    /** Slash-separated, without leading or trailing slash; "" is the root. */
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    private static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (out.length() > 0) out.append('/');
            out.append(part);
        }
        return out.toString();
    }

    public StorageReference child(String pathString) {
        String childPath = normalize(pathString);
        if (childPath.isEmpty()) return this;
        return new StorageReference(storage, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    public StorageReference getParent() {
        if (path.isEmpty()) return null;
        int slash = path.lastIndexOf('/');
        return new StorageReference(storage, slash < 0 ? "" : path.substring(0, slash));
    }

    public StorageReference getRoot() {
        return new StorageReference(storage, "");
    }

    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public String getPath() {
        return "/" + path;
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    File localFile() {
        return path.isEmpty() ? storage.getRootDirectory() : new File(storage.getRootDirectory(), path);
    }

    /**
     * A missing object fails the calling task with this FileNotFoundException, where Firebase
     * fails it with a StorageException whose code is ERROR_OBJECT_NOT_FOUND.
     */
    private File existingObject() throws FileNotFoundException {
        File file = localFile();
        if (!file.isFile()) {
            throw new FileNotFoundException("Object does not exist at location: " + getPath());
        }
        return file;
    }

    /** A file: Uri of the object, which URL and ContentResolver readers can open. */
    public Task<Uri> getDownloadUrl() {
        return Tasks.call(FirebaseStorage.IO, () -> Uri.fromFile(existingObject()));
    }

    /** Copies the object to destinationFile. */
    public Task<FileDownloadTask.TaskSnapshot> getFile(File destinationFile) {
        // A plain Task, done only after the whole copy; Firebase's getFile returns a
        // FileDownloadTask that also reports progress and can be paused or cancelled.
        return Tasks.call(FirebaseStorage.IO, () -> {
            File source = existingObject();
            long copied;
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destinationFile)) {
                copied = copy(in, out);
            }
            return new FileDownloadTask.TaskSnapshot(copied, source.length());
        });
    }

    public Task<FileDownloadTask.TaskSnapshot> getFile(Uri destinationUri) {
        return getFile(new File(destinationUri.getPath()));
    }

    /** The object's bytes; fails if it is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        return Tasks.call(FirebaseStorage.IO, () -> {
            File source = existingObject();
            if (source.length() > maxDownloadSizeBytes) {
                throw new IOException("Object " + getPath() + " is larger than " + maxDownloadSizeBytes + " bytes");
            }
            byte[] data = new byte[(int) source.length()];
            try (InputStream in = new FileInputStream(source)) {
                int off = 0;
                while (off < data.length) {
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) break;
                    off += n;
                }
            }
            return data;
        });
    }

    /** Lists the objects (files) and prefixes (folders) directly under this reference. */
    public Task<ListResult> listAll() {
        return Tasks.call(FirebaseStorage.IO, () -> {
            List<StorageReference> items = new ArrayList<>();
            List<StorageReference> prefixes = new ArrayList<>();
            File[] children = localFile().listFiles();
            if (children != null) {
                Arrays.sort(children);
                for (File child : children) {
                    StorageReference ref = child(child.getName());
                    if (child.isDirectory()) {
                        prefixes.add(ref);
                    } else {
                        items.add(ref);
                    }
                }
            }
            return new ListResult(items, prefixes);
        });
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    @Override
    public int compareTo(StorageReference other) {
        return path.compareTo(other.path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && ((StorageReference) o).path.equals(path)
                && ((StorageReference) o).storage == storage;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
