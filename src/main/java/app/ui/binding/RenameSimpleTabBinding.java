/*
 * Binds a RenameSimpleTab root holding two MyCompatRadioButtons, a RadioGroup and a MyEditText.
 * Both inflate methods inflate R.layout.rename_simple_tab unattached, add it to the parent if
 * requested, and pass it to bind. bind looks the four children up in a fixed order and stops at
 * the first one absent, throwing a NullPointerException that names its resource, so every field of
 * a returned binding is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;

import com.elrelin.commons.views.MyCompatRadioButton;
import com.elrelin.commons.views.MyEditText;
import com.elrelin.commons.views.RenameSimpleTab;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RenameSimpleTabBinding implements ViewBinding {

    @NonNull
    private final RenameSimpleTab rootTab;

    @NonNull
    public final RenameSimpleTab simpleTab;

    @NonNull
    public final MyCompatRadioButton firstRadio;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final MyCompatRadioButton secondRadio;

    @NonNull
    public final MyEditText editText;

    private RenameSimpleTabBinding(
            @NonNull RenameSimpleTab rootTab,
            @NonNull RenameSimpleTab tabView,
            @NonNull MyCompatRadioButton firstRadio,
            @NonNull RadioGroup group,
            @NonNull MyCompatRadioButton secondRadio,
            @NonNull MyEditText editText) {
        this.rootTab = rootTab;
        this.simpleTab = tabView;
        this.firstRadio = firstRadio;
        this.radioGroup = group;
        this.secondRadio = secondRadio;
        this.editText = editText;
    }

    @Override
    @NonNull
    public RenameSimpleTab getRoot() {
        return rootTab;
    }

    @NonNull
    public static RenameSimpleTabBinding bind(@NonNull View view) {
        // A root of any other type fails here with ClassCastException; the cast root serves as
        // both rootTab and simpleTab.
        RenameSimpleTab root = (RenameSimpleTab) view;

        // Lookups run in order first_radio, radio_group, second_radio, simple_edit_text; id holds
        // the last ID tried, so if second_radio is absent the message names second_radio and
        // simple_edit_text is never searched.
        int id = R.id.first_radio;
        MyCompatRadioButton first = ViewBindings.findChildViewById(view, id);

        if (first != null) {
            id = R.id.radio_group;
            RadioGroup group = ViewBindings.findChildViewById(view, id);

            if (group != null) {
                id = R.id.second_radio;
                MyCompatRadioButton second = ViewBindings.findChildViewById(view, id);

                if (second != null) {
                    // The edit field is looked up as simple_edit_text, not edit_text as in the
                    // other tab binding, so the layout must use this ID.
                    id = R.id.simple_edit_text;
                    MyEditText editText = ViewBindings.findChildViewById(view, id);

                    if (editText != null) {
                        return new RenameSimpleTabBinding(root, root, first, group, second, editText);
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the stored int ID into
        // its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RenameSimpleTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static RenameSimpleTabBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.rename_simple_tab, parent, false);
        // With attachToParent true a null parent throws here; the returned binding still wraps the
        // inflated root, not the parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
