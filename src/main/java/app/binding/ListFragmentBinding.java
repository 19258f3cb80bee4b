/*
 * Binds the list screen layout into typed references for its custom image, frame container, side
 * panels, list view, content area and title. The inflate methods build the tree from
 * AppResources.LayoutIds.listFragment and hand its root to bind. bind performs seven id lookups in
 * a fixed order and returns a binding only when all succeed; otherwise it throws with the first id
 * that came back null. Here contentRoot is found through its own id, not taken from the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.views.CustomImage;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListFragmentBinding implements ViewBinding {
    /**
     * The layout's top view, cast in bind only after all lookups succeed, and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final CustomImage customImage;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final ListView listView;

    /**
     * Found by the listContentRoot id under the root, not taken from the root cast that fills
     * root.
     */
    @NonNull
    public final RelativeLayout contentRoot;

    @NonNull
    public final TextView titleView;

    private ListFragmentBinding(@NonNull RelativeLayout root, @NonNull CustomImage customImage,
            @NonNull FrameLayout frameContainer, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel, @NonNull ListView listView,
            @NonNull RelativeLayout contentRoot, @NonNull TextView titleView) {
        this.root = root;
        this.customImage = customImage;
        this.frameContainer = frameContainer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.listView = listView;
        this.contentRoot = contentRoot;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root's layout_ attributes produce no LayoutParams until it is
        // added to a container.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ListFragmentBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so inflate returns the layout's root for bind, while a non-null
        // parent still supplies LayoutParams. attachToParent true requires a non-null parent, or
        // addView throws a NullPointerException.
        View rootView = layoutInflater.inflate(AppResources.LayoutIds.listFragment, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ListFragmentBinding bind(@NonNull View rootView) {
        // viewId tracks the lookup in progress. For example, if customImage is found but the frame
        // container is not, viewId is still listFrameContainer when the chain ends, so the message
        // names it and the later five are skipped.
        int viewId = AppResources.ViewIds.customImage;
        CustomImage customImage = (CustomImage) ViewBindings.findChildViewById(rootView, viewId);
        if (customImage != null) {
            viewId = AppResources.ViewIds.listFrameContainer;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (frameContainer != null) {
                viewId = AppResources.ViewIds.listLeftPanel;
                LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                if (leftPanel != null) {
                    viewId = AppResources.ViewIds.listRightPanel;
                    LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                    if (rightPanel != null) {
                        viewId = AppResources.ViewIds.listView;
                        ListView listView = (ListView) ViewBindings.findChildViewById(rootView, viewId);
                        if (listView != null) {
                            viewId = AppResources.ViewIds.listContentRoot;
                            // Looked up like any other child; a null here throws even though the
                            // root is itself a RelativeLayout.
                            RelativeLayout contentRoot = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                            if (contentRoot != null) {
                                viewId = AppResources.ViewIds.listTitle;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (titleView != null) {
                                    // The root is cast only after all seven lookups succeed, so a
                                    // root of another type throws ClassCastException here and not
                                    // earlier.
                                    return new ListFragmentBinding(
                                            (RelativeLayout) rootView,
                                            customImage,
                                            frameContainer,
                                            leftPanel,
                                            rightPanel,
                                            listView,
                                            contentRoot,
                                            titleView
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry name and throws
        // Resources.NotFoundException for an id these resources lack.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
