/*
 * Turns the contact type-info item layout into a holder with typed references to a block icon, two
 * text views and the root. inflate builds the tree from the layout resource, and bind finds the
 * three children in order. If any child is missing, bind throws NullPointerException naming the
 * first one it could not find. The root is cast to ConstraintLayout and returned both by getRoot
 * and by contentRoot.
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
import com.elrelin.commons.views.MyTextView;

public final class TypeInfoContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView blockIcon;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final MyTextView contentText;

  @NonNull
  public final MyTextView typeText;

  private TypeInfoContactBinding(@NonNull ConstraintLayout root, @NonNull ImageView blockIcon,
      @NonNull ConstraintLayout contentRoot, @NonNull MyTextView contentText,
      @NonNull MyTextView typeText) {
    this.root = root;
    this.blockIcon = blockIcon;
    this.contentRoot = contentRoot;
    this.contentText = contentText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TypeInfoContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeInfoContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so a true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.item_type_info_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeInfoContactBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned just before each lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.ic_block;
      ImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      // Cast with no lookup or null check; a layout whose root is not a ConstraintLayout makes
      // this throw ClassCastException instead of the missing-view error.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.tv_content_main;
      MyTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      MyTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      return new TypeInfoContactBinding((ConstraintLayout) rootView, blockIcon, contentRoot,
          contentText, typeText);
    }
    // Only reachable through a break. If tv_type alone is absent, id is R.id.tv_type and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
