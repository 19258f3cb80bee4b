/*
 * Binds an inflated item_custom_button layout to typed fields: the ic_selected card and the
 * item_call_accept image, alongside the root ConstraintLayout. Either inflate overload builds the
 * tree and passes it to bind. bind resolves the two child ids in order and throws, naming the
 * first one that is absent. layoutRoot and the root are the same ConstraintLayout object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView icSelected;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView itemCallAccept;

  private CustomButtonItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView icSelected,
      @NonNull ConstraintLayout layoutRoot, @NonNull ImageView itemCallAccept) {
    this.rootView = rootView;
    this.icSelected = icSelected;
    this.layoutRoot = layoutRoot;
    this.itemCallAccept = itemCallAccept;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it; attaching happens below so
    // the flag is honoured, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_custom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If ic_selected is missing, id still holds that value at the break, so getResourceName
    // reports it; item_call_accept is checked only once ic_selected has been found.
    missingId: {
      id = R.id.ic_selected;
      CardView icSelected = ViewBindings.findChildViewById(rootView, id);
      if (icSelected == null) {
        break missingId;
      }

      // The root doubles as layoutRoot, so no id is assigned here, and a root of another type
      // fails with ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.item_call_accept;
      ImageView itemCallAccept = ViewBindings.findChildViewById(rootView, id);
      if (itemCallAccept == null) {
        break missingId;
      }

      return new CustomButtonItemBinding((ConstraintLayout) rootView, icSelected, layoutRoot,
          itemCallAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
