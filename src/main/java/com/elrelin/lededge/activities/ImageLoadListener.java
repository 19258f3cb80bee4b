package com.elrelin.lededge.activities;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Receives the picked background image that PreviewActivity loads off the main thread and puts it
 * into the crop view on the main thread.
 */
public class ImageLoadListener implements RequestListener<Bitmap> {
    private final PreviewActivity activity;

    public ImageLoadListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                @NonNull Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, Target<Bitmap> target,
                                   @NonNull DataSource dataSource, boolean isFirstResource) {
        activity.runOnUiThread(() -> activity.binding.cropImageView.setImageBitmap(resource));
        return false;
    }
}
