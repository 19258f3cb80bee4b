/*
 * Turns the dialog layout into a holder of typed view references. Both inflate methods build the
 * view tree from AppResources.LayoutIds.dialog and hand its root to bind. bind looks up five
 * required children by id in a fixed order and either returns a binding holding them all or
 * throws, naming the first id it could not find. Fields are set once in the private constructor,
 * so bind is the only way to obtain a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.lededge.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView footerView;

    private DialogBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
            @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView messageView,
            @NonNull TextView footerView) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the inflated root gets no LayoutParams from its XML layout_
        // attributes until some container adds it.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static DialogBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root, which bind needs, while a
        // non-null parent still supplies matching LayoutParams. Attaching is then done by hand, so
        // attachToParent true needs a non-null parent or addView throws a NullPointerException.
        View rootView = layoutInflater.inflate(AppResources.LayoutIds.dialog, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // viewId is reassigned before each lookup, so when a lookup returns null it still holds
        // that id. For example, if the button is found but the icon is not, the message names
        // dialogIcon and the last three ids are never searched.
        int viewId = AppResources.ViewIds.dialogActionButton;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (actionButton != null) {
            viewId = AppResources.ViewIds.dialogIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (iconView != null) {
                viewId = AppResources.ViewIds.dialogTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (titleView != null) {
                    viewId = AppResources.ViewIds.dialogMessage;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (messageView != null) {
                        viewId = AppResources.ViewIds.dialogFooter;
                        TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (footerView != null) {
                            // The root is cast, not looked up, so a root that is not a
                            // ConstraintLayout throws ClassCastException here.
                            return new DialogBinding(
                                    (ConstraintLayout) rootView,
                                    actionButton,
                                    iconView,
                                    titleView,
                                    messageView,
                                    footerView
                            );
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form and throws Resources.NotFoundException
        // for an id these resources lack.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
