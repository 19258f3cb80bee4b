/*
 * Wraps a layout that is a single TextView with no children. inflate and inflateAndAttach inflate
 * R.layout.text_view unattached, optionally add it to the parent, and pass it to bind, which casts
 * the root and stores it as both root and textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {

    @NonNull
    private final TextView rootText;

    @NonNull
    public final TextView textView;

    private TextViewBinding(@NonNull TextView rootText, @NonNull TextView textView) {
        this.rootText = rootText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootText;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // Explicit check gives a null argument a NullPointerException naming rootView rather than
        // passing null on to the binding.
        if (rootView == null) throw new NullPointerException("rootView");

        // No child lookup is needed; a root that is not a TextView fails here with
        // ClassCastException.
        TextView textView = (TextView) rootView;
        return new TextViewBinding(textView, textView);
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static TextViewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflated view is added to the parent by hand only when asked; a null parent with
        // attachToParent true throws at addView.
        View rootView = inflater.inflate(R.layout.text_view, parent, false);
        if (attachToParent) parent.addView(rootView);
        return bind(rootView);
    }
}
