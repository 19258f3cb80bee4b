/*
 * Binds the linear_icon_text layout, a LinearLayout root with an icon and a text view, and exposes
 * them as typed fields. inflate creates the tree and passes it to bind. bind casts the root, finds
 * the icon and then the text by id, and returns the binding, or throws with the resource name of
 * the first one absent.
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

public final class LinearIconTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * This points to the same LinearLayout as root; no separate view is looked up for it.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MyTextView textView;

    private LinearIconTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView, @NonNull MyTextView textView) {
        this.root = rootView;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearIconTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: with no parent, layout_ attributes on the root are not applied, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearIconTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so a given parent only supplies layout params.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.linear_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearIconTextBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching. A break jumps past the return with id still
        // naming the failed view; for example, icon_text_text when only the text is missing.
        missingId: {
            LinearLayout linearLayout = (LinearLayout) rootView;

            id = R.id.icon_text_icon;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.icon_text_text;
            MyTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new LinearIconTextBinding((LinearLayout) rootView, linearLayout, imageView, textView);
        }
        // The full resource name makes the message point at the layout entry to check, not at a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
