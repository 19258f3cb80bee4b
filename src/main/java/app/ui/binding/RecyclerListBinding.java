/*
 * Binds the recycler_list layout, a LinearLayout holding an image view and a RecyclerView, and
 * exposes both plus the root as fields. inflate creates the view detached and optionally attaches
 * it before calling bind. bind finds the image, casts the root, then finds the list; if a child is
 * missing, it throws naming the first missing id. The root LinearLayout is stored as both root and
 * container.
 */
package app.ui.binding;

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

import com.elrelin.colordialer.R;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerListBinding(@NonNull LinearLayout root,
                                @NonNull ImageView imageView,
                                @NonNull LinearLayout container,
                                @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the LinearLayout root comes back. A true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View view) {
        // The image is checked first, so a view lacking both children reports the image id.
        int id = R.id.recycler_list_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout container = (LinearLayout) view;
            id = R.id.recycler_list_recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new RecyclerListBinding(container, imageView, container, recyclerView);
            }
        }
        // id still holds the lookup that returned null, so its resource name identifies the
        // missing child.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
