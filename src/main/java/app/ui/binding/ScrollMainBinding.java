/*
 * Binds the scroll_main layout: a ScrollView root holding text views, two images and a
 * RelativeLayout holder. inflate builds the tree and passes its root to bind. bind looks up
 * fourteen children by ID in a fixed order, casts the root, and hands everything to the private
 * constructor. rootView and scrollView are the same object. Any missing child makes bind throw
 * with that child's resource name instead of returning a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

import com.elrelin.commons.views.MyTextView;

public final class ScrollMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MyTextView firstText;

  @NonNull
  public final MyTextView secondText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final MyTextView thirdText;

  @NonNull
  public final MyTextView fourthText;

  @NonNull
  public final MyTextView fifthText;

  @NonNull
  public final RelativeLayout holder;

  @NonNull
  public final MyTextView sixthText;

  @NonNull
  public final MyTextView seventhText;

  @NonNull
  public final MyTextView eighthText;

  @NonNull
  public final MyTextView ninthText;

  @NonNull
  public final ImageView secondImage;

  /**
   * Same object as the private root returned by getRoot; bind casts the root into it rather than
   * searching for it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyTextView tenthText;

  @NonNull
  public final MyTextView eleventhText;

  /**
   * Called only from bind after all fourteen lookups succeed, so no field is null. Arguments are
   * positional and must stay in this order.
   */
  private ScrollMainBinding(@NonNull ScrollView rootView, @NonNull MyTextView firstText,
      @NonNull MyTextView secondText, @NonNull ImageView firstImage, @NonNull MyTextView thirdText,
      @NonNull MyTextView fourthText, @NonNull MyTextView fifthText,
      @NonNull RelativeLayout holder, @NonNull MyTextView sixthText,
      @NonNull MyTextView seventhText, @NonNull MyTextView eighthText,
      @NonNull MyTextView ninthText, @NonNull ImageView secondImage,
      @NonNull ScrollView scrollView, @NonNull MyTextView tenthText,
      @NonNull MyTextView eleventhText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstImage = firstImage;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.holder = holder;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.secondImage = secondImage;
    this.scrollView = scrollView;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root parent-derived layout
    // params. The attach below runs once, only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.scroll_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    // Before each lookup id is set to the ID being sought, so a break leaves it naming the first
    // absent view. For example, with main_holder missing, the seventh check breaks, the last five
    // lookups never run, and the error names main_holder.
    missingId: {
      id = R.id.main_first_text;
      // Null means no view with this ID was found beneath rootView. A view of another class under
      // this ID throws ClassCastException on assignment instead.
      MyTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.main_second_text;
      MyTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.main_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.main_third_text;
      MyTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.main_fourth_text;
      MyTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.main_fifth_text;
      MyTextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.main_holder;
      RelativeLayout holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.main_sixth_text;
      MyTextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.main_seventh_text;
      MyTextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.main_eighth_text;
      MyTextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.main_ninth_text;
      MyTextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.main_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // Comes after the twelfth lookup, so a root that is not a ScrollView throws
      // ClassCastException only after those twelve views were found. main_tenth_text and
      // main_eleventh_text are checked after it.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.main_tenth_text;
      MyTextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = R.id.main_eleventh_text;
      MyTextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      // The cast root fills both the private root and scrollView, so getRoot() and scrollView
      // return one object.
      return new ScrollMainBinding((ScrollView) rootView, firstText, secondText, firstImage,
          thirdText, fourthText, fifthText, holder, sixthText, seventhText, eighthText, ninthText,
          secondImage, scrollView, tenthText, eleventhText);
    }
    // Reached only by a break. The numeric ID becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
