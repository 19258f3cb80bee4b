/*
 * Binds a panel layout holding a seek bar, its value and caption texts, two buttons and several
 * rows into typed references. The inflate methods build the tree from
 * AppResources.LayoutIds.seekBarPanel and pass its root to bind. bind checks nine ids in order and
 * throws, naming the first one not found. fourthRow is not looked up: bind passes the root
 * LinearLayout for it, so root and fourthRow are the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.lededge.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeekBarPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final LinearLayout thirdRow;

    /**
     * Holds the root LinearLayout itself; bind searches no id for it, so binding succeeds without
     * any child that has a fourth-row id.
     */
    @NonNull
    public final LinearLayout fourthRow;

    private SeekBarPanelBinding(@NonNull LinearLayout root, @NonNull Button positiveButton,
            @NonNull Button negativeButton, @NonNull RelativeLayout firstRow,
            @NonNull TextView titleView, @NonNull RelativeLayout secondRow,
            @NonNull SeekBar seekBar, @NonNull TextView valueView, @NonNull TextView captionView,
            @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.firstRow = firstRow;
        this.titleView = titleView;
        this.secondRow = secondRow;
        this.seekBar = seekBar;
        this.valueView = valueView;
        this.captionView = captionView;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SeekBarPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, the root's layout_ attributes give no LayoutParams until a container
        // adds the view.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static SeekBarPanelBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the panel root because attach is false, while a non-null parent still
        // yields fitting LayoutParams. attachToParent true needs a non-null parent, or addView
        // throws a NullPointerException.
        View rootView = layoutInflater.inflate(AppResources.LayoutIds.seekBarPanel, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static SeekBarPanelBinding bind(@NonNull View rootView) {
        // viewId is overwritten before every lookup, so it names whichever lookup returned null.
        // For example, if both buttons and firstRow are found but the title is absent, the message
        // names seekTitle and the seek bar is never searched.
        int viewId = AppResources.ViewIds.seekPositiveButton;
        Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (positiveButton != null) {
            viewId = AppResources.ViewIds.seekNegativeButton;
            Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
            if (negativeButton != null) {
                viewId = AppResources.ViewIds.seekFirstRow;
                RelativeLayout firstRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                if (firstRow != null) {
                    viewId = AppResources.ViewIds.seekTitle;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (titleView != null) {
                        viewId = AppResources.ViewIds.seekSecondRow;
                        RelativeLayout secondRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                        if (secondRow != null) {
                            viewId = AppResources.ViewIds.seekBar;
                            // The cast assumes the seekBar id belongs to a SeekBar; any other type
                            // throws ClassCastException instead of the missing-view exception.
                            SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, viewId);
                            if (seekBar != null) {
                                viewId = AppResources.ViewIds.seekValue;
                                TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                if (valueView != null) {
                                    viewId = AppResources.ViewIds.seekCaption;
                                    TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (captionView != null) {
                                        viewId = AppResources.ViewIds.seekThirdRow;
                                        // thirdRow is the last lookup; once it succeeds, bind can
                                        // no longer throw the missing-view exception, only
                                        // ClassCastException from the root casts.
                                        LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                        if (thirdRow != null) {
                                            // rootView is cast to LinearLayout twice, for root and
                                            // for fourthRow, and both casts give the same object.
                                            return new SeekBarPanelBinding(
                                                    (LinearLayout) rootView,
                                                    positiveButton,
                                                    negativeButton,
                                                    firstRow,
                                                    titleView,
                                                    secondRow,
                                                    seekBar,
                                                    valueView,
                                                    captionView,
                                                    thirdRow,
                                                    (LinearLayout) rootView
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
        // getResourceName returns the package:type/entry name and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
