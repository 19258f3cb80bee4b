/*
 * Binds the custom_tab_default layout to typed fields: an icon, a card, and a text view, all under
 * a ConstraintLayout root. inflate builds the layout and calls bind. bind looks up
 * icon_tab_default, number_missed and tv_count in that order, and the first that is absent ends
 * the binding with a NullPointerException naming its id. A returned binding therefore holds all
 * three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomTabDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView iconTabDefault;

  @NonNull
  public final CardView numberMissed;

  @NonNull
  public final TextView tvCount;

  private CustomTabDefaultBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconTabDefault,
      @NonNull CardView numberMissed, @NonNull TextView tvCount) {
    this.root = root;
    this.iconTabDefault = iconTabDefault;
    this.numberMissed = numberMissed;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomTabDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and must be attached
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; parent contributes layout params, and the explicit addView
    // attaches only when asked. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.custom_tab_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabDefaultBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error reports the view that was not found. If only
    // tv_count is absent, id ends at R.id.tv_count and the message ends in "id/tv_count".
    int id;
    missingId: {
      id = R.id.icon_tab_default;
      ImageView iconTabDefault = ViewBindings.findChildViewById(rootView, R.id.icon_tab_default);
      if (iconTabDefault == null) {
        break missingId;
      }

      id = R.id.number_missed;
      CardView numberMissed = ViewBindings.findChildViewById(rootView, R.id.number_missed);
      if (numberMissed == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the layout's root to be that type, or a
      // ClassCastException is thrown.
      return new CustomTabDefaultBinding((ConstraintLayout) rootView, iconTabDefault, numberMissed,
          tvCount);
    }
    // Converts the failing numeric id to its "package:id/name" resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
