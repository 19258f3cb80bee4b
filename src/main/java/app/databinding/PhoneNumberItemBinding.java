/*
 * Binds R.layout.item_choose_phone_number, whose ConstraintLayout root is also exposed as the
 * container field. inflate creates the layout and passes its root to bind. bind finds four child
 * views by id, reuses the root for container, and throws a NullPointerException naming the first
 * id it cannot resolve.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyCompatRadioButton;
import com.elrelin.commons.views.MyTextView;

public final class PhoneNumberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBlock;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MyCompatRadioButton rdButton;

  @NonNull
  public final MyTextView tvNumber;

  @NonNull
  public final MyTextView tvTypePhone;

  private PhoneNumberItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icBlock,
      @NonNull ConstraintLayout container, @NonNull MyCompatRadioButton rdButton,
      @NonNull MyTextView tvNumber, @NonNull MyTextView tvTypePhone) {
    this.rootView = rootView;
    this.icBlock = icBlock;
    this.container = container;
    this.rdButton = rdButton;
    this.tvNumber = tvNumber;
    this.tvTypePhone = tvTypePhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the ConstraintLayout root itself is returned;
    // when the flag is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_choose_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneNumberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ic_block;
      ImageView icBlock = ViewBindings.findChildViewById(rootView, id);
      if (icBlock == null) {
        break missingId;
      }

      // No lookup here, because the container is the root. findChildViewById searches only views
      // below rootView, so it would not find the root's own id. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rd_button;
      MyCompatRadioButton rdButton = ViewBindings.findChildViewById(rootView, id);
      if (rdButton == null) {
        break missingId;
      }

      id = R.id.tv_number;
      MyTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_type_phone;
      MyTextView tvTypePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTypePhone == null) {
        break missingId;
      }

      // The root is passed twice, once cast as rootView and once as container, which was already
      // cast above.
      return new PhoneNumberItemBinding((ConstraintLayout) rootView, icBlock, container, rdButton,
          tvNumber, tvTypePhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
