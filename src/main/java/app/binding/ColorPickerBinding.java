/*
 * Binds a scrolling color-picker layout, keeping four icons, five row containers and a title from
 * under a ScrollView root as final fields. Either inflate overload hands the inflated view to
 * bind. bind checks each child in a fixed order (icons, then rows, then title) and throws on the
 * first one missing, so later children are never looked up. bind can also be called on a view
 * inflated elsewhere, as long as its root is a ScrollView holding those ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.lededge.AppResources;

public final class ColorPickerBinding implements ViewBinding {

    /**
     * The ScrollView that bind receives; it is only cast, never searched for by id.
     */
    @NonNull
    private final ScrollView root;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowFour;

    @NonNull
    public final LinearLayout rowFive;

    @NonNull
    public final TextView titleView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ColorPickerBinding(
            @NonNull ScrollView root,
            @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree,
            @NonNull ImageView iconFour,
            @NonNull LinearLayout rowOne,
            @NonNull LinearLayout rowTwo,
            @NonNull LinearLayout rowThree,
            @NonNull LinearLayout rowFour,
            @NonNull LinearLayout rowFive,
            @NonNull TextView titleView
    ) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorPickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // A given parent is used only to build layout params; adding to it happens on the next
        // lines, and a null parent with attachToParent true throws there.
        View view = inflater.inflate(AppResources.LayoutIds.colorPickerLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * A lookup that finds nothing yields null and ends bind with a NullPointerException naming the
     * id. A found view of the wrong class fails its cast with ClassCastException instead.
     */
    @NonNull
    public static ColorPickerBinding bind(@NonNull View view) {
        // For example, if iconThree is absent, iconOne and iconTwo are found, then bind throws for
        // iconThreeId and the rows and title are never looked up.
        int id = AppResources.ViewIds.iconOneId;
        ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconOne == null) {
            id = AppResources.ViewIds.iconOneId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.iconTwoId;
        ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconTwo == null) {
            id = AppResources.ViewIds.iconTwoId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.iconThreeId;
        ImageView iconThree = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconThree == null) {
            id = AppResources.ViewIds.iconThreeId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.iconFourId;
        ImageView iconFour = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconFour == null) {
            id = AppResources.ViewIds.iconFourId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.rowOneId;
        LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (rowOne == null) {
            id = AppResources.ViewIds.rowOneId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.rowTwoId;
        LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (rowTwo == null) {
            id = AppResources.ViewIds.rowTwoId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.rowThreeId;
        LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (rowThree == null) {
            id = AppResources.ViewIds.rowThreeId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.rowFourId;
        LinearLayout rowFour = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (rowFour == null) {
            id = AppResources.ViewIds.rowFourId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.rowFiveId;
        LinearLayout rowFive = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (rowFive == null) {
            id = AppResources.ViewIds.rowFiveId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.pickerTitleId;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView == null) {
            id = AppResources.ViewIds.pickerTitleId;
            throw missingId(view, id);
        }

        // The root is cast only after all children are found, so a non-ScrollView root with every
        // child present fails here rather than earlier.
        return new ColorPickerBinding(
                (ScrollView) view,
                iconOne,
                iconTwo,
                iconThree,
                iconFour,
                rowOne,
                rowTwo,
                rowThree,
                rowFour,
                rowFive,
                titleView
        );
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        String resName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resName);
    }
}
