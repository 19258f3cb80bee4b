/*
 * Binds a panel layout with a LinearLayout root, an ImageView and a RecyclerView, keeping them as
 * final fields. The inflate overloads delegate to bind. bind finds the image, casts the root, then
 * finds the recycler, throwing on the first missing id. listContainer and root refer to the same
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.lededge.AppResources;

public final class RecyclerPanelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView imageView;

    /**
     * Taken from the root cast in bind rather than looked up by id, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerPanelBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView imageView,
            @NonNull LinearLayout listContainer,
            @NonNull RecyclerView recyclerView
    ) {
        this.root = root;
        this.imageView = imageView;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params; addView below requires a non-null parent when
        // attachToParent is true.
        View view = inflater.inflate(AppResources.LayoutIds.recyclerPanelLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecyclerPanelBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.imageId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView == null) {
            id = AppResources.ViewIds.imageId;
            throw missingId(view, id);
        }

        // The cast sits between the two lookups, so a wrong root type is reported only once the
        // image has been found.
        LinearLayout listContainer = (LinearLayout) view;

        id = AppResources.ViewIds.recyclerId;
        // This code sets no adapter or layout manager on the RecyclerView; it is stored as found.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            id = AppResources.ViewIds.recyclerId;
            throw missingId(view, id);
        }

        return new RecyclerPanelBinding((LinearLayout) view, imageView, listContainer, recyclerView);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        String resName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resName);
    }
}
