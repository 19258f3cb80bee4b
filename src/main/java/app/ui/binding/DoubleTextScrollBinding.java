/*
 * Binds the double_text_scroll layout, whose ScrollView root holds a LinearLayout and two text
 * views, and exposes them as typed fields. inflate builds the tree and hands it to bind. bind
 * looks up each child by id in order and constructs the binding only when all three are found.
 * Otherwise it throws, naming the resource of the first missing id.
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

public final class DoubleTextScrollBinding implements ViewBinding {
    @NonNull
    private final ScrollView root;

    @NonNull
    public final MyTextView textView;

    @NonNull
    public final MyTextView secondTextView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * This refers to the same ScrollView as root; bind assigns it from the root view, not from an
     * id.
     */
    @NonNull
    public final ScrollView innerScrollView;

    private DoubleTextScrollBinding(@NonNull ScrollView rootView, @NonNull MyTextView textView,
            @NonNull MyTextView secondTextView, @NonNull LinearLayout linearLayout,
            @NonNull ScrollView innerScrollView) {
        this.root = rootView;
        this.textView = textView;
        this.secondTextView = secondTextView;
        this.linearLayout = linearLayout;
        this.innerScrollView = innerScrollView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static DoubleTextScrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and does not attach, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DoubleTextScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only lends layout params here, and the add happens below. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.double_text_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoubleTextScrollBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being searched. A break therefore leaves it pointing at the
        // missing view; for example, double_text_layout is reported when both text views exist but
        // the layout does not.
        missingId: {
            id = R.id.double_text_first;
            MyTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.double_text_second;
            MyTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.double_text_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // A plain cast of the root: a root that is not a ScrollView throws ClassCastException
            // instead of the missing-view error.
            ScrollView innerScrollView = (ScrollView) rootView;

            return new DoubleTextScrollBinding((ScrollView) rootView, textView, secondTextView, linearLayout,
                    innerScrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
