/*
 * Wraps a layout whose root is a LinearLayout with no required children, so bind does no lookups
 * and only casts the root. The inflate overloads delegate to bind, and the single view is exposed
 * both as root and as content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elrelin.lededge.AppResources;

public final class ContainerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    private ContainerBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout content
    ) {
        this.root = root;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent supplies layout params only; it must be non-null when attachToParent is true,
        // since the view is then added to it directly.
        View view = inflater.inflate(AppResources.LayoutIds.containerLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ContainerBinding bind(@NonNull View root) {
        // Rejects a null root explicitly with the message "rootView" before the cast is attempted.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout content = (LinearLayout) root;
        return new ContainerBinding(content, content);
    }
}
