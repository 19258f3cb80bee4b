/*
 * Inflates or wraps a card layout and resolves its required children into typed fields, so callers
 * reach them without repeated lookups. Both inflate overloads pass the inflated view to bind,
 * which casts the root to CardView, looks up the inner ConstraintLayout and the title TextView,
 * and throws through missingId when either is absent. Instances are immutable and hold the same
 * CardView in root and cardView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.lededge.AppResources;

public final class CardItemBinding implements ViewBinding {

    /**
     * Returned by getRoot, and the same object as cardView, because bind passes the root view for
     * both.
     */
    @NonNull
    private final CardView root;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView titleText;

    private CardItemBinding(
            @NonNull CardView root,
            @NonNull CardView cardView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView titleText
    ) {
        this.root = root;
        this.cardView = cardView;
        this.constraintLayout = constraintLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent without attaching lets the parent supply layout params.
        // Attaching is done separately below, so parent must be non-null whenever attachToParent
        // is true.
        View view = inflater.inflate(AppResources.LayoutIds.cardItemLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        // The root itself is the card, so a layout whose top element is not a CardView fails here
        // with ClassCastException.
        CardView cardView = (CardView) view;

        int id = AppResources.ViewIds.constraintLayoutId;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout == null) {
            id = AppResources.ViewIds.constraintLayoutId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.cardTitleId;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            id = AppResources.ViewIds.cardTitleId;
            throw missingId(view, id);
        }

        return new CardItemBinding(cardView, cardView, constraintLayout, titleText);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        String resName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resName);
    }
}
