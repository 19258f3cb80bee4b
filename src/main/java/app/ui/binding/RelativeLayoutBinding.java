/*
 * Wraps a layout whose root is a RelativeLayout holding a title MyTextView and a MyEditText, found
 * by ID. The two inflate methods both go through inflateAndAttach, which inflates
 * R.layout.relative_layout without attaching, adds it to the parent when asked, then hands the
 * view to bind. bind checks each required child in turn and throws a NullPointerException naming
 * the first one absent, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;

import com.elrelin.commons.views.MyEditText;
import com.elrelin.commons.views.MyTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final MyTextView titleText;

    @NonNull
    public final MyEditText editText;

    private RelativeLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout container,
                                 @NonNull MyTextView titleView, @NonNull MyEditText inputField) {
        this.rootLayout = rootLayout;
        this.rootContainer = container;
        this.titleText = titleView;
        this.editText = inputField;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RelativeLayoutBinding bind(@NonNull View view) {
        // The root is cast directly and used as both root and container, so a view that is not a
        // RelativeLayout fails with ClassCastException before any child is looked up.
        RelativeLayout layout = (RelativeLayout) view;

        // id is reassigned before each lookup so the error below names the lookup that failed:
        // with title_text present but edit_text absent, the message names edit_text.
        int id = R.id.title_text;
        MyTextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.edit_text;
            MyEditText editText = ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                return new RelativeLayoutBinding(layout, layout, titleText, editText);
            }
        }

        String missingView = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }

    @NonNull
    public static RelativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static RelativeLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflating with attach false and adding by hand keeps the returned view as the layout
        // root rather than the parent; with attachToParent true, a null parent throws at addView.
        View rootView = inflater.inflate(R.layout.relative_layout, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
