/*
 * Binds a text and icon pair that is inflated straight into a given parent rather than under a
 * root of its own. inflate adds the layout's views to parent and then binds parent, so the lookups
 * and getRoot both use that parent. bind can also be called on any view that contains the two ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class TextIconItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ImageView iconImage;

    private TextIconItemBinding(@NonNull View rootView, @NonNull TextView textView,
                                @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.textView = textView;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextIconItemBinding bind(@NonNull View view) {
        // The lookups use nested ifs rather than a labeled block, but id still ends on the first
        // id whose lookup returned null.
        int id;
        id = R.id.item_text;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.item_icon;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                // Whatever view was passed to bind becomes the root, regardless of its type.
                return new TextIconItemBinding(view, textView, iconImage);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextIconItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // An explicit check backs the @NonNull parameter. This inflate always attaches to parent,
        // and the class offers no detached variant.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
        // parent.
        inflater.inflate(R.layout.text_icon_item, parent);
        // Binds parent itself, so getRoot returns parent rather than the inflated content.
        return bind(parent);
    }
}
