/*
 * Binds the radio_scroll_view layout, a ScrollView root wrapping one RadioGroup, to typed fields;
 * inflate creates the tree and bind checks that the group exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class RadioScrollViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ScrollView scrollView;

  private RadioScrollViewBinding(@NonNull ScrollView rootView, @NonNull RadioGroup radioGroup,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioScrollViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent, as passed by the single-argument inflate, means no parent is available to
    // supply layout params for the root.
    View root = inflater.inflate(R.layout.radio_scroll_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioScrollViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one required child exists, so reaching the throw always means R.id.radio_scroll_group
      // was not found among the root's descendants.
      id = R.id.radio_scroll_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // scrollView and rootView end up as the same ScrollView. getRoot returns one, and callers
      // may read the other directly.
      ScrollView scrollView = (ScrollView) rootView;

      return new RadioScrollViewBinding((ScrollView) rootView, radioGroup, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
