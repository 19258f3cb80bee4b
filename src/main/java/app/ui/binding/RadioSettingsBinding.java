/*
 * Binds the radio settings layout: a LinearLayout root holding a checkbox, a RadioGroup, eight
 * radio buttons, a title and a subtitle. bind looks up each child by id in a fixed order and
 * throws at the first one that is absent, naming its id. Otherwise it returns a binding with every
 * field set. The inflate methods create the layout, optionally attach it, then call bind, so both
 * paths share the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyAppCompatCheckbox;
import com.elrelin.commons.views.MyCompatRadioButton;

public final class RadioSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final MyAppCompatCheckbox checkbox;
    /**
     * container is the root LinearLayout itself; bind passes it for both rootLayout and this
     * field.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MyCompatRadioButton radioFirst;
    @NonNull
    public final MyCompatRadioButton radioSecond;
    @NonNull
    public final MyCompatRadioButton radioThird;
    /**
     * Declared and checked between the third and fourth buttons. The constructor takes its
     * arguments in this same order, so adding a view means updating the field, the constructor and
     * the bind call together.
     */
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final MyCompatRadioButton radioFourth;
    @NonNull
    public final MyCompatRadioButton radioFifth;
    @NonNull
    public final MyCompatRadioButton radioSixth;
    @NonNull
    public final MyCompatRadioButton radioSeventh;
    @NonNull
    public final MyCompatRadioButton radioEighth;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Private; only bind calls it, after checking every argument. The arguments are positional and
     * eight of them share one type, so swapping two radio buttons in the call would still compile.
     */
    private RadioSettingsBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull MyAppCompatCheckbox checkbox,
            @NonNull LinearLayout container,
            @NonNull MyCompatRadioButton radioFirst,
            @NonNull MyCompatRadioButton radioSecond,
            @NonNull MyCompatRadioButton radioThird,
            @NonNull RadioGroup radioGroup,
            @NonNull MyCompatRadioButton radioFourth,
            @NonNull MyCompatRadioButton radioFifth,
            @NonNull MyCompatRadioButton radioSixth,
            @NonNull MyCompatRadioButton radioSeventh,
            @NonNull MyCompatRadioButton radioEighth,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootLayout = rootLayout;
        this.checkbox = checkbox;
        this.container = container;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioGroup = radioGroup;
        this.radioFourth = radioFourth;
        this.radioFifth = radioFifth;
        this.radioSixth = radioSixth;
        this.radioSeventh = radioSeventh;
        this.radioEighth = radioEighth;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RadioSettingsBinding bind(@NonNull View view) {
        // Holds the id currently being looked up, so the throw after a break can name the missing
        // view.
        int id;
        // Each break leaves this block and falls through to the throw; the only normal exit from
        // the block is its return.
        missing_id:
        {
            id = R.id.checkbox;
            MyAppCompatCheckbox checkbox = ViewBindings.findChildViewById(view, id);
            if (checkbox == null) {
                break missing_id;
            }
            // The root is cast rather than looked up. This comes after the checkbox check, so a
            // missing checkbox is reported before a root of the wrong type would throw
            // ClassCastException.
            LinearLayout container = (LinearLayout) view;
            id = R.id.radio_first;
            MyCompatRadioButton radioFirst = ViewBindings.findChildViewById(view, id);
            if (radioFirst == null) {
                break missing_id;
            }
            id = R.id.radio_second;
            MyCompatRadioButton radioSecond = ViewBindings.findChildViewById(view, id);
            if (radioSecond == null) {
                break missing_id;
            }
            id = R.id.radio_third;
            MyCompatRadioButton radioThird = ViewBindings.findChildViewById(view, id);
            if (radioThird == null) {
                break missing_id;
            }
            // The RadioGroup check sits between radio_third and radio_fourth. If both radio_group
            // and radio_fifth are absent, the error names radio_group because it is checked first.
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(view, id);
            if (radioGroup == null) {
                break missing_id;
            }
            id = R.id.radio_fourth;
            MyCompatRadioButton radioFourth = ViewBindings.findChildViewById(view, id);
            if (radioFourth == null) {
                break missing_id;
            }
            id = R.id.radio_fifth;
            MyCompatRadioButton radioFifth = ViewBindings.findChildViewById(view, id);
            if (radioFifth == null) {
                break missing_id;
            }
            id = R.id.radio_sixth;
            MyCompatRadioButton radioSixth = ViewBindings.findChildViewById(view, id);
            if (radioSixth == null) {
                break missing_id;
            }
            id = R.id.radio_seventh;
            MyCompatRadioButton radioSeventh = ViewBindings.findChildViewById(view, id);
            if (radioSeventh == null) {
                break missing_id;
            }
            id = R.id.radio_eighth;
            MyCompatRadioButton radioEighth = ViewBindings.findChildViewById(view, id);
            if (radioEighth == null) {
                break missing_id;
            }
            id = R.id.radio_settings_title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missing_id;
            }
            id = R.id.radio_settings_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missing_id;
            }

            // container fills both the root slot and the container slot.
            return new RadioSettingsBinding(
                    container,
                    checkbox,
                    container,
                    radioFirst,
                    radioSecond,
                    radioThird,
                    radioGroup,
                    radioFourth,
                    radioFifth,
                    radioSixth,
                    radioSeventh,
                    radioEighth,
                    titleText,
                    subtitleText
            );
        }
        // For example, if only radio_settings_subtitle is missing, every earlier lookup succeeds,
        // id ends as R.id.radio_settings_subtitle, and the message gives that resource's full
        // name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RadioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioSettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is used for layout parameters only; the view is added separately, and only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.radio_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
