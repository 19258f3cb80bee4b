/*
 * Wraps the views of the app_bar_recycler layout in one object, so callers reach the app bar,
 * image, list, title, subtitle, toolbar and content container through typed fields instead of
 * repeated id lookups. The inflate overloads build the view tree and pass it to bind. bind finds
 * each child by id, checks that it is present and only then calls the private constructor. A
 * missing view ends in a NullPointerException that names its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elrelin.colordialer.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.elrelin.commons.views.MyRecyclerView;
import com.elrelin.commons.views.MyTextView;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppBarRecyclerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final MyRecyclerView recyclerView;

    @NonNull
    public final MyTextView titleView;

    @NonNull
    public final MyTextView subtitleView;

    /**
     * This is the same object as root: bind takes it from the root view by cast rather than by an
     * id lookup.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    private AppBarRecyclerBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull AppCompatImageView imageView,
            @NonNull MyRecyclerView recyclerView,
            @NonNull MyTextView titleView,
            @NonNull MyTextView subtitleView,
            @NonNull RelativeLayout contentLayout,
            @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.root = rootView;
        this.appBarLayout = appBarLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so a given parent only supplies
        // layout params and the add below stays explicit. When attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.app_bar_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every failed lookup one exit. Each step stores its id before
        // searching, so after a break, id names the view that was missing. Lookups run in field
        // order, so an earlier absence hides any later ones.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.app_bar_image;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.app_bar_recycler_view;
            MyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.app_bar_title;
            MyTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.app_bar_subtitle;
            MyTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // There is no lookup here because the root itself is the content layout. id keeps its
            // previous value, and a root of another type fails with ClassCastException instead of
            // the missing-id message.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.app_bar_toolbar;
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new AppBarRecyclerBinding((RelativeLayout) rootView, appBarLayout, imageView,
                    recyclerView, titleView, subtitleView, contentLayout, toolbar);
        }
        // Reached only through a break. It turns the failing id into its full resource name for
        // the message; for example, a layout lacking the toolbar is reported with the name of
        // R.id.app_bar_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
