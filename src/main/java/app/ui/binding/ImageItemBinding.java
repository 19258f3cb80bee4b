/*
 * Binds a layout that consists of a single ImageView; no child lookups happen, and the root itself
 * is the bound view. The private root and the public image field hold that same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrelin.colordialer.R;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    private final ImageView rootImage;
    @NonNull
    public final ImageView image;

    private ImageItemBinding(@NonNull ImageView rootImage, @NonNull ImageView image) {
        this.rootImage = rootImage;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootImage;
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View view) {
        // An explicit null check backs the @NonNull parameter, giving a NullPointerException with
        // the message rootView at once.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an ImageView throws ClassCastException here.
        ImageView image = (ImageView) view;
        return new ImageItemBinding(image, image);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // As in the other inflate methods, parent only supplies layout parameters unless
        // attachToParent is true.
        View view = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
