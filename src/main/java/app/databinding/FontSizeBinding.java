/*
 * Binds R.layout.activity_font_size, a FrameLayout-rooted screen, to 24 typed public fields.
 * inflate builds the layout detached and forwards its root to bind. bind looks each id up in field
 * order, stops at the first absent view and throws a NullPointerException naming it; otherwise it
 * passes every view to the private constructor. Because the constructor is reachable only from
 * bind, a FontSizeBinding exists only when all 24 views were found, and its fields never change
 * afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.xw.repo.BubbleSeekBar;

public final class FontSizeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as FrameLayout; bind casts
   * the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MyBannerView banner;

  @NonNull
  public final MyTextView changeFontLabel;

  @NonNull
  public final ConstraintLayout containerFontSize;

  @NonNull
  public final MyTextView fontLarge;

  @NonNull
  public final MyTextView fontLarger;

  @NonNull
  public final MyTextView fontNormal;

  @NonNull
  public final MyTextView fontSmall;

  @NonNull
  public final RadioGroup groupListFont;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final MyTextView labelSize;

  @NonNull
  public final RelativeLayout layoutChangeFont;

  @NonNull
  public final RelativeLayout layoutChangeSize;

  @NonNull
  public final LinearLayout layoutListFont;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final RecyclerView recycleExampleChange;

  @NonNull
  public final BubbleSeekBar seekBar;

  @NonNull
  public final LinearLayout snipSize;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final MyTextView tvChangeFont;

  @NonNull
  public final MyTextView tvListFont;

  @NonNull
  public final MyTextView tvNameSize;

  /**
   * Typed as plain View, so whatever class the layout uses under R.id.viewCover is accepted
   * without a cast failure.
   */
  @NonNull
  public final View viewCover;

  /**
   * Private, so bind is the only way to get an instance; it does no checks of its own and relies
   * on bind having verified every argument.
   */
  private FontSizeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MyBannerView banner, @NonNull MyTextView changeFontLabel,
      @NonNull ConstraintLayout containerFontSize, @NonNull MyTextView fontLarge,
      @NonNull MyTextView fontLarger, @NonNull MyTextView fontNormal, @NonNull MyTextView fontSmall,
      @NonNull RadioGroup groupListFont, @NonNull AppCompatImageView imgBackground,
      @NonNull MyTextView labelSize, @NonNull RelativeLayout layoutChangeFont,
      @NonNull RelativeLayout layoutChangeSize, @NonNull LinearLayout layoutListFont,
      @NonNull RelativeLayout layoutMain, @NonNull RecyclerView recycleExampleChange,
      @NonNull BubbleSeekBar seekBar, @NonNull LinearLayout snipSize, @NonNull Toolbar toolbar,
      @NonNull TextView tvApply, @NonNull MyTextView tvChangeFont, @NonNull MyTextView tvListFont,
      @NonNull MyTextView tvNameSize, @NonNull View viewCover) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.changeFontLabel = changeFontLabel;
    this.containerFontSize = containerFontSize;
    this.fontLarge = fontLarge;
    this.fontLarger = fontLarger;
    this.fontNormal = fontNormal;
    this.fontSmall = fontSmall;
    this.groupListFont = groupListFont;
    this.imgBackground = imgBackground;
    this.labelSize = labelSize;
    this.layoutChangeFont = layoutChangeFont;
    this.layoutChangeSize = layoutChangeSize;
    this.layoutListFont = layoutListFont;
    this.layoutMain = layoutMain;
    this.recycleExampleChange = recycleExampleChange;
    this.seekBar = seekBar;
    this.snipSize = snipSize;
    this.toolbar = toolbar;
    this.tvApply = tvApply;
    this.tvChangeFont = tvChangeFont;
    this.tvListFont = tvListFont;
    this.tvNameSize = tvNameSize;
    this.viewCover = viewCover;
  }

  /**
   * Returns the FrameLayout that bind received; placing it on screen is left to the caller unless
   * inflate attached it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no layout parameters
    // from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so that inflate returns the inflated
    // FrameLayout itself; with true it would return parent, and bind would search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_font_size, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in field order, and the first null breaks out of the block; if both appbar and
      // banner were absent, only appbar would be reported.
      id = R.id.appbar;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another class under this id throws ClassCastException here rather than the
      // missing-view exception.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.change_font_label;
      MyTextView changeFontLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeFontLabel == null) {
        break missingId;
      }

      id = R.id.container_font_size;
      ConstraintLayout containerFontSize = ViewBindings.findChildViewById(rootView, id);
      if (containerFontSize == null) {
        break missingId;
      }

      id = R.id.font_large;
      MyTextView fontLarge = ViewBindings.findChildViewById(rootView, id);
      if (fontLarge == null) {
        break missingId;
      }

      id = R.id.font_larger;
      MyTextView fontLarger = ViewBindings.findChildViewById(rootView, id);
      if (fontLarger == null) {
        break missingId;
      }

      id = R.id.font_normal;
      MyTextView fontNormal = ViewBindings.findChildViewById(rootView, id);
      if (fontNormal == null) {
        break missingId;
      }

      id = R.id.font_small;
      MyTextView fontSmall = ViewBindings.findChildViewById(rootView, id);
      if (fontSmall == null) {
        break missingId;
      }

      id = R.id.group_list_font;
      RadioGroup groupListFont = ViewBindings.findChildViewById(rootView, id);
      if (groupListFont == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.label_size;
      MyTextView labelSize = ViewBindings.findChildViewById(rootView, id);
      if (labelSize == null) {
        break missingId;
      }

      id = R.id.layout_change_font;
      RelativeLayout layoutChangeFont = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeFont == null) {
        break missingId;
      }

      id = R.id.layout_change_size;
      RelativeLayout layoutChangeSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeSize == null) {
        break missingId;
      }

      id = R.id.layout_list_font;
      LinearLayout layoutListFont = ViewBindings.findChildViewById(rootView, id);
      if (layoutListFont == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // bind only locates this RecyclerView and sets no adapter on it; that is left to the caller.
      id = R.id.recycle_example_change;
      RecyclerView recycleExampleChange = ViewBindings.findChildViewById(rootView, id);
      if (recycleExampleChange == null) {
        break missingId;
      }

      // Like every field, the seek bar is only found and stored; this class sets no listener or
      // range on it.
      id = R.id.seek_bar;
      BubbleSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.snip_size;
      LinearLayout snipSize = ViewBindings.findChildViewById(rootView, id);
      if (snipSize == null) {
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

      id = R.id.tv_change_font;
      MyTextView tvChangeFont = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeFont == null) {
        break missingId;
      }

      id = R.id.tv_list_font;
      MyTextView tvListFont = ViewBindings.findChildViewById(rootView, id);
      if (tvListFont == null) {
        break missingId;
      }

      id = R.id.tv_name_size;
      MyTextView tvNameSize = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSize == null) {
        break missingId;
      }

      // This is the last lookup; if it fails, id holds R.id.viewCover when control reaches the
      // exception below.
      id = R.id.viewCover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      // Arguments must stay in constructor order: nine are MyTextView and three are
      // RelativeLayout, so swapping two of the same type would still compile but bind the wrong
      // views.
      return new FontSizeBinding((FrameLayout) rootView, appBar, banner, changeFontLabel,
          containerFontSize, fontLarge, fontLarger, fontNormal, fontSmall, groupListFont,
          imgBackground, labelSize, layoutChangeFont, layoutChangeSize, layoutListFont, layoutMain,
          recycleExampleChange, seekBar, snipSize, toolbar, tvApply, tvChangeFont, tvListFont,
          tvNameSize, viewCover);
    }
    // The message comes from the failed id. For example, if font_small were absent, the seven
    // lookups before it would succeed and the message would name font_small.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
