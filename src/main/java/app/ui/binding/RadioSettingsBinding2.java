/*
 * Binds the radio_settings2 layout, rooted in a ScrollView that contains a LinearLayout, an edit
 * text and a RadioGroup with four radio buttons, each available as a final field. The two inflate
 * overloads create the view detached, attach it when asked, and delegate to bind. Once the
 * LinearLayout is found, bind casts the root to ScrollView. It then looks up the edit text, the
 * four buttons and finally the group, building the binding only if none is missing. The same
 * ScrollView backs both getRoot and the scrollView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyCompatRadioButton;
import com.elrelin.commons.views.MyEditText;

public final class RadioSettingsBinding2 implements ViewBinding {
    @NonNull
    private final ScrollView root;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MyEditText editText;

    @NonNull
    public final MyCompatRadioButton radioOne;

    @NonNull
    public final MyCompatRadioButton radioTwo;

    @NonNull
    public final MyCompatRadioButton radioThree;

    @NonNull
    public final MyCompatRadioButton radioFour;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * root and scrollView receive the same ScrollView. The four radio buttons share a type, so
     * their positions must be matched to bind's call by hand.
     */
    private RadioSettingsBinding2(@NonNull ScrollView root,
                                  @NonNull LinearLayout linearLayout,
                                  @NonNull ScrollView scrollView,
                                  @NonNull MyEditText editText,
                                  @NonNull MyCompatRadioButton radioOne,
                                  @NonNull MyCompatRadioButton radioTwo,
                                  @NonNull MyCompatRadioButton radioThree,
                                  @NonNull MyCompatRadioButton radioFour,
                                  @NonNull RadioGroup radioGroup) {
        this.root = root;
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
        this.editText = editText;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static RadioSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the returned view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioSettingsBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is passed as false so the returned view is the layout root. Attaching, if
        // requested, happens on the next line and needs a non-null parent.
        final View view = inflater.inflate(R.layout.radio_settings2, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static RadioSettingsBinding2 bind(@NonNull View view) {
        // id is set before every lookup so the exception after a failed one reports that exact id.
        int id = R.id.radio_settings_linear_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            // Cast right after the first child is found; a root that is not a ScrollView throws
            // ClassCastException here instead of the missing-view exception.
            ScrollView scrollView = (ScrollView) view;
            id = R.id.radio_settings_edit_text;
            MyEditText editText = (MyEditText) ViewBindings.findChildViewById(view, id);

            if (editText != null) {
                id = R.id.radio_settings_radio_one;
                MyCompatRadioButton radioOne = (MyCompatRadioButton) ViewBindings.findChildViewById(view, id);
                if (radioOne != null) {
                    id = R.id.radio_settings_radio_two;
                    MyCompatRadioButton radioTwo = (MyCompatRadioButton) ViewBindings.findChildViewById(view, id);
                    if (radioTwo != null) {
                        id = R.id.radio_settings_radio_three;
                        MyCompatRadioButton radioThree = (MyCompatRadioButton) ViewBindings.findChildViewById(view, id);
                        if (radioThree != null) {
                            id = R.id.radio_settings_radio_four;
                            MyCompatRadioButton radioFour = (MyCompatRadioButton) ViewBindings.findChildViewById(view, id);
                            if (radioFour != null) {
                                // The group is looked up after its four buttons, so a layout
                                // missing both a button and the group reports the earliest missing
                                // button.
                                id = R.id.radio_settings_radio_group;
                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
                                if (radioGroup != null) {
                                    return new RadioSettingsBinding2(scrollView,
                                            linearLayout,
                                            scrollView,
                                            editText,
                                            radioOne,
                                            radioTwo,
                                            radioThree,
                                            radioFour,
                                            radioGroup);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if radio_three is absent, radioOne and radioTwo were found, id is
        // R.id.radio_settings_radio_three, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
