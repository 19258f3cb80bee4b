/*
 * Binds the single_text_view layout, whose root is one MyTextView, exposing it both as root and as
 * textView. inflate builds the view, and bind checks it is non-null and casts it, with no lookup
 * by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrelin.colordialer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.elrelin.commons.views.MyTextView;
import androidx.viewbinding.ViewBinding;

public final class SingleTextViewBinding implements ViewBinding {
    @NonNull
    private final MyTextView root;

    /**
     * This is the same object as root.
     */
    @NonNull
    public final MyTextView textView;

    private SingleTextViewBinding(@NonNull MyTextView rootView, @NonNull MyTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public MyTextView getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so a given parent only supplies layout params. attachToParent true
        // requires a non-null parent for the add below.
        View root = inflater.inflate(R.layout.single_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextViewBinding bind(@NonNull View rootView) {
        // The check throws a NullPointerException with the message rootView. A root that is not a
        // MyTextView fails the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        MyTextView textView = (MyTextView) rootView;
        return new SingleTextViewBinding((MyTextView) rootView, textView);
    }
}
