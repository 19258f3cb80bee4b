/*
 * Gives typed access to a layout whose root is a RenamePatternTab holding a title MyTextView and a
 * MyEditText. inflate and inflateAndAttach both inflate R.layout.rename_pattern_tab detached,
 * optionally add it to the parent, then call bind, which resolves each child by ID and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;

import com.elrelin.commons.views.MyEditText;
import com.elrelin.commons.views.MyTextView;
import com.elrelin.commons.views.RenamePatternTab;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RenamePatternTabBinding implements ViewBinding {

    @NonNull
    private final RenamePatternTab rootTab;

    @NonNull
    public final RenamePatternTab patternTab;

    @NonNull
    public final MyTextView titleText;

    @NonNull
    public final MyEditText editText;

    private RenamePatternTabBinding(
            @NonNull RenamePatternTab rootTab,
            @NonNull RenamePatternTab tabView,
            @NonNull MyTextView titleView,
            @NonNull MyEditText inputField) {
        this.rootTab = rootTab;
        this.patternTab = tabView;
        this.titleText = titleView;
        this.editText = inputField;
    }

    @Override
    @NonNull
    public RenamePatternTab getRoot() {
        return rootTab;
    }

    @NonNull
    public static RenamePatternTabBinding bind(@NonNull View view) {
        // The root must itself be a RenamePatternTab or this cast throws; the same object fills
        // both rootTab and patternTab.
        RenamePatternTab root = (RenamePatternTab) view;

        // Tracking the current ID in one variable lets the shared error path report exactly the
        // child that was not found, title_text first, then edit_text.
        int id = R.id.title_text;
        MyTextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
            id = R.id.edit_text;
            MyEditText input = ViewBindings.findChildViewById(view, id);
            if (input != null) {
                return new RenamePatternTabBinding(root, root, title, input);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RenamePatternTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static RenamePatternTabBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is added to the parent manually only after inflating with attach false, so bind
        // always receives the inflated root itself.
        View root = inflater.inflate(R.layout.rename_pattern_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
