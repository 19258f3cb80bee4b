/*
 * Binds the single_image layout, whose root is itself an ImageView, so the binding holds just that
 * root. inflate builds the view, and bind wraps it without any lookup by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrelin.colordialer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ImageViewBinding implements ViewBinding {
    @NonNull
    private final ImageView root;

    private ImageViewBinding(@NonNull ImageView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static ImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so a given parent only supplies layout params. When attachToParent is
        // true, parent must be non-null for the add below.
        View root = inflater.inflate(R.layout.single_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageViewBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException with the message rootView. A root that
        // is not an ImageView fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ImageViewBinding((ImageView) rootView);
    }
}
