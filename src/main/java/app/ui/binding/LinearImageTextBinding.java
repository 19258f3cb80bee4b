/*
 * Binds the linear_image_text layout, a LinearLayout root holding two image views and two text
 * views, to typed fields. inflate builds the tree and passes it to bind. bind casts the root, then
 * looks up the four children by id in a fixed order. It constructs the binding only when every
 * lookup succeeds; otherwise it throws with the resource name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrelin.colordialer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.elrelin.commons.views.MyTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearImageTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * This is the same object as root, obtained by casting the root view in bind.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final MyTextView textView;

    @NonNull
    public final MyTextView secondTextView;

    private LinearImageTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView, @NonNull ImageView secondImageView, @NonNull MyTextView textView,
            @NonNull MyTextView secondTextView) {
        this.root = rootView;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.textView = textView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearImageTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so a given parent only supplies layout params. The add below requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.linear_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearImageTextBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block collects every failed lookup into one exit. id is updated before each
        // search, so it names the missing view once control breaks out.
        missingId: {
            // The root cast needs no id: a root that is not a LinearLayout throws
            // ClassCastException right away.
            LinearLayout linearLayout = (LinearLayout) rootView;

            id = R.id.image_text_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The children are searched as image, second image, text and second text. If several
            // are absent, only the first of these is reported.
            id = R.id.image_text_second_image;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.image_text_text;
            MyTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.image_text_second_text;
            MyTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            return new LinearImageTextBinding((LinearLayout) rootView, linearLayout, imageView, secondImageView,
                    textView, secondTextView);
        }
        // Reached only through a break, so id is always set here. For example, a layout lacking
        // only the second text produces the resource name of image_text_second_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
