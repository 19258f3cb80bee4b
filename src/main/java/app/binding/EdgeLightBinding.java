/*
 * Inflates or binds a layout made of a LinearLayout root holding one EdgeLightView, and keeps that
 * view as a typed field. The inflate overloads delegate to bind. bind looks up the edge light by
 * id and throws a NullPointerException naming the id when it is absent, building the message
 * inline because there is only one required child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.views.EdgeLightView;

public final class EdgeLightBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EdgeLightView edgeLight;

    private EdgeLightBinding(
            @NonNull LinearLayout root,
            @NonNull EdgeLightView edgeLight
    ) {
        this.root = root;
        this.edgeLight = edgeLight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EdgeLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EdgeLightBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params here; the explicit addView below needs a non-null
        // parent when attachToParent is true.
        View view = inflater.inflate(AppResources.LayoutIds.edgeLightLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EdgeLightBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.edgeLightId;
        EdgeLightView edgeLight = (EdgeLightView) ViewBindings.findChildViewById(view, id);
        if (edgeLight == null) {
            String resName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        // The root is cast to LinearLayout after the lookup, so a missing child is reported before
        // a wrong root type.
        return new EdgeLightBinding((LinearLayout) view, edgeLight);
    }
}
