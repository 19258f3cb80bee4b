// Stand-in for Firestore's settings (firebase-firestore is not served): kept, but the local store has no
// cache to size.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
    public static final long CACHE_SIZE_UNLIMITED = -1L;

    private final long cacheSizeBytes;

    private FirebaseFirestoreSettings(Builder builder) {
        this.cacheSizeBytes = builder.cacheSizeBytes;
    }

    public long getCacheSizeBytes() {
        return cacheSizeBytes;
    }

    public static final class Builder {
        private long cacheSizeBytes = 100L * 1024 * 1024;

        public Builder() {
        }

        public Builder setCacheSizeBytes(long value) {
            this.cacheSizeBytes = value;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
