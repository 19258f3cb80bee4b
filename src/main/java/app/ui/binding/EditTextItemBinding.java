/*
 * Binds the edit text item layout, whose LinearLayout root holds an edit field and its label. bind
 * casts the root and finds the two children by id. The inflate methods create the layout,
 * optionally attach it to a parent, then call bind, so both paths go through the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyEditText;
import com.elrelin.commons.views.MyTextView;

public final class EditTextItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final MyEditText editText;
    @NonNull
    public final MyTextView labelText;

    private EditTextItemBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout containerLayout,
                                @NonNull MyEditText editText, @NonNull MyTextView labelText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.editText = editText;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EditTextItemBinding bind(@NonNull View view) {
        int id;
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // before any id is checked.
        LinearLayout rootLayout = (LinearLayout) view;
        id = R.id.edit_text;
        MyEditText editText = ViewBindings.findChildViewById(view, id);
        if (editText != null) {
            id = R.id.edit_text_label;
            MyTextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText != null) {
                // The root is passed both as the private root and as containerLayout, so both
                // fields refer to one view.
                return new EditTextItemBinding(rootLayout, rootLayout, editText, labelText);
            }
        }
        // id was last set for the lookup that returned null: edit_text if the field is missing,
        // otherwise edit_text_label.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EditTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies layout parameters here; attaching is a separate step that needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.edit_text_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
