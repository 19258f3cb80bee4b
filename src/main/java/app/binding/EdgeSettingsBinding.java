/*
 * Binds a settings row layout with a LinearLayout root holding a nested container, several texts,
 * two RelativeLayout panels, a SeekBar and min and max labels. Both inflate overloads pass the
 * inflated view to bind. bind resolves each child in a fixed order and throws on the first missing
 * id, so a caller sees only one missing view per failure. The root is held both as root and as
 * content, while container is a separate child found by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.lededge.AppResources;

public final class EdgeSettingsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * Unlike content, found by id beneath the root rather than being the root itself.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * The root view itself, cast in bind, and the same object that getRoot returns.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final RelativeLayout leftPanel;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView minLabel;

    @NonNull
    public final TextView maxLabel;

    /**
     * Private, so only bind constructs instances, after every lookup has succeeded; no field is
     * ever null.
     */
    private EdgeSettingsBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout container,
            @NonNull LinearLayout content,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView valueView,
            @NonNull RelativeLayout leftPanel,
            @NonNull TextView labelView,
            @NonNull RelativeLayout rightPanel,
            @NonNull SeekBar seekBar,
            @NonNull TextView minLabel,
            @NonNull TextView maxLabel
    ) {
        this.root = root;
        this.container = container;
        this.content = content;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.leftPanel = leftPanel;
        this.labelView = labelView;
        this.rightPanel = rightPanel;
        this.seekBar = seekBar;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EdgeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EdgeSettingsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is used only for layout params during inflation; addView below needs a
        // non-null parent whenever attachToParent is true.
        View view = inflater.inflate(AppResources.LayoutIds.edgeSettingsLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static EdgeSettingsBinding bind(@NonNull View view) {
        // Lookups run through container, title, subtitle, value, left panel, label, right panel,
        // seek bar, min label and max label in that order. For example, with only the seek bar
        // missing, the first seven succeed and bind throws naming seekBarId.
        int id = AppResources.ViewIds.containerId;

        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (container == null) {
            id = AppResources.ViewIds.containerId;
            throw missingId(view, id);
        }
        // Cast here, after container is found but before the texts, so a non-LinearLayout root
        // with a container present fails with ClassCastException before any further lookup.
        LinearLayout content = (LinearLayout) view;

        id = AppResources.ViewIds.titleId;
        TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleView == null) {
            id = AppResources.ViewIds.titleId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.subtitleId;
        TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
        if (subtitleView == null) {
            id = AppResources.ViewIds.subtitleId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.valueId;
        TextView valueView = (TextView) ViewBindings.findChildViewById(view, id);
        if (valueView == null) {
            id = AppResources.ViewIds.valueId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.leftPanelId;
        RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (leftPanel == null) {
            id = AppResources.ViewIds.leftPanelId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.labelId;
        TextView labelView = (TextView) ViewBindings.findChildViewById(view, id);
        if (labelView == null) {
            id = AppResources.ViewIds.labelId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.rightPanelId;
        RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (rightPanel == null) {
            id = AppResources.ViewIds.rightPanelId;
            throw missingId(view, id);
        }

        // bind sets no range or listener on the SeekBar; it is stored as found.
        id = AppResources.ViewIds.seekBarId;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, id);
        if (seekBar == null) {
            id = AppResources.ViewIds.seekBarId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.minLabelId;
        TextView minLabel = (TextView) ViewBindings.findChildViewById(view, id);
        if (minLabel == null) {
            id = AppResources.ViewIds.minLabelId;
            throw missingId(view, id);
        }

        id = AppResources.ViewIds.maxLabelId;
        TextView maxLabel = (TextView) ViewBindings.findChildViewById(view, id);
        if (maxLabel == null) {
            id = AppResources.ViewIds.maxLabelId;
            throw missingId(view, id);
        }

        // The root is cast again and passed as root, while content holds the earlier cast of the
        // same view.
        return new EdgeSettingsBinding(
                (LinearLayout) view,
                container,
                content,
                titleView,
                subtitleView,
                valueView,
                leftPanel,
                labelView,
                rightPanel,
                seekBar,
                minLabel,
                maxLabel
        );
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, int id) {
        String resName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + resName);
    }
}
