/*
 * Wraps the inflated checkbox_radio layout, a LinearLayout holding a checkbox, a label and a
 * RadioGroup with four radio buttons, and exposes each of those views as a final field. Callers
 * either go through one of the two inflate overloads, which both end in bind, or call bind
 * directly on a view already built from that layout. bind looks up each child by id in a fixed
 * order and builds the binding only when every one is present; otherwise it throws naming the
 * first missing id. The root is held privately for getRoot and also published as container, so
 * both refer to the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyAppCompatCheckbox;
import com.elrelin.commons.views.MyCompatRadioButton;
import com.elrelin.commons.views.MyTextView;

public final class CheckboxRadioBinding implements ViewBinding {
    /**
     * Same object as container; kept private and reached through getRoot, the one method
     * ViewBinding declares.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MyAppCompatCheckbox checkbox;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final MyCompatRadioButton radioOne;

    @NonNull
    public final MyCompatRadioButton radioTwo;

    @NonNull
    public final MyCompatRadioButton radioThree;

    @NonNull
    public final MyCompatRadioButton radioFour;

    @NonNull
    public final MyTextView label;

    /**
     * bind passes the same LinearLayout as both root and container. The four radio buttons share
     * one type, so swapping their arguments would still compile.
     */
    private CheckboxRadioBinding(@NonNull LinearLayout root,
                                @NonNull MyAppCompatCheckbox checkbox,
                                @NonNull LinearLayout container,
                                @NonNull RadioGroup radioGroup,
                                @NonNull MyCompatRadioButton radioOne,
                                @NonNull MyCompatRadioButton radioTwo,
                                @NonNull MyCompatRadioButton radioThree,
                                @NonNull MyCompatRadioButton radioFour,
                                @NonNull MyTextView label
    ) {
        this.root = root;
        this.checkbox = checkbox;
        this.container = container;
        this.radioGroup = radioGroup;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckboxRadioBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout params declared on the root in XML are not applied, and the view
        // stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckboxRadioBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is always passed as false, so parent only supplies layout params and inflate
        // returns the layout root itself rather than parent; attaching is then done by hand below.
        View view = inflater.inflate(R.layout.checkbox_radio, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CheckboxRadioBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, on failure, it still holds the id that was
        // not found, which the exception message then names.
        int id = R.id.checkbox_radio_checkbox;
        MyAppCompatCheckbox checkbox = (MyAppCompatCheckbox) ViewBindings.findChildViewById(view, id);
        if (checkbox != null) {
            // The passed view itself must be a LinearLayout; a different root type fails here with
            // ClassCastException instead of the missing-view exception.
            LinearLayout container = (LinearLayout) view;
            id = R.id.checkbox_radio_group;

            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
            if (radioGroup != null) {
                id = R.id.checkbox_radio_one;
                MyCompatRadioButton radioOne = (MyCompatRadioButton) ViewBindings.findChildViewById(view, id);
                if (radioOne != null) {
                    id = R.id.checkbox_radio_two;
                    MyCompatRadioButton radioTwo = (MyCompatRadioButton) ViewBindings.findChildViewById(view, id);
                    if (radioTwo != null) {
                        id = R.id.checkbox_radio_three;
                        MyCompatRadioButton radioThree = (MyCompatRadioButton) ViewBindings.findChildViewById(view, id);
                        if (radioThree != null) {
                            id = R.id.checkbox_radio_four;
                            MyCompatRadioButton radioFour = (MyCompatRadioButton) ViewBindings.findChildViewById(view, id);
                            if (radioFour != null) {
                                id = R.id.checkbox_radio_label;
                                MyTextView label = (MyTextView) ViewBindings.findChildViewById(view, id);
                                if (label != null) {
                                    return new CheckboxRadioBinding(container,
                                            checkbox,
                                            container,
                                            radioGroup,
                                            radioOne,
                                            radioTwo,
                                            radioThree,
                                            radioFour,
                                            label);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if the radio group is absent, id is
        // still R.id.checkbox_radio_group and the message ends with its full resource name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

}
