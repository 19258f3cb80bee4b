/*
 * Binds the relative_edit_text layout, a RelativeLayout root with one edit field and two text
 * labels, and exposes them as typed fields. inflate builds the tree and hands it to bind. bind
 * finds the edit field, casts the root, then finds both labels. It returns the binding once all
 * are present, or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelin.colordialer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.elrelin.commons.views.MyEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeEditTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final MyEditText editText;

    /**
     * This is the same object as root; bind takes it from the root view by cast.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView secondTextView;

    private RelativeEditTextBinding(@NonNull RelativeLayout rootView, @NonNull MyEditText editText,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView secondTextView) {
        this.root = rootView;
        this.editText = editText;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RelativeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so a given parent only lends layout params. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.relative_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeEditTextBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so a break leaves id naming the view that
        // was not found.
        missingId: {
            id = R.id.edit_text;
            MyEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // The cast sits between lookups but changes no id. A wrong root type throws
            // ClassCastException here, even though id still holds edit_text.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;

            id = R.id.edit_text_label;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.edit_text_second_label;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            return new RelativeEditTextBinding((RelativeLayout) rootView, editText, relativeLayout, textView,
                    secondTextView);
        }
        // Turns the failed id into its resource name; for example, a missing second label yields
        // the name of edit_text_second_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
