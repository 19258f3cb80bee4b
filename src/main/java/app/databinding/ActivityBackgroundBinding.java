/*
 * Inflates or wraps the background-settings layout and exposes each of its required child views as
 * a final field. The inflate overloads build the view tree from R.layout.activity_background and
 * pass it to bind. bind looks up every child by id and stops at the first one that is absent; if
 * all are found, it passes them to the private constructor. Callers therefore get either a fully
 * populated binding whose fields are all non-null, or a NullPointerException that names the
 * missing id. The root view is kept private and is reached through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBackgroundBinding implements ViewBinding {
  /**
   * The view the binding was built from, which is the same object passed to bind, cast to
   * FrameLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * This and the following public fields are set once in the constructor and hold references to
   * views inside the bound tree rather than separate objects.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MyBannerView banner;

  @NonNull
  public final ConstraintLayout containerChangeBackground;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final AppCompatImageView imgBackgroundContain;

  @NonNull
  public final ImageView imgBlur;

  @NonNull
  public final ImageView imgBrightness;

  @NonNull
  public final ImageView imgColorCircle;

  @NonNull
  public final ImageView imgColorGradient;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final RelativeLayout layoutBackgroundBlur;

  @NonNull
  public final LinearLayout layoutColor;

  @NonNull
  public final LinearLayout layoutGradient;

  @NonNull
  public final LinearLayout layoutPicture;

  @NonNull
  public final RecyclerView recycleColors;

  @NonNull
  public final RecyclerView recycleRecentExample;

  @NonNull
  public final SeekBar seekBarBlur;

  @NonNull
  public final SeekBar seekBarBrightness;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final MyTextView tvLabelColor;

  @NonNull
  public final MyTextView tvLabelGradient;

  @NonNull
  public final MyTextView tvLabelPicture;

  @NonNull
  public final ConstraintLayout viewItem;

  @NonNull
  public final LinearLayout viewTypeBackground;

  /**
   * Only bind calls this constructor, and only after checking that every argument was found, so
   * each field is non-null once construction ends.
   */
  private ActivityBackgroundBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MyBannerView banner, @NonNull ConstraintLayout containerChangeBackground,
      @NonNull ImageView imgBackground, @NonNull AppCompatImageView imgBackgroundContain,
      @NonNull ImageView imgBlur, @NonNull ImageView imgBrightness,
      @NonNull ImageView imgColorCircle, @NonNull ImageView imgColorGradient,
      @NonNull ImageView imgPicture, @NonNull RelativeLayout layoutBackgroundBlur,
      @NonNull LinearLayout layoutColor, @NonNull LinearLayout layoutGradient,
      @NonNull LinearLayout layoutPicture, @NonNull RecyclerView recycleColors,
      @NonNull RecyclerView recycleRecentExample, @NonNull SeekBar seekBarBlur,
      @NonNull SeekBar seekBarBrightness, @NonNull Toolbar toolbar, @NonNull TextView tvApply,
      @NonNull MyTextView tvLabelColor, @NonNull MyTextView tvLabelGradient,
      @NonNull MyTextView tvLabelPicture, @NonNull ConstraintLayout viewItem,
      @NonNull LinearLayout viewTypeBackground) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.containerChangeBackground = containerChangeBackground;
    this.imgBackground = imgBackground;
    this.imgBackgroundContain = imgBackgroundContain;
    this.imgBlur = imgBlur;
    this.imgBrightness = imgBrightness;
    this.imgColorCircle = imgColorCircle;
    this.imgColorGradient = imgColorGradient;
    this.imgPicture = imgPicture;
    this.layoutBackgroundBlur = layoutBackgroundBlur;
    this.layoutColor = layoutColor;
    this.layoutGradient = layoutGradient;
    this.layoutPicture = layoutPicture;
    this.recycleColors = recycleColors;
    this.recycleRecentExample = recycleRecentExample;
    this.seekBarBlur = seekBarBlur;
    this.seekBarBrightness = seekBarBrightness;
    this.toolbar = toolbar;
    this.tvApply = tvApply;
    this.tvLabelColor = tvLabelColor;
    this.tvLabelGradient = tvLabelGradient;
    this.tvLabelPicture = tvLabelPicture;
    this.viewItem = viewItem;
    this.viewTypeBackground = viewTypeBackground;
  }

  /**
   * Returns the FrameLayout at the top of the bound tree; the typed return narrows the View return
   * type declared by ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent container.
   */
  @NonNull
  public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly to add the
   * new root; when it is false, parent may be null.
   */
  @NonNull
  public static ActivityBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching separately below lets the inflater still use parent to
    // build layout params for the root, while this method decides for itself whether to add the
    // root.
    View root = inflater.inflate(R.layout.activity_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing child throws only
    // after the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, but the root must be a FrameLayout and all twenty-five
   * required ids must be present beneath it.
   */
  @NonNull
  public static ActivityBackgroundBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so that it can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id whose view was
    // null. For example, if both banner and toolbar are absent, the sequence reaches banner first,
    // so the error names banner and never toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.container_change_background;
      ConstraintLayout containerChangeBackground = ViewBindings.findChildViewById(rootView, id);
      if (containerChangeBackground == null) {
        break missingId;
      }

      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      // R.id names must match the layout exactly, so this camel-cased id must be renamed on both
      // sides together or this lookup fails.
      id = R.id.imgBackgroundContain;
      AppCompatImageView imgBackgroundContain = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundContain == null) {
        break missingId;
      }

      id = R.id.img_blur;
      ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.img_brightness;
      ImageView imgBrightness = ViewBindings.findChildViewById(rootView, id);
      if (imgBrightness == null) {
        break missingId;
      }

      id = R.id.img_color_circle;
      ImageView imgColorCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgColorCircle == null) {
        break missingId;
      }

      id = R.id.img_color_gradient;
      ImageView imgColorGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgColorGradient == null) {
        break missingId;
      }

      id = R.id.img_picture;
      ImageView imgPicture = ViewBindings.findChildViewById(rootView, id);
      if (imgPicture == null) {
        break missingId;
      }

      id = R.id.layout_background_blur;
      RelativeLayout layoutBackgroundBlur = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundBlur == null) {
        break missingId;
      }

      id = R.id.layout_color;
      LinearLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.layout_gradient;
      LinearLayout layoutGradient = ViewBindings.findChildViewById(rootView, id);
      if (layoutGradient == null) {
        break missingId;
      }

      id = R.id.layout_picture;
      LinearLayout layoutPicture = ViewBindings.findChildViewById(rootView, id);
      if (layoutPicture == null) {
        break missingId;
      }

      id = R.id.recycle_colors;
      RecyclerView recycleColors = ViewBindings.findChildViewById(rootView, id);
      if (recycleColors == null) {
        break missingId;
      }

      id = R.id.recycle_recent_example;
      RecyclerView recycleRecentExample = ViewBindings.findChildViewById(rootView, id);
      if (recycleRecentExample == null) {
        break missingId;
      }

      id = R.id.seek_bar_blur;
      SeekBar seekBarBlur = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBlur == null) {
        break missingId;
      }

      id = R.id.seek_bar_brightness;
      SeekBar seekBarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrightness == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_label_color;
      MyTextView tvLabelColor = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelColor == null) {
        break missingId;
      }

      id = R.id.tv_label_gradient;
      MyTextView tvLabelGradient = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelGradient == null) {
        break missingId;
      }

      id = R.id.tv_label_picture;
      MyTextView tvLabelPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPicture == null) {
        break missingId;
      }

      id = R.id.view_item;
      ConstraintLayout viewItem = ViewBindings.findChildViewById(rootView, id);
      if (viewItem == null) {
        break missingId;
      }

      id = R.id.view_type_background;
      LinearLayout viewTypeBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeBackground == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a FrameLayout
      // raises ClassCastException rather than the missing-view error.
      return new ActivityBackgroundBinding((FrameLayout) rootView, appBar, banner,
          containerChangeBackground, imgBackground, imgBackgroundContain, imgBlur, imgBrightness,
          imgColorCircle, imgColorGradient, imgPicture, layoutBackgroundBlur, layoutColor,
          layoutGradient, layoutPicture, recycleColors, recycleRecentExample, seekBarBlur,
          seekBarBrightness, toolbar, tvApply, tvLabelColor, tvLabelGradient, tvLabelPicture,
          viewItem, viewTypeBackground);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message names the view by its layout id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise made by bind and by both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
