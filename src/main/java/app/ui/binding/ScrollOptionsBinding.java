/*
 * Binds the scroll_options layout: a ScrollView root with a LinearLayout holder and two title and
 * RadioGroup pairs. inflate builds the tree and passes the root to bind, which finds five children
 * by ID, casts the root, and builds the binding. rootView and scrollView refer to the same object,
 * and a missing child makes bind throw naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class ScrollOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout optionsHolder;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final RadioGroup firstGroup;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final RadioGroup secondGroup;

  /**
   * Only bind calls this, once each lookup has returned a view, so every field is non-null.
   */
  private ScrollOptionsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout optionsHolder,
      @NonNull ScrollView scrollView, @NonNull TextView firstTitle, @NonNull RadioGroup firstGroup,
      @NonNull TextView secondTitle, @NonNull RadioGroup secondGroup) {
    this.rootView = rootView;
    this.optionsHolder = optionsHolder;
    this.scrollView = scrollView;
    this.firstTitle = firstTitle;
    this.firstGroup = firstGroup;
    this.secondTitle = secondTitle;
    this.secondGroup = secondGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the root is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.scroll_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollOptionsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    // id always holds the ID of the current lookup, so a break reports the first missing one; for
    // example, without options_second_title the fourth check breaks and options_second_group is
    // never sought.
    missingId: {
      id = R.id.options_holder;
      LinearLayout optionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (optionsHolder == null) {
        break missingId;
      }

      // Done after the holder lookup, so a root that is not a ScrollView throws ClassCastException
      // only when options_holder exists.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.options_first_title;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.options_first_group;
      RadioGroup firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.options_second_title;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.options_second_group;
      RadioGroup secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      return new ScrollOptionsBinding((ScrollView) rootView, optionsHolder, scrollView,
          firstTitle, firstGroup, secondTitle, secondGroup);
    }
    // Turns the ID left by the break into its full resource name so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
