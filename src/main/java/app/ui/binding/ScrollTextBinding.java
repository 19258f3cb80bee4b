/*
 * Binds the scroll_text layout, a ScrollView root containing a LinearLayout and a text view, and
 * exposes them as typed fields. inflate creates the tree and passes it to bind. bind finds the
 * text view, casts the root, then finds the layout. It returns the binding or throws with the
 * resource name of the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elrelin.colordialer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.elrelin.commons.views.MyTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollTextBinding implements ViewBinding {
    @NonNull
    private final ScrollView root;

    @NonNull
    public final MyTextView textView;

    /**
     * This refers to the same ScrollView as root, assigned by cast in bind rather than by id.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout linearLayout;

    private ScrollTextBinding(@NonNull ScrollView rootView, @NonNull MyTextView textView,
            @NonNull ScrollView scrollView, @NonNull LinearLayout linearLayout) {
        this.root = rootView;
        this.textView = textView;
        this.scrollView = scrollView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so a given parent only supplies layout params. attachToParent true
        // needs a non-null parent for the add below.
        View root = inflater.inflate(R.layout.scroll_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollTextBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search means a break exits with id naming the missing view.
        missingId: {
            id = R.id.scroll_text_view;
            MyTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // A plain cast: a root that is not a ScrollView throws ClassCastException, and id
            // keeps scroll_text_view.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.scroll_text_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            return new ScrollTextBinding((ScrollView) rootView, textView, scrollView, linearLayout);
        }
        // Reached only after a failed lookup; for example, if the text view exists but the layout
        // does not, the message names scroll_text_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
