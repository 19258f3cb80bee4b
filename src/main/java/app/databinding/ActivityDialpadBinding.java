/*
 * Holds typed references to the views of the activity_dialpad layout so callers can reach them
 * without repeated id lookups. Callers get an instance through an inflate overload, which inflates
 * R.layout.activity_dialpad and passes the new root to bind, or by calling bind on a root view
 * they already have. bind looks up each required child by id in a fixed order and either builds
 * the binding or throws NullPointerException naming the first id it could not find. The
 * dialpad_wrapper child is wrapped in its own DialpadBinding, so the views inside it are reached
 * through that nested object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.DialPadImageView;
import com.elrelin.commons.views.MyEditText;
import com.elrelin.commons.views.MyRecyclerView;
import com.elrelin.commons.views.MyTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

/**
 * Instances never change which views they point to: every field is final and set once by the
 * private constructor, and only bind calls that constructor.
 */
public final class ActivityDialpadBinding implements androidx.viewbinding.ViewBinding {
  /**
   * This is the same object as dialpadRoot, because bind passes rootView for both, so getRoot and
   * dialpadRoot return one view.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final AppBarLayout appbar;

  @androidx.annotation.NonNull
  public final ImageView dialpadCallButton;

  @androidx.annotation.NonNull
  public final ImageView dialpadClearChar;

  @androidx.annotation.NonNull
  public final View dialpadDivider;

  @androidx.annotation.NonNull
  public final ConstraintLayout dialpadRoot;

  @androidx.annotation.NonNull
  public final MyEditText dialpadInput;

  @androidx.annotation.NonNull
  public final MyRecyclerView dialpadList;

  @androidx.annotation.NonNull
  public final MyTextView dialpadPlaceholder;

  /**
   * Holds the nested binding that bind creates for the view with id dialpad_wrapper, rather than
   * that view itself.
   */
  @androidx.annotation.NonNull
  public final DialpadBinding dialpadWrapper;

  @androidx.annotation.NonNull
  public final AppCompatImageView imgBackground;

  @androidx.annotation.NonNull
  public final DialPadImageView imgBackgroundCall;

  @androidx.annotation.NonNull
  public final ImageView imgBackgroundClearChar;

  @androidx.annotation.NonNull
  public final FrameLayout layoutDialpadCallButton;

  @androidx.annotation.NonNull
  public final FrameLayout layoutDialpadClearChar;

  @androidx.annotation.NonNull
  public final ConstraintLayout layoutDialpadInput;

  @androidx.annotation.NonNull
  public final FastScrollerView letterFastscroller;

  @androidx.annotation.NonNull
  public final FastScrollerThumbView letterFastscrollerThumb;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  /**
   * Takes views that bind has already found and checked for null; the constructor performs no
   * checks of its own.
   */
  private ActivityDialpadBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull AppBarLayout appbar, @androidx.annotation.NonNull ImageView dialpadCallButton,
      @androidx.annotation.NonNull ImageView dialpadClearChar, @androidx.annotation.NonNull View dialpadDivider,
      @androidx.annotation.NonNull ConstraintLayout dialpadRoot,
      @androidx.annotation.NonNull MyEditText dialpadInput, @androidx.annotation.NonNull MyRecyclerView dialpadList,
      @androidx.annotation.NonNull MyTextView dialpadPlaceholder,
      @androidx.annotation.NonNull DialpadBinding dialpadWrapper,
      @androidx.annotation.NonNull AppCompatImageView imgBackground,
      @androidx.annotation.NonNull DialPadImageView imgBackgroundCall,
      @androidx.annotation.NonNull ImageView imgBackgroundClearChar,
      @androidx.annotation.NonNull FrameLayout layoutDialpadCallButton,
      @androidx.annotation.NonNull FrameLayout layoutDialpadClearChar,
      @androidx.annotation.NonNull ConstraintLayout layoutDialpadInput,
      @androidx.annotation.NonNull FastScrollerView letterFastscroller,
      @androidx.annotation.NonNull FastScrollerThumbView letterFastscrollerThumb,
      @androidx.annotation.NonNull Toolbar toolbar) {
    this.root = root;
    this.appbar = appbar;
    this.dialpadCallButton = dialpadCallButton;
    this.dialpadClearChar = dialpadClearChar;
    this.dialpadDivider = dialpadDivider;
    this.dialpadRoot = dialpadRoot;
    this.dialpadInput = dialpadInput;
    this.dialpadList = dialpadList;
    this.dialpadPlaceholder = dialpadPlaceholder;
    this.dialpadWrapper = dialpadWrapper;
    this.imgBackground = imgBackground;
    this.imgBackgroundCall = imgBackgroundCall;
    this.imgBackgroundClearChar = imgBackgroundClearChar;
    this.layoutDialpadCallButton = layoutDialpadCallButton;
    this.layoutDialpadClearChar = layoutDialpadClearChar;
    this.layoutDialpadInput = layoutDialpadInput;
    this.letterFastscroller = letterFastscroller;
    this.letterFastscrollerThumb = letterFastscrollerThumb;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ActivityDialpadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityDialpadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by hand below, while a non-null
    // parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_dialpad, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding covers the same views whether or not
    // they were added to the parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityDialpadBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // The labeled block lets any failed lookup break straight to the throw that follows it; only a
    // complete set of views reaches the return inside.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no descendant of rootView carries the id; the first
      // such miss ends the lookups, so later ids are never checked.
      if (appbar == null) {
        break missingId;
      }

      id = R.id.dialpad_call_button;
      ImageView dialpadCallButton = ViewBindings.findChildViewById(rootView, id);
      if (dialpadCallButton == null) {
        break missingId;
      }

      id = R.id.dialpad_clear_char;
      ImageView dialpadClearChar = ViewBindings.findChildViewById(rootView, id);
      if (dialpadClearChar == null) {
        break missingId;
      }

      id = R.id.dialpad_divider;
      View dialpadDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialpadDivider == null) {
        break missingId;
      }

      // No lookup happens here because the root itself serves as dialpadRoot; this cast, like the
      // one at the return, throws ClassCastException if rootView is not a ConstraintLayout, and id
      // keeps its previous value.
      ConstraintLayout dialpadRoot = (ConstraintLayout) rootView;

      id = R.id.dialpad_input;
      MyEditText dialpadInput = ViewBindings.findChildViewById(rootView, id);
      if (dialpadInput == null) {
        break missingId;
      }

      id = R.id.dialpad_list;
      MyRecyclerView dialpadList = ViewBindings.findChildViewById(rootView, id);
      if (dialpadList == null) {
        break missingId;
      }

      id = R.id.dialpad_placeholder;
      MyTextView dialpadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (dialpadPlaceholder == null) {
        break missingId;
      }

      id = R.id.dialpad_wrapper;
      View dialpadWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dialpadWrapper == null) {
        break missingId;
      }
      // The wrapper view is handed to DialpadBinding.bind only after it has been found; any
      // exception thrown by that call propagates out of this method unchanged, since this block
      // catches nothing.
      DialpadBinding binding_dialpadWrapper = DialpadBinding.bind(dialpadWrapper);

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_background_call;
      DialPadImageView imgBackgroundCall = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundCall == null) {
        break missingId;
      }

      id = R.id.img_background_clear_char;
      ImageView imgBackgroundClearChar = ViewBindings.findChildViewById(rootView, id);
      if (imgBackgroundClearChar == null) {
        break missingId;
      }

      id = R.id.layout_dialpad_call_button;
      FrameLayout layoutDialpadCallButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialpadCallButton == null) {
        break missingId;
      }

      id = R.id.layout_dialpad_clear_char;
      FrameLayout layoutDialpadClearChar = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialpadClearChar == null) {
        break missingId;
      }

      id = R.id.layout_dialpad_input;
      ConstraintLayout layoutDialpadInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialpadInput == null) {
        break missingId;
      }

      id = R.id.letter_fastscroller;
      FastScrollerView letterFastscroller = ViewBindings.findChildViewById(rootView, id);
      if (letterFastscroller == null) {
        break missingId;
      }

      id = R.id.letter_fastscroller_thumb;
      FastScrollerThumbView letterFastscrollerThumb = ViewBindings.findChildViewById(rootView, id);
      if (letterFastscrollerThumb == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the first argument and dialpadRoot are
      // the same rootView.
      return new ActivityDialpadBinding((ConstraintLayout) rootView, appbar, dialpadCallButton,
          dialpadClearChar, dialpadDivider, dialpadRoot, dialpadInput, dialpadList,
          dialpadPlaceholder, binding_dialpadWrapper, imgBackground, imgBackgroundCall,
          imgBackgroundClearChar, layoutDialpadCallButton, layoutDialpadClearChar,
          layoutDialpadInput, letterFastscroller, letterFastscrollerThumb, toolbar);
    }
    // id still holds the lookup that failed, for example R.id.dialpad_list if every earlier view
    // was found; getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
