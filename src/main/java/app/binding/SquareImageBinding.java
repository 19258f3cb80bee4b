/*
 * Inflates or binds a layout whose LinearLayout root contains a single SquareImageView, exposed as
 * a final typed field. The inflate overloads delegate to bind. bind looks up that view by id and
 * throws a NullPointerException with its resource name if it is absent, casting the root only
 * after that.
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
import com.elrelin.lededge.views.SquareImageView;

public final class SquareImageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final SquareImageView squareImage;

    private SquareImageBinding(
            @NonNull LinearLayout root,
            @NonNull SquareImageView squareImage
    ) {
        this.root = root;
        this.squareImage = squareImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SquareImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SquareImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // A given parent supplies layout params; when attachToParent is true it must be non-null,
        // since addView is called on it.
        View view = inflater.inflate(AppResources.LayoutIds.squareImageLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SquareImageBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.squareImageId;
        SquareImageView squareImage = (SquareImageView) ViewBindings.findChildViewById(view, id);
        if (squareImage == null) {
            String resName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resName);
        }

        // A root of any type other than LinearLayout fails this cast with ClassCastException,
        // after the image has been found.
        return new SquareImageBinding((LinearLayout) view, squareImage);
    }
}
