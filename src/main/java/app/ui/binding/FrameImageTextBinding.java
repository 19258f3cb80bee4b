/*
 * Binds the frame_image_text layout, a FrameLayout root with one image child and one text child,
 * to typed fields. inflate creates the tree and passes it to bind. bind casts the root, finds the
 * two children by id and builds the binding, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelin.colordialer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * This is the same object as root, taken from the root view by cast in bind.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private FrameImageTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = rootView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so parent only lends layout params. The explicit add below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frame_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any id is assigned. A root of the wrong type fails here with
            // ClassCastException and never reaches the missing-id path.
            FrameLayout frameLayout = (FrameLayout) rootView;

            id = R.id.frame_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.frame_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new FrameImageTextBinding((FrameLayout) rootView, frameLayout, imageView, textView);
        }
        // Reached only through a break, after id was set to the failed lookup; for example,
        // frame_text when the image exists but the text view does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
