/*
 * Gives typed access to the views of the frame_toolbar layout, so callers reach each label, icon,
 * holder and the toolbar without their own lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind finds each required child by ID in a fixed order and passes
 * them all to the private constructor. The root must be a FrameLayout. It is kept both as the
 * private root returned by getRoot and as the public frameLayout field, so the two refer to one
 * object. If any child is missing, bind throws rather than returning a binding with some fields
 * unset.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

import com.elrelin.commons.views.MyTextView;

public final class FrameToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as frameLayout, since bind casts rootView for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyTextView mainLabel;

  @NonNull
  public final RelativeLayout mainHolder;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final RelativeLayout firstHolder;

  @NonNull
  public final MyTextView firstLabel;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final RelativeLayout secondHolder;

  @NonNull
  public final MyTextView secondLabel;

  @NonNull
  public final RelativeLayout extraHolder;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final RelativeLayout thirdHolder;

  @NonNull
  public final MyTextView thirdLabel;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final RelativeLayout fourthHolder;

  @NonNull
  public final MyTextView fourthLabel;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it never takes part in the
   * missing-view check.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView fifthIcon;

  @NonNull
  public final RelativeLayout fifthHolder;

  @NonNull
  public final MyTextView fifthLabel;

  @NonNull
  public final MyTextView extraLabel;

  @NonNull
  public final RelativeLayout sixthHolder;

  @NonNull
  public final MyTextView sixthLabel;

  @NonNull
  public final AppCompatImageView compatImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so every field is non-null
   * once the object exists. Arguments are positional, so the order bind passes them in must match
   * this parameter list.
   */
  private FrameToolbarBinding(@NonNull FrameLayout rootView, @NonNull MyTextView mainLabel,
      @NonNull RelativeLayout mainHolder, @NonNull ImageView firstIcon,
      @NonNull RelativeLayout firstHolder, @NonNull MyTextView firstLabel,
      @NonNull ImageView secondIcon, @NonNull RelativeLayout secondHolder,
      @NonNull MyTextView secondLabel, @NonNull RelativeLayout extraHolder,
      @NonNull ImageView thirdIcon, @NonNull RelativeLayout thirdHolder,
      @NonNull MyTextView thirdLabel, @NonNull ImageView fourthIcon,
      @NonNull RelativeLayout fourthHolder, @NonNull MyTextView fourthLabel,
      @NonNull FrameLayout frameLayout, @NonNull ImageView fifthIcon,
      @NonNull RelativeLayout fifthHolder, @NonNull MyTextView fifthLabel,
      @NonNull MyTextView extraLabel, @NonNull RelativeLayout sixthHolder,
      @NonNull MyTextView sixthLabel, @NonNull AppCompatImageView compatImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainLabel = mainLabel;
    this.mainHolder = mainHolder;
    this.firstIcon = firstIcon;
    this.firstHolder = firstHolder;
    this.firstLabel = firstLabel;
    this.secondIcon = secondIcon;
    this.secondHolder = secondHolder;
    this.secondLabel = secondLabel;
    this.extraHolder = extraHolder;
    this.thirdIcon = thirdIcon;
    this.thirdHolder = thirdHolder;
    this.thirdLabel = thirdLabel;
    this.fourthIcon = fourthIcon;
    this.fourthHolder = fourthHolder;
    this.fourthLabel = fourthLabel;
    this.frameLayout = frameLayout;
    this.fifthIcon = fifthIcon;
    this.fifthHolder = fifthHolder;
    this.fifthLabel = fifthLabel;
    this.extraLabel = extraLabel;
    this.sixthHolder = sixthHolder;
    this.sixthLabel = sixthLabel;
    this.compatImage = compatImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with null and false: the root gets no layout params
    // from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching. The attach is done below only when asked, so it happens at most once. With
    // attachToParent true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.frame_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as a view passed to bind directly,
    // so both paths fail the same way on a missing child.
    return bind(root);
  }

  @NonNull
  public static FrameToolbarBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    // id is overwritten just before each lookup, so after a break it still holds the first ID that
    // was not found. For example, if toolbar_first_icon is absent, the third check breaks out, no
    // later lookup runs, and the message names toolbar_first_icon.
    missingId: {
      id = R.id.toolbar_main_label;
      // findChildViewById returns null when no view with this ID sits under rootView. Its generic
      // result is assigned to the declared type, so a view of another class under this ID fails
      // here with a ClassCastException instead.
      MyTextView mainLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_main_holder;
      RelativeLayout mainHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_first_holder;
      RelativeLayout firstHolder = ViewBindings.findChildViewById(rootView, id);
      if (firstHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_first_label;
      MyTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_second_holder;
      RelativeLayout secondHolder = ViewBindings.findChildViewById(rootView, id);
      if (secondHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_second_label;
      MyTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_extra_holder;
      RelativeLayout extraHolder = ViewBindings.findChildViewById(rootView, id);
      if (extraHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_third_holder;
      RelativeLayout thirdHolder = ViewBindings.findChildViewById(rootView, id);
      if (thirdHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_third_label;
      MyTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_fourth_icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_fourth_holder;
      RelativeLayout fourthHolder = ViewBindings.findChildViewById(rootView, id);
      if (fourthHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_fourth_label;
      MyTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // Placed after the fifteenth lookup, so a root that is not a FrameLayout throws
      // ClassCastException only once those fifteen views were found.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.toolbar_fifth_icon;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.toolbar_fifth_holder;
      RelativeLayout fifthHolder = ViewBindings.findChildViewById(rootView, id);
      if (fifthHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_fifth_label;
      MyTextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_extra_label;
      MyTextView extraLabel = ViewBindings.findChildViewById(rootView, id);
      if (extraLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_sixth_holder;
      RelativeLayout sixthHolder = ViewBindings.findChildViewById(rootView, id);
      if (sixthHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_sixth_label;
      MyTextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.toolbar_compat_image;
      AppCompatImageView compatImage = ViewBindings.findChildViewById(rootView, id);
      if (compatImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last of the 23 lookups; reaching the return below means each of them found its view.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for the private root, giving the same object already held in
      // frameLayout.
      return new FrameToolbarBinding((FrameLayout) rootView, mainLabel, mainHolder, firstIcon,
          firstHolder, firstLabel, secondIcon, secondHolder, secondLabel, extraHolder, thirdIcon,
          thirdHolder, thirdLabel, fourthIcon, fourthHolder, fourthLabel, frameLayout, fifthIcon,
          fifthHolder, fifthLabel, extraLabel, sixthHolder, sixthLabel, compatImage, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a binding; no partly built object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
