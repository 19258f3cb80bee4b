/*
 * Binds the text_item2 layout, whose root is itself a MyTextView. As a result, root and textView
 * are the same object and no child lookups are made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;

public final class TextItemBinding2 implements ViewBinding {
    @NonNull
    private final MyTextView root;

    @NonNull
    public final MyTextView textView;

    private TextItemBinding2(@NonNull MyTextView rootView, @NonNull MyTextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public MyTextView getRoot() {
        return root;
    }

    @NonNull
    public static TextItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is false so the MyTextView root is returned; parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.text_item2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TextItemBinding2 bind(@NonNull View rootView) {
        // Guards against a null view even though the parameter is annotated @NonNull, throwing
        // with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // A root that is not a MyTextView throws ClassCastException here.
            MyTextView myTextView = (MyTextView) rootView;

            return new TextItemBinding2(myTextView, myTextView);
        }
    }
}
