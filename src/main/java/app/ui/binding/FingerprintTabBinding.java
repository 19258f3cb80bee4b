/*
 * Binds the fingerprint_tab layout, whose root is a FingerprintTab, to typed fields for an icon
 * and three labels. inflate always inflates without attaching, adds the root to the parent itself
 * when asked, and then passes the root to bind. The root is exposed both by getRoot and by the
 * public tabFingerprint field, which refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.FingerprintTab;
import com.elrelin.commons.views.MyTextView;

public final class FingerprintTabBinding implements ViewBinding {
  @NonNull
  private final FingerprintTab rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MyTextView firstLabel;

  @NonNull
  public final FingerprintTab tabFingerprint;

  @NonNull
  public final MyTextView secondLabel;

  @NonNull
  public final MyTextView thirdLabel;

  private FingerprintTabBinding(@NonNull FingerprintTab rootView, @NonNull ImageView icon,
      @NonNull MyTextView firstLabel, @NonNull FingerprintTab tabFingerprint,
      @NonNull MyTextView secondLabel, @NonNull MyTextView thirdLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.firstLabel = firstLabel;
    this.tabFingerprint = tabFingerprint;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public FingerprintTab getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes inflate return the layout's own root rather
    // than the parent, and bind needs that root as its starting point.
    View root = inflater.inflate(R.layout.fingerprint_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintTabBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search so the code after the block can name the view that was
    // missing. If the first label is absent, the thrown message carries the name of
    // R.id.fingerprint_first_label. Lookups run icon, first label, second label, third label, so
    // only the earliest absent view is reported.
    missingId: {
      id = R.id.fingerprint_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.fingerprint_first_label;
      MyTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // This cast sits between lookups but depends on none of them. It throws ClassCastException,
      // not the missing-view error, when the root is not a FingerprintTab.
      FingerprintTab tabFingerprint = (FingerprintTab) rootView;

      id = R.id.fingerprint_second_label;
      MyTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.fingerprint_third_label;
      MyTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      return new FingerprintTabBinding((FingerprintTab) rootView, icon, firstLabel,
          tabFingerprint, secondLabel, thirdLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
