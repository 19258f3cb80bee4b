/*
 * Binds the views of the pin_tab_view layout to typed fields: bind looks up thirteen MyTextView
 * children and one ImageView by resource ID and fails on the first one missing, while the two
 * inflate methods inflate that layout, optionally add it to a parent, and then hand it to bind.
 * The root is expected to be a PinTab and is stored twice, as root and as tab, so getRoot and the
 * tab field return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;
import com.elrelin.commons.views.PinTab;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PinTabViewBinding implements ViewBinding {
    @NonNull
    private final PinTab root;

    /**
     * Field textN holds the view found under R.id.pin_text_N, for N from 1 to 13; bind's argument
     * order, not the constructor's parameter names, sets up this match.
     */
    @NonNull
    public final MyTextView text1;

    @NonNull
    public final MyTextView text10;

    @NonNull
    public final MyTextView text11;

    @NonNull
    public final MyTextView text12;

    @NonNull
    public final MyTextView text13;

    @NonNull
    public final MyTextView text2;

    @NonNull
    public final MyTextView text3;

    @NonNull
    public final MyTextView text4;

    @NonNull
    public final MyTextView text5;

    @NonNull
    public final MyTextView text6;

    @NonNull
    public final MyTextView text7;

    @NonNull
    public final MyTextView text8;

    @NonNull
    public final MyTextView text9;

    @NonNull
    public final PinTab tab;

    /**
     * Holds the view found under R.id.pin_image, the last lookup bind performs.
     */
    @NonNull
    public final ImageView image;

    /**
     * Arguments are stored by position, not by parameter name: the third argument, named text11,
     * goes to field text2, the fifth, named text2, goes to text4, and so on, so that each field
     * textN ends up with the view bind found under pin_text_N.
     */
    private PinTabViewBinding(@NonNull PinTab tab,
            @NonNull MyTextView text1,
            @NonNull MyTextView text11,
            @NonNull MyTextView text12,
            @NonNull MyTextView text2,
            @NonNull MyTextView text21,
            @NonNull MyTextView text22,
            @NonNull MyTextView text3,
            @NonNull MyTextView text31,
            @NonNull MyTextView text4,
            @NonNull MyTextView text5,
            @NonNull MyTextView text6,
            @NonNull MyTextView text7,
            @NonNull PinTab pinTab,
            @NonNull MyTextView text13,
            @NonNull ImageView imageView) {
        this.root = tab;
        this.text1 = text1;
        this.text2 = text11;
        this.text3 = text12;
        this.text4 = text2;
        this.text5 = text21;
        this.text6 = text22;
        this.text7 = text3;
        this.text8 = text31;
        this.text9 = text4;
        this.text10 = text5;
        this.text11 = text6;
        this.text12 = text7;
        this.tab = pinTab;
        this.text13 = text13;
        this.image = imageView;
    }

    @NonNull
    public static PinTabViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and never after a successful one, so when a lookup
        // returns null it still holds that view's ID for the error message below; for example, a
        // missing pin_text_4 leaves id equal to R.id.pin_text_4.
        int id = R.id.pin_text_1;
        // A view of a different class under this ID throws ClassCastException here instead of
        // reaching the missing-view error.
        MyTextView textView = (MyTextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.pin_text_2;
            MyTextView textView2 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                id = R.id.pin_text_3;
                MyTextView textView3 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                if (textView3 != null) {
                    id = R.id.pin_text_4;
                    MyTextView textView4 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView4 != null) {
                        id = R.id.pin_text_5;
                        MyTextView textView5 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView5 != null) {
                            id = R.id.pin_text_6;
                            MyTextView textView6 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView6 != null) {
                                id = R.id.pin_text_7;
                                MyTextView textView7 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                                if (textView7 != null) {
                                    id = R.id.pin_text_8;
                                    MyTextView textView8 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView8 != null) {
                                        id = R.id.pin_text_9;
                                        MyTextView textView9 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView9 != null) {
                                            id = R.id.pin_text_10;
                                            MyTextView textView10 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (textView10 != null) {
                                                id = R.id.pin_text_11;
                                                MyTextView textView11 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (textView11 != null) {
                                                    id = R.id.pin_text_12;
                                                    MyTextView textView12 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (textView12 != null) {
                                                        // This cast runs only after the first twelve text
                                                        // views are found, so a root that is not a PinTab
                                                        // throws ClassCastException only in that case.
                                                        PinTab pinTab = (PinTab) rootView;
                                                        id = R.id.pin_text_13;
                                                        MyTextView textView13 = (MyTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (textView13 != null) {
                                                            id = R.id.pin_image;
                                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (imageView != null) {
                                                                // Passes the views in lookup order; both the first
                                                                // and the fourteenth arguments are the root cast to
                                                                // PinTab.
                                                                return new PinTabViewBinding((PinTab) rootView, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, pinTab, textView13, imageView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the remembered ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static PinTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the layout root gets no layout parameters from a container
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so inflate returns the layout root itself rather than the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.pin_tab_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child view throws even though the root may
        // already sit in parent.
        return bind(root);
    }

    @Override
    @NonNull
    public PinTab getRoot() {
        // Narrows the ViewBinding return type to PinTab.
        return this.root;
    }
}
