/*
 * Binds the relative_item layout, a RelativeLayout with a title, an image, a subtitle and a nested
 * footer layout, each exposed as a final field. The inflate overloads produce the view detached,
 * attach it on request, and call bind. bind looks up the four children in order and constructs the
 * binding only when all exist. The root is stored both privately for getRoot and publicly as
 * container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;

public final class RelativeItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final MyTextView titleText;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MyTextView subtitleText;

    @NonNull
    public final RelativeLayout footer;

    /**
     * root and container get the same RelativeLayout, and titleText and subtitleText share a type,
     * so swapping either pair still compiles.
     */
    private RelativeItemBinding(@NonNull RelativeLayout root,
                                @NonNull MyTextView titleText,
                                @NonNull RelativeLayout container,
                                @NonNull ImageView imageView,
                                @NonNull MyTextView subtitleText,
                                @NonNull RelativeLayout footer
    ) {
        this.root = root;
        this.titleText = titleText;
        this.container = container;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.footer = footer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RelativeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is false so the RelativeLayout root is returned; when attachToParent is true,
        // parent must be non-null.
        View view = inflater.inflate(R.layout.relative_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RelativeItemBinding bind(@NonNull View view) {
        // Reassigning id before each lookup keeps the failing id available for the exception.
        int id = R.id.relative_item_title;
        MyTextView titleText = (MyTextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            // Cast after the title is found; a root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout container = (RelativeLayout) view;
            id = R.id.relative_item_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);

            if (imageView != null) {
                id = R.id.relative_item_subtitle;
                MyTextView subtitleText = (MyTextView) ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = R.id.relative_item_footer;
                    RelativeLayout footer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (footer != null) {
                        return new RelativeItemBinding(container,
                                titleText,
                                container,
                                imageView,
                                subtitleText,
                                footer);
                    }
                }
            }
        }
        // For example, with no footer, id is R.id.relative_item_footer and the message ends with
        // its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
