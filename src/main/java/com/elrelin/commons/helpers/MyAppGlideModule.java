/*
 * Configures the app-wide Glide instance so that every request defaults to ARGB_8888 decoding and
 * Firebase Storage references can be loaded as images. Glide calls applyOptions while it builds
 * its instance and registerComponents once the instance exists.
 */
package com.elrelin.commons.helpers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;

import java.io.InputStream;

/**
 * The annotation lets Glide's annotation processor find this module when the app is built.
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {

    private RequestOptions createRequestOptions() {
        // Prefers four bytes per pixel with alpha over the lower-memory formats.
        return new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for module declarations, since
        // this annotated module is found at build time.
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // These defaults apply to every request unless the request overrides them.
        builder.setDefaultRequestOptions(createRequestOptions());
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
        Registry registry) {
        // Lets Glide load images directly from Firebase Storage references
        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
