/*
 * Binds the edge-light item layout into typed references for its title, custom views, panels and
 * four labels. The inflate methods create the tree from AppResources.LayoutIds.itemEdgeLight and
 * pass the root to bind. bind runs eleven id lookups in a fixed order and stops at the first null,
 * throwing with that id. contentRoot alone is not looked up: it is the root itself cast to
 * RelativeLayout, so root and contentRoot always refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.lededge.AppResources;
import com.elrelin.lededge.views.CustomImage;
import com.elrelin.lededge.views.EdgeLightView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEdgeLightBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same object here and in contentRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final EdgeLightView edgeLightView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CustomImage customImage;

    @NonNull
    public final LinearLayout topPanel;

    /**
     * Same view as root, so changes made through either field act on one RelativeLayout, and no
     * child id is involved in obtaining it.
     */
    @NonNull
    public final RelativeLayout contentRoot;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * The four labels are searched one by one from labelView1 upward; if several are absent, the
     * exception names the lowest-numbered one, since the chain stops at the first null.
     */
    @NonNull
    public final TextView labelView1;

    @NonNull
    public final TextView labelView2;

    @NonNull
    public final TextView labelView3;

    @NonNull
    public final TextView labelView4;

    private ItemEdgeLightBinding(@NonNull RelativeLayout root, @NonNull TextView titleView,
            @NonNull EdgeLightView edgeLightView, @NonNull ImageView imageView,
            @NonNull CustomImage customImage, @NonNull LinearLayout topPanel,
            @NonNull RelativeLayout contentRoot, @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel, @NonNull TextView labelView1, @NonNull TextView labelView2,
            @NonNull TextView labelView3, @NonNull TextView labelView4) {
        this.root = root;
        this.titleView = titleView;
        this.edgeLightView = edgeLightView;
        this.imageView = imageView;
        this.customImage = customImage;
        this.topPanel = topPanel;
        this.contentRoot = contentRoot;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.labelView1 = labelView1;
        this.labelView2 = labelView2;
        this.labelView3 = labelView3;
        this.labelView4 = labelView4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemEdgeLightBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root's layout_ attributes yield no LayoutParams until
        // a container adds it.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ItemEdgeLightBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so inflate returns the item root for bind, while a non-null parent still
        // shapes its LayoutParams. attachToParent true needs a non-null parent, or addView throws
        // a NullPointerException.
        View rootView = layoutInflater.inflate(AppResources.LayoutIds.itemEdgeLight, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ItemEdgeLightBinding bind(@NonNull View rootView) {
        // viewId always holds the id of the lookup in progress, so after a null it names the
        // missing view. For example, if title, edge light and image are found but customImage is
        // not, the message names customImage and no panel or label is searched.
        int viewId = AppResources.ViewIds.edgeItemTitle;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (titleView != null) {
            viewId = AppResources.ViewIds.edgeLightView;
            // Each cast assumes the view under that id has the stated type; a mismatch throws
            // ClassCastException rather than the missing-view exception.
            EdgeLightView edgeLightView = (EdgeLightView) ViewBindings.findChildViewById(rootView, viewId);
            if (edgeLightView != null) {
                viewId = AppResources.ViewIds.edgeItemImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (imageView != null) {
                    viewId = AppResources.ViewIds.customImage;
                    CustomImage customImage = (CustomImage) ViewBindings.findChildViewById(rootView, viewId);
                    if (customImage != null) {
                        viewId = AppResources.ViewIds.edgeItemTopPanel;
                        LinearLayout topPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                        if (topPanel != null) {
                            // This root cast comes after the topPanel check, so it runs only once
                            // the first five views were found. A root that is not a RelativeLayout
                            // then throws ClassCastException before leftPanel is searched.
                            RelativeLayout contentRoot = (RelativeLayout) rootView;
                            viewId = AppResources.ViewIds.edgeItemLeftPanel;
                            LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                            if (leftPanel != null) {
                                viewId = AppResources.ViewIds.edgeItemRightPanel;
                                LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                if (rightPanel != null) {
                                    viewId = AppResources.ViewIds.edgeItemLabel1;
                                    TextView labelView1 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (labelView1 != null) {
                                        viewId = AppResources.ViewIds.edgeItemLabel2;
                                        TextView labelView2 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                        if (labelView2 != null) {
                                            viewId = AppResources.ViewIds.edgeItemLabel3;
                                            TextView labelView3 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                            if (labelView3 != null) {
                                                viewId = AppResources.ViewIds.edgeItemLabel4;
                                                TextView labelView4 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                if (labelView4 != null) {
                                                    // contentRoot is passed twice, as root and again as
                                                    // contentRoot, which is how the two fields come to
                                                    // share one view.
                                                    return new ItemEdgeLightBinding(
                                                            contentRoot,
                                                            titleView,
                                                            edgeLightView,
                                                            imageView,
                                                            customImage,
                                                            topPanel,
                                                            contentRoot,
                                                            leftPanel,
                                                            rightPanel,
                                                            labelView1,
                                                            labelView2,
                                                            labelView3,
                                                            labelView4
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
