/*
 * Binds the edit_form layout, whose root is a ScrollView, and exposes an edit text, a LinearLayout
 * and three text views as final fields. Both inflate overloads inflate the layout detached,
 * optionally add it to a parent, and hand it to bind. bind finds each child by id and builds the
 * binding only when all five are present. The root ScrollView is stored twice, as the private root
 * returned by getRoot and as the public scrollView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyEditText;
import com.elrelin.commons.views.MyTextView;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    private final ScrollView root;

    @NonNull
    public final MyEditText editText;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final MyTextView textViewOne;

    @NonNull
    public final MyTextView textViewTwo;

    @NonNull
    public final MyTextView textViewThree;

    @NonNull
    public final ScrollView scrollView;

    /**
     * rootView and scrollView receive the same ScrollView from bind. The three text views share
     * one type, so the compiler does not check their argument order.
     */
    private EditFormBinding(@NonNull ScrollView rootView,
                          @NonNull MyEditText editText,
                          @NonNull LinearLayout linearLayout,
                          @NonNull MyTextView textViewOne,
                          @NonNull MyTextView textViewTwo,
                          @NonNull MyTextView textViewThree,
                          @NonNull ScrollView scrollView
    ) {
        this.root = rootView;
        this.editText = editText;
        this.linearLayout = linearLayout;
        this.textViewOne = textViewOne;
        this.textViewTwo = textViewTwo;
        this.textViewThree = textViewThree;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is always false here, so inflate returns the layout root itself. When
        // attachToParent is true, parent must be non-null for the addView below.
        View view = inflater.inflate(R.layout.edit_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EditFormBinding bind(@NonNull View view) {
        // Each lookup overwrites id first, so a failed lookup leaves the missing id in place for
        // the exception message.
        int id = R.id.edit_form_edit_text;
        MyEditText editText = (MyEditText) ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.edit_form_linear_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.edit_form_text_view_one;
                MyTextView textViewOne = (MyTextView) ViewBindings.findChildViewById(view, id);
                if (textViewOne != null) {
                    id = R.id.edit_form_text_view_two;
                    MyTextView textViewTwo = (MyTextView) ViewBindings.findChildViewById(view, id);
                    if (textViewTwo != null) {
                        id = R.id.edit_form_text_view_three;
                        MyTextView textViewThree = (MyTextView) ViewBindings.findChildViewById(view, id);
                        if (textViewThree != null) {
                            // The cast comes only after all children are found. A layout missing a
                            // child throws the missing-view exception, while a complete layout
                            // whose root is not a ScrollView throws ClassCastException here.
                            ScrollView scrollView = (ScrollView) view;
                            return new EditFormBinding(scrollView,
                                    editText,
                                    linearLayout,
                                    textViewOne,
                                    textViewTwo,
                                    textViewThree,
                                    scrollView);
                        }
                    }
                }
            }
        }
        // For example, if the second text view is absent, id equals R.id.edit_form_text_view_two
        // and its resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
