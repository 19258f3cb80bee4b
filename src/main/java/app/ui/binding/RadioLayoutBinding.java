/*
 * Binds the views of the radio_layout layout: bind casts the root to RelativeLayout, then finds
 * two MyCompatRadioButton views, a RadioGroup and a MyEditText by resource ID, throwing on the
 * first one missing. The inflate methods inflate the layout, optionally attach it to a parent, and
 * pass the result to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyCompatRadioButton;
import com.elrelin.commons.views.MyEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final MyEditText editText;

    @NonNull
    public final MyCompatRadioButton firstRadioButton;

    /**
     * Holds the view found under R.id.radio_group.
     */
    @NonNull
    public final RadioGroup layout;

    /**
     * This is the same object as root. The RadioGroup found by R.id.radio_group is stored in
     * layout.
     */
    @NonNull
    public final RelativeLayout radioGroup;

    @NonNull
    public final MyCompatRadioButton secondRadioButton;

    /**
     * The first two arguments both receive the root, since bind passes the same RelativeLayout for
     * each.
     */
    private RadioLayoutBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull MyCompatRadioButton myCompatRadioButton, @NonNull RadioGroup radioGroup, @NonNull MyCompatRadioButton myCompatRadioButton2, @NonNull MyEditText myEditText) {
        this.root = relativeLayout;
        this.radioGroup = relativeLayout2;
        this.firstRadioButton = myCompatRadioButton;
        this.layout = radioGroup;
        this.secondRadioButton = myCompatRadioButton2;
        this.editText = myEditText;
    }

    @NonNull
    public static RadioLayoutBinding bind(@NonNull View view) {
        // Cast before any lookup, so a root of another type throws ClassCastException even when
        // every child is present.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // Each lookup searches from the root, not from the RadioGroup; id keeps the ID of the last
        // lookup, so a missing edit_text makes the message name R.id.edit_text.
        int id = R.id.first_radio_button;
        MyCompatRadioButton myCompatRadioButton = (MyCompatRadioButton) ViewBindings.findChildViewById(view, id);
        if (myCompatRadioButton != null) {
            id = R.id.radio_group;
            RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, id);
            if (radioGroup != null) {
                id = R.id.second_radio_button;
                MyCompatRadioButton myCompatRadioButton2 = (MyCompatRadioButton) ViewBindings.findChildViewById(view, id);
                if (myCompatRadioButton2 != null) {
                    id = R.id.edit_text;
                    MyEditText myEditText = (MyEditText) ViewBindings.findChildViewById(view, id);
                    if (myEditText != null) {
                        return new RadioLayoutBinding(relativeLayout, relativeLayout, myCompatRadioButton, radioGroup, myCompatRadioButton2, myEditText);
                    }
                }
            }
        }
        // Only reached after a null lookup; the message carries the resource name for the failing
        // ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RadioLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RadioLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root; attaching happens below, and a
        // true attachToParent with a null viewGroup throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.radio_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }
}
