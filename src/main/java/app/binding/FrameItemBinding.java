/*
 * Binds an item layout whose LinearLayout root holds two FrameLayouts, two ImageViews and a
 * TextView, exposing them as final typed fields. The inflate overloads delegate to bind. bind
 * casts the root first, then looks up the children in the order frames, images, text, and throws a
 * NullPointerException naming the first id not found. contentLayout and root are the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.lededge.AppResources;

public final class FrameItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Not looked up by id: bind takes it from the root cast, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView textView;

    /**
     * Private, so that only bind creates instances, and only after all lookups succeed.
     */
    private FrameItemBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout frameTwo,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull TextView textView
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so no parent layout params are
        // generated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params; with attachToParent true it must be non-null,
        // because addView is then called on it.
        View view = inflater.inflate(AppResources.LayoutIds.frameItemLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FrameItemBinding bind(@NonNull View view) {
        // The cast comes first, so a root of another type fails with ClassCastException before any
        // child lookup.
        LinearLayout contentLayout = (LinearLayout) view;

        // For example, with frameTwo missing, frameOne is found and bind throws naming frameTwoId;
        // the images and the text are never searched.
        int id = AppResources.ViewIds.frameOneId;
        FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameOne == null) {
            id = AppResources.ViewIds.frameOneId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.frameTwoId;
        FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameTwo == null) {
            id = AppResources.ViewIds.frameTwoId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.imageOneId;
        ImageView imageOne = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageOne == null) {
            id = AppResources.ViewIds.imageOneId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.imageTwoId;
        ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageTwo == null) {
            id = AppResources.ViewIds.imageTwoId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.textId;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            id = AppResources.ViewIds.textId;
            throw missingId(view, id);
        }

        // The root is cast again here and passed as root, while contentLayout carries the first
        // cast of the same view.
        return new FrameItemBinding(
                (LinearLayout) view,
                contentLayout,
                frameOne,
                frameTwo,
                imageOne,
                imageTwo,
                textView
        );
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        String resName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resName);
    }
}
