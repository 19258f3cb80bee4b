/*
 * Wraps the color picker layout, whose root is a ScrollView, by finding twenty child views by
 * resource id and keeping them in final fields, so callers reach them without repeated lookups.
 * Both inflate methods create the layout and hand it to bind, and bind can also be called directly
 * on a root that is already inflated. bind checks each id in a fixed order and stops at the first
 * one it cannot find. It then throws a NullPointerException that names that id, so a binding that
 * is returned always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.ColorPickerSquare;
import com.elrelin.commons.views.MyEditText;
import com.elrelin.commons.views.MyTextView;

public final class ColorPickerBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same ScrollView here and to the public scrollView
     * field, so both fields point to one object.
     */
    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final RelativeLayout bottomHolder;
    @NonNull
    public final ImageView cursorImage;
    @NonNull
    public final ImageView hexArrowImage;
    @NonNull
    public final RelativeLayout hexCodesHolder;
    @NonNull
    public final RelativeLayout pickerHolder;
    @NonNull
    public final ImageView hueImage;
    @NonNull
    public final ImageView hueCursorImage;
    @NonNull
    public final ImageView newColorImage;
    @NonNull
    public final MyEditText newHexInput;
    @NonNull
    public final MyTextView newHexLabel;
    @NonNull
    public final ImageView oldColorImage;
    @NonNull
    public final MyTextView oldHexLabel;
    /**
     * This is the root view again, not a separate nested ScrollView, because bind fills it from
     * the cast of the root rather than from an id lookup.
     */
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ColorPickerSquare colorSquare;
    @NonNull
    public final RelativeLayout topHolder;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView useDefaultText;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null; the constructor just stores them in the order they are declared.
     */
    private ColorPickerBinding(
            @NonNull ScrollView rootScrollView,
            @NonNull ImageView arrowImage,
            @NonNull RelativeLayout bottomHolder,
            @NonNull ImageView cursorImage,
            @NonNull ImageView hexArrowImage,
            @NonNull RelativeLayout hexCodesHolder,
            @NonNull RelativeLayout pickerHolder,
            @NonNull ImageView hueImage,
            @NonNull ImageView hueCursorImage,
            @NonNull ImageView newColorImage,
            @NonNull MyEditText newHexInput,
            @NonNull MyTextView newHexLabel,
            @NonNull ImageView oldColorImage,
            @NonNull MyTextView oldHexLabel,
            @NonNull ScrollView scrollView,
            @NonNull ColorPickerSquare colorSquare,
            @NonNull RelativeLayout topHolder,
            @NonNull android.widget.LinearLayout footerLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView useDefaultText
    ) {
        this.rootScrollView = rootScrollView;
        this.arrowImage = arrowImage;
        this.bottomHolder = bottomHolder;
        this.cursorImage = cursorImage;
        this.hexArrowImage = hexArrowImage;
        this.hexCodesHolder = hexCodesHolder;
        this.pickerHolder = pickerHolder;
        this.hueImage = hueImage;
        this.hueCursorImage = hueCursorImage;
        this.newColorImage = newColorImage;
        this.newHexInput = newHexInput;
        this.newHexLabel = newHexLabel;
        this.oldColorImage = oldColorImage;
        this.oldHexLabel = oldHexLabel;
        this.scrollView = scrollView;
        this.colorSquare = colorSquare;
        this.topHolder = topHolder;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.useDefaultText = useDefaultText;
    }

    /**
     * Returns the root view exactly as given to bind, typed as ScrollView because bind casts it to
     * that type.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootScrollView;
    }

    /**
     * Looks up each required view under the given root by id and builds the binding only if every
     * lookup finds a view.
     */
    @NonNull
    public static ColorPickerBinding bind(@NonNull View view) {
        // Set before each lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Labeled block: any break jumps past the return to the throw below. The block can only be
        // left normally through its return, so the throw runs only after a failed lookup.
        missing_id:
        {
            id = R.id.color_picker_arrow;
            ImageView arrowImage = ViewBindings.findChildViewById(view, id);
            if (arrowImage == null) {
                break missing_id;
            }
            id = R.id.color_picker_bottom_holder;
            RelativeLayout bottomHolder = ViewBindings.findChildViewById(view, id);
            if (bottomHolder == null) {
                break missing_id;
            }
            id = R.id.color_picker_cursor;
            ImageView cursorImage = ViewBindings.findChildViewById(view, id);
            if (cursorImage == null) {
                break missing_id;
            }
            id = R.id.color_picker_hex_arrow;
            ImageView hexArrowImage = ViewBindings.findChildViewById(view, id);
            if (hexArrowImage == null) {
                break missing_id;
            }
            id = R.id.color_picker_hex_codes_holder;
            RelativeLayout hexCodesHolder = ViewBindings.findChildViewById(view, id);
            if (hexCodesHolder == null) {
                break missing_id;
            }
            id = R.id.color_picker_holder;
            RelativeLayout pickerHolder = ViewBindings.findChildViewById(view, id);
            if (pickerHolder == null) {
                break missing_id;
            }
            id = R.id.color_picker_hue;
            ImageView hueImage = ViewBindings.findChildViewById(view, id);
            if (hueImage == null) {
                break missing_id;
            }
            id = R.id.color_picker_hue_cursor;
            ImageView hueCursorImage = ViewBindings.findChildViewById(view, id);
            if (hueCursorImage == null) {
                break missing_id;
            }
            id = R.id.color_picker_new_color;
            ImageView newColorImage = ViewBindings.findChildViewById(view, id);
            if (newColorImage == null) {
                break missing_id;
            }
            id = R.id.color_picker_new_hex;
            MyEditText newHexInput = ViewBindings.findChildViewById(view, id);
            if (newHexInput == null) {
                break missing_id;
            }
            id = R.id.color_picker_new_hex_label;
            MyTextView newHexLabel = ViewBindings.findChildViewById(view, id);
            if (newHexLabel == null) {
                break missing_id;
            }
            id = R.id.color_picker_old_color;
            ImageView oldColorImage = ViewBindings.findChildViewById(view, id);
            if (oldColorImage == null) {
                break missing_id;
            }
            id = R.id.color_picker_old_hex;
            MyTextView oldHexLabel = ViewBindings.findChildViewById(view, id);
            if (oldHexLabel == null) {
                break missing_id;
            }
            // The root is cast rather than looked up, so a root that is not a ScrollView throws
            // ClassCastException here instead of the missing-view error. The cast does not change
            // id, so an error reported after it still names the correct view.
            ScrollView scrollView = (ScrollView) view;
            id = R.id.color_picker_square;
            ColorPickerSquare colorSquare = ViewBindings.findChildViewById(view, id);
            if (colorSquare == null) {
                break missing_id;
            }
            id = R.id.color_picker_top_holder;
            RelativeLayout topHolder = ViewBindings.findChildViewById(view, id);
            if (topHolder == null) {
                break missing_id;
            }
            id = R.id.color_picker_footer;
            android.widget.LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) {
                break missing_id;
            }
            id = R.id.color_picker_title;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missing_id;
            }
            id = R.id.color_picker_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missing_id;
            }
            // This id lacks the color_picker prefix of the others, but it is still required under
            // the same root, and bind fails if the layout omits it.
            id = R.id.tvUseDefault;
            TextView useDefaultText = ViewBindings.findChildViewById(view, id);
            if (useDefaultText == null) {
                break missing_id;
            }

            // scrollView is passed twice: once as the private root and once as the public
            // scrollView field.
            return new ColorPickerBinding(
                    scrollView,
                    arrowImage,
                    bottomHolder,
                    cursorImage,
                    hexArrowImage,
                    hexCodesHolder,
                    pickerHolder,
                    hueImage,
                    hueCursorImage,
                    newColorImage,
                    newHexInput,
                    newHexLabel,
                    oldColorImage,
                    oldHexLabel,
                    scrollView,
                    colorSquare,
                    topHolder,
                    footerLayout,
                    titleText,
                    subtitleText,
                    useDefaultText
            );
        }
        // Reached only through a break. For example, if color_picker_hue is absent, id still holds
        // R.id.color_picker_hue and the message ends with that resource's full name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorPickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so parent only supplies layout parameters. The view is added
        // through addView only when attachToParent is true, which requires parent to be non-null
        // in that case.
        View view = inflater.inflate(R.layout.color_picker, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs on the same view whether or not it was attached, and it throws if the inflated
        // layout lacks any required id.
        return bind(view);
    }
}
