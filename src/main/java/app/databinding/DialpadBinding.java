/*
 * Builds a typed holder for the dial pad layout's views, so callers reach each key's container,
 * label, letter text and image through final fields instead of repeated id lookups. Control runs
 * from either inflate overload into bind. bind finds every required child by id under the given
 * root and calls the private constructor only when all of them exist. The root is cast to
 * ConstraintLayout and kept twice: as rootView, which getRoot returns, and as the public
 * dialpadLayout field. Fields are set once, so a binding stays tied to the view tree it was built
 * from and never points at a later inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.DialPadImageView;
import com.elrelin.commons.views.DialPadTextView;

/**
 * Instances come only from bind, directly or through inflate. Every public field is therefore
 * non-null and is a view inside the tree under getRoot.
 */
public final class DialpadBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot to satisfy ViewBinding. It is the same object as
   * dialpadLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike dialpad1 through dialpad9, which are FrameLayouts, the key named with 0 is typed
   * DialPadTextView. Its FrameLayout is the separate dialpad0Holder field instead.
   */
  @NonNull
  public final DialPadTextView dialpad0;

  @NonNull
  public final FrameLayout dialpad0Holder;

  @NonNull
  public final FrameLayout dialpad1;

  @NonNull
  public final FrameLayout dialpad2;

  /**
   * Each letters field from 2 to 9 is a DialPadTextView found independently of its key's
   * FrameLayout. Holding one does not give access to the other without a lookup.
   */
  @NonNull
  public final DialPadTextView dialpad2Letters;

  @NonNull
  public final FrameLayout dialpad3;

  @NonNull
  public final DialPadTextView dialpad3Letters;

  @NonNull
  public final FrameLayout dialpad4;

  @NonNull
  public final DialPadTextView dialpad4Letters;

  @NonNull
  public final FrameLayout dialpad5;

  @NonNull
  public final DialPadTextView dialpad5Letters;

  @NonNull
  public final FrameLayout dialpad6;

  @NonNull
  public final DialPadTextView dialpad6Letters;

  @NonNull
  public final FrameLayout dialpad7;

  @NonNull
  public final DialPadTextView dialpad7Letters;

  @NonNull
  public final FrameLayout dialpad8;

  @NonNull
  public final DialPadTextView dialpad8Letters;

  @NonNull
  public final FrameLayout dialpad9;

  @NonNull
  public final DialPadTextView dialpad9Letters;

  @NonNull
  public final FrameLayout dialpadAsterisk;

  @NonNull
  public final FrameLayout dialpadHashtag;

  /**
   * Not a child lookup. bind casts the root view itself into this field, so it and getRoot return
   * the same instance.
   */
  @NonNull
  public final ConstraintLayout dialpadLayout;

  @NonNull
  public final DialPadTextView dialpadPlus;

  /**
   * The frameNumber series has entries for 0 and 2 through 9 but none for 1. Code that indexes
   * these fields by digit must special-case 1.
   */
  @NonNull
  public final LinearLayout frameNumber0;

  @NonNull
  public final LinearLayout frameNumber2;

  @NonNull
  public final LinearLayout frameNumber3;

  @NonNull
  public final LinearLayout frameNumber4;

  @NonNull
  public final LinearLayout frameNumber5;

  @NonNull
  public final LinearLayout frameNumber6;

  @NonNull
  public final LinearLayout frameNumber7;

  @NonNull
  public final LinearLayout frameNumber8;

  @NonNull
  public final LinearLayout frameNumber9;

  /**
   * The imageNumber series runs from 0 through 11, including 10 and 11, while the frameNumber
   * series stops at 9. The suffix alone does not map one series onto the other.
   */
  @NonNull
  public final DialPadImageView imageNumber0;

  @NonNull
  public final DialPadImageView imageNumber1;

  @NonNull
  public final DialPadImageView imageNumber10;

  @NonNull
  public final DialPadImageView imageNumber11;

  @NonNull
  public final DialPadImageView imageNumber2;

  @NonNull
  public final DialPadImageView imageNumber3;

  @NonNull
  public final DialPadImageView imageNumber4;

  @NonNull
  public final DialPadImageView imageNumber5;

  @NonNull
  public final DialPadImageView imageNumber6;

  @NonNull
  public final DialPadImageView imageNumber7;

  @NonNull
  public final DialPadImageView imageNumber8;

  @NonNull
  public final DialPadImageView imageNumber9;

  /**
   * The textNumber series covers 1 through 11 and has no 0 entry. The view matching the other
   * series' 0 slot lives in dialpad0.
   */
  @NonNull
  public final DialPadTextView textNumber1;

  @NonNull
  public final DialPadTextView textNumber10;

  @NonNull
  public final DialPadTextView textNumber11;

  @NonNull
  public final DialPadTextView textNumber2;

  @NonNull
  public final DialPadTextView textNumber3;

  @NonNull
  public final DialPadTextView textNumber4;

  @NonNull
  public final DialPadTextView textNumber5;

  @NonNull
  public final DialPadTextView textNumber6;

  @NonNull
  public final DialPadTextView textNumber7;

  @NonNull
  public final DialPadTextView textNumber8;

  @NonNull
  public final DialPadTextView textNumber9;

  /**
   * Arguments are positional, and many share a type, such as the FrameLayout and DialPadTextView
   * runs. Reordering a parameter without matching the call in bind would compile but wire views
   * into the wrong fields. Only bind calls this constructor.
   */
  private DialpadBinding(@NonNull ConstraintLayout rootView, @NonNull DialPadTextView dialpad0,
      @NonNull FrameLayout dialpad0Holder, @NonNull FrameLayout dialpad1,
      @NonNull FrameLayout dialpad2, @NonNull DialPadTextView dialpad2Letters,
      @NonNull FrameLayout dialpad3, @NonNull DialPadTextView dialpad3Letters,
      @NonNull FrameLayout dialpad4, @NonNull DialPadTextView dialpad4Letters,
      @NonNull FrameLayout dialpad5, @NonNull DialPadTextView dialpad5Letters,
      @NonNull FrameLayout dialpad6, @NonNull DialPadTextView dialpad6Letters,
      @NonNull FrameLayout dialpad7, @NonNull DialPadTextView dialpad7Letters,
      @NonNull FrameLayout dialpad8, @NonNull DialPadTextView dialpad8Letters,
      @NonNull FrameLayout dialpad9, @NonNull DialPadTextView dialpad9Letters,
      @NonNull FrameLayout dialpadAsterisk, @NonNull FrameLayout dialpadHashtag,
      @NonNull ConstraintLayout dialpadLayout, @NonNull DialPadTextView dialpadPlus,
      @NonNull LinearLayout frameNumber0, @NonNull LinearLayout frameNumber2,
      @NonNull LinearLayout frameNumber3, @NonNull LinearLayout frameNumber4,
      @NonNull LinearLayout frameNumber5, @NonNull LinearLayout frameNumber6,
      @NonNull LinearLayout frameNumber7, @NonNull LinearLayout frameNumber8,
      @NonNull LinearLayout frameNumber9, @NonNull DialPadImageView imageNumber0,
      @NonNull DialPadImageView imageNumber1, @NonNull DialPadImageView imageNumber10,
      @NonNull DialPadImageView imageNumber11, @NonNull DialPadImageView imageNumber2,
      @NonNull DialPadImageView imageNumber3, @NonNull DialPadImageView imageNumber4,
      @NonNull DialPadImageView imageNumber5, @NonNull DialPadImageView imageNumber6,
      @NonNull DialPadImageView imageNumber7, @NonNull DialPadImageView imageNumber8,
      @NonNull DialPadImageView imageNumber9, @NonNull DialPadTextView textNumber1,
      @NonNull DialPadTextView textNumber10, @NonNull DialPadTextView textNumber11,
      @NonNull DialPadTextView textNumber2, @NonNull DialPadTextView textNumber3,
      @NonNull DialPadTextView textNumber4, @NonNull DialPadTextView textNumber5,
      @NonNull DialPadTextView textNumber6, @NonNull DialPadTextView textNumber7,
      @NonNull DialPadTextView textNumber8, @NonNull DialPadTextView textNumber9) {
    // Plain assignments with no null checks. The non-null guarantee comes entirely from bind
    // having checked every lookup first.
    this.rootView = rootView;
    this.dialpad0 = dialpad0;
    this.dialpad0Holder = dialpad0Holder;
    this.dialpad1 = dialpad1;
    this.dialpad2 = dialpad2;
    this.dialpad2Letters = dialpad2Letters;
    this.dialpad3 = dialpad3;
    this.dialpad3Letters = dialpad3Letters;
    this.dialpad4 = dialpad4;
    this.dialpad4Letters = dialpad4Letters;
    this.dialpad5 = dialpad5;
    this.dialpad5Letters = dialpad5Letters;
    this.dialpad6 = dialpad6;
    this.dialpad6Letters = dialpad6Letters;
    this.dialpad7 = dialpad7;
    this.dialpad7Letters = dialpad7Letters;
    this.dialpad8 = dialpad8;
    this.dialpad8Letters = dialpad8Letters;
    this.dialpad9 = dialpad9;
    this.dialpad9Letters = dialpad9Letters;
    this.dialpadAsterisk = dialpadAsterisk;
    this.dialpadHashtag = dialpadHashtag;
    this.dialpadLayout = dialpadLayout;
    this.dialpadPlus = dialpadPlus;
    this.frameNumber0 = frameNumber0;
    this.frameNumber2 = frameNumber2;
    this.frameNumber3 = frameNumber3;
    this.frameNumber4 = frameNumber4;
    this.frameNumber5 = frameNumber5;
    this.frameNumber6 = frameNumber6;
    this.frameNumber7 = frameNumber7;
    this.frameNumber8 = frameNumber8;
    this.frameNumber9 = frameNumber9;
    this.imageNumber0 = imageNumber0;
    this.imageNumber1 = imageNumber1;
    this.imageNumber10 = imageNumber10;
    this.imageNumber11 = imageNumber11;
    this.imageNumber2 = imageNumber2;
    this.imageNumber3 = imageNumber3;
    this.imageNumber4 = imageNumber4;
    this.imageNumber5 = imageNumber5;
    this.imageNumber6 = imageNumber6;
    this.imageNumber7 = imageNumber7;
    this.imageNumber8 = imageNumber8;
    this.imageNumber9 = imageNumber9;
    this.textNumber1 = textNumber1;
    this.textNumber10 = textNumber10;
    this.textNumber11 = textNumber11;
    this.textNumber2 = textNumber2;
    this.textNumber3 = textNumber3;
    this.textNumber4 = textNumber4;
    this.textNumber5 = textNumber5;
    this.textNumber6 = textNumber6;
    this.textNumber7 = textNumber7;
    this.textNumber8 = textNumber8;
    this.textNumber9 = textNumber9;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
   * constraint-specific APIs on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root then receives no layout params from a
   * parent, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static DialpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still passed to the inflater so the root's layout attributes can be resolved
   * against it, even when attachToParent is false.
   */
  @NonNull
  public static DialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the inflater returns the layout's own root rather
    // than the parent. bind depends on that, because it casts the result to ConstraintLayout and
    // searches beneath it.
    View root = inflater.inflate(R.layout.dialpad, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly. With a null parent and true, this line throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing child still throws even though the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. If it is not, the cast below throws ClassCastException
   * after the first twenty-two lookups have already succeeded, not the missing-view exception.
   */
  @NonNull
  public static DialpadBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one not found is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw below.
    // The only way out without an exception is the return at the end of the block.
    missingId: {
      // id is updated before every lookup, so at a break it holds exactly the id that failed. For
      // example, if dialpad_3_letters is absent, id still equals that resource when control
      // reaches the throw.
      id = R.id.dialpad_0;
      // findChildViewById is generic, so the target type comes from this variable. A view that
      // exists under this id but is of a different class fails with ClassCastException here rather
      // than taking the null branch.
      DialPadTextView dialpad0 = ViewBindings.findChildViewById(rootView, id);
      if (dialpad0 == null) {
        break missingId;
      }

      id = R.id.dialpad_0_holder;
      FrameLayout dialpad0Holder = ViewBindings.findChildViewById(rootView, id);
      if (dialpad0Holder == null) {
        break missingId;
      }

      id = R.id.dialpad_1;
      FrameLayout dialpad1 = ViewBindings.findChildViewById(rootView, id);
      if (dialpad1 == null) {
        break missingId;
      }

      id = R.id.dialpad_2;
      FrameLayout dialpad2 = ViewBindings.findChildViewById(rootView, id);
      if (dialpad2 == null) {
        break missingId;
      }

      id = R.id.dialpad_2_letters;
      DialPadTextView dialpad2Letters = ViewBindings.findChildViewById(rootView, id);
      if (dialpad2Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_3;
      FrameLayout dialpad3 = ViewBindings.findChildViewById(rootView, id);
      if (dialpad3 == null) {
        break missingId;
      }

      id = R.id.dialpad_3_letters;
      DialPadTextView dialpad3Letters = ViewBindings.findChildViewById(rootView, id);
      if (dialpad3Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_4;
      FrameLayout dialpad4 = ViewBindings.findChildViewById(rootView, id);
      if (dialpad4 == null) {
        break missingId;
      }

      id = R.id.dialpad_4_letters;
      DialPadTextView dialpad4Letters = ViewBindings.findChildViewById(rootView, id);
      if (dialpad4Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_5;
      FrameLayout dialpad5 = ViewBindings.findChildViewById(rootView, id);
      if (dialpad5 == null) {
        break missingId;
      }

      id = R.id.dialpad_5_letters;
      DialPadTextView dialpad5Letters = ViewBindings.findChildViewById(rootView, id);
      if (dialpad5Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_6;
      FrameLayout dialpad6 = ViewBindings.findChildViewById(rootView, id);
      if (dialpad6 == null) {
        break missingId;
      }

      id = R.id.dialpad_6_letters;
      DialPadTextView dialpad6Letters = ViewBindings.findChildViewById(rootView, id);
      if (dialpad6Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_7;
      FrameLayout dialpad7 = ViewBindings.findChildViewById(rootView, id);
      if (dialpad7 == null) {
        break missingId;
      }

      id = R.id.dialpad_7_letters;
      DialPadTextView dialpad7Letters = ViewBindings.findChildViewById(rootView, id);
      if (dialpad7Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_8;
      FrameLayout dialpad8 = ViewBindings.findChildViewById(rootView, id);
      if (dialpad8 == null) {
        break missingId;
      }

      id = R.id.dialpad_8_letters;
      DialPadTextView dialpad8Letters = ViewBindings.findChildViewById(rootView, id);
      if (dialpad8Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_9;
      FrameLayout dialpad9 = ViewBindings.findChildViewById(rootView, id);
      if (dialpad9 == null) {
        break missingId;
      }

      id = R.id.dialpad_9_letters;
      DialPadTextView dialpad9Letters = ViewBindings.findChildViewById(rootView, id);
      if (dialpad9Letters == null) {
        break missingId;
      }

      id = R.id.dialpad_asterisk;
      FrameLayout dialpadAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (dialpadAsterisk == null) {
        break missingId;
      }

      id = R.id.dialpad_hashtag;
      FrameLayout dialpadHashtag = ViewBindings.findChildViewById(rootView, id);
      if (dialpadHashtag == null) {
        break missingId;
      }

      // id is not reassigned for this step because no lookup happens. A failed cast reports
      // nothing about any id, and the earlier value stays in id unused.
      ConstraintLayout dialpadLayout = (ConstraintLayout) rootView;

      // Lookups continue in a fixed order, and the first miss ends the search. If both
      // frame_number_0 and tv_number_9 were absent, only frame_number_0 would be named, and fixing
      // it would then expose the second.
      id = R.id.dialpad_plus;
      DialPadTextView dialpadPlus = ViewBindings.findChildViewById(rootView, id);
      if (dialpadPlus == null) {
        break missingId;
      }

      id = R.id.frame_number_0;
      LinearLayout frameNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (frameNumber0 == null) {
        break missingId;
      }

      id = R.id.frame_number_2;
      LinearLayout frameNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (frameNumber2 == null) {
        break missingId;
      }

      id = R.id.frame_number_3;
      LinearLayout frameNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (frameNumber3 == null) {
        break missingId;
      }

      id = R.id.frame_number_4;
      LinearLayout frameNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (frameNumber4 == null) {
        break missingId;
      }

      id = R.id.frame_number_5;
      LinearLayout frameNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (frameNumber5 == null) {
        break missingId;
      }

      id = R.id.frame_number_6;
      LinearLayout frameNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (frameNumber6 == null) {
        break missingId;
      }

      id = R.id.frame_number_7;
      LinearLayout frameNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (frameNumber7 == null) {
        break missingId;
      }

      id = R.id.frame_number_8;
      LinearLayout frameNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (frameNumber8 == null) {
        break missingId;
      }

      id = R.id.frame_number_9;
      LinearLayout frameNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (frameNumber9 == null) {
        break missingId;
      }

      // Lookup order follows the field order, with 10 and 11 between 1 and 2. When several images
      // are missing, this sequence decides which one is reported.
      id = R.id.img_number_0;
      DialPadImageView imageNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber0 == null) {
        break missingId;
      }

      id = R.id.img_number_1;
      DialPadImageView imageNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber1 == null) {
        break missingId;
      }

      id = R.id.img_number_10;
      DialPadImageView imageNumber10 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber10 == null) {
        break missingId;
      }

      id = R.id.img_number_11;
      DialPadImageView imageNumber11 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber11 == null) {
        break missingId;
      }

      id = R.id.img_number_2;
      DialPadImageView imageNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber2 == null) {
        break missingId;
      }

      id = R.id.img_number_3;
      DialPadImageView imageNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber3 == null) {
        break missingId;
      }

      id = R.id.img_number_4;
      DialPadImageView imageNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber4 == null) {
        break missingId;
      }

      id = R.id.img_number_5;
      DialPadImageView imageNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber5 == null) {
        break missingId;
      }

      id = R.id.img_number_6;
      DialPadImageView imageNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber6 == null) {
        break missingId;
      }

      id = R.id.img_number_7;
      DialPadImageView imageNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber7 == null) {
        break missingId;
      }

      id = R.id.img_number_8;
      DialPadImageView imageNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber8 == null) {
        break missingId;
      }

      id = R.id.img_number_9;
      DialPadImageView imageNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (imageNumber9 == null) {
        break missingId;
      }

      // The text series is checked last. A missing tv_number view is reported only after every
      // dialpad, frame and image id has been found.
      id = R.id.tv_number_1;
      DialPadTextView textNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number_10;
      DialPadTextView textNumber10 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber10 == null) {
        break missingId;
      }

      id = R.id.tv_number_11;
      DialPadTextView textNumber11 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber11 == null) {
        break missingId;
      }

      id = R.id.tv_number_2;
      DialPadTextView textNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_number_3;
      DialPadTextView textNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_number_4;
      DialPadTextView textNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_number_5;
      DialPadTextView textNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber5 == null) {
        break missingId;
      }

      id = R.id.tv_number_6;
      DialPadTextView textNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber6 == null) {
        break missingId;
      }

      id = R.id.tv_number_7;
      DialPadTextView textNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber7 == null) {
        break missingId;
      }

      id = R.id.tv_number_8;
      DialPadTextView textNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber8 == null) {
        break missingId;
      }

      id = R.id.tv_number_9;
      DialPadTextView textNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (textNumber9 == null) {
        break missingId;
      }

      // The root is cast again here and also passed as dialpadLayout, so both constructor slots
      // receive the same object. The argument order must track the constructor's parameter list
      // exactly.
      return new DialpadBinding((ConstraintLayout) rootView, dialpad0, dialpad0Holder, dialpad1,
          dialpad2, dialpad2Letters, dialpad3, dialpad3Letters, dialpad4, dialpad4Letters, dialpad5,
          dialpad5Letters, dialpad6, dialpad6Letters, dialpad7, dialpad7Letters, dialpad8,
          dialpad8Letters, dialpad9, dialpad9Letters, dialpadAsterisk, dialpadHashtag, dialpadLayout,
          dialpadPlus, frameNumber0, frameNumber2, frameNumber3, frameNumber4, frameNumber5,
          frameNumber6, frameNumber7, frameNumber8, frameNumber9, imageNumber0, imageNumber1,
          imageNumber10, imageNumber11, imageNumber2, imageNumber3, imageNumber4, imageNumber5,
          imageNumber6, imageNumber7, imageNumber8, imageNumber9, textNumber1, textNumber10,
          textNumber11, textNumber2, textNumber3, textNumber4, textNumber5, textNumber6,
          textNumber7, textNumber8, textNumber9);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // identifies the view by name instead of by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with NullPointerException rather than returning null means callers never receive a
    // partially filled binding. Every successful result has all of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
