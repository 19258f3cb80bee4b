/*
 * Binds one language list row: inflate builds item_language and bind finds its image, radio button
 * and name text by id, returning a binding over them and the ConstraintLayout root, or throwing
 * with the resource name of the first one missing. The root and rootLayout fields hold the same
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyCompatRadioButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView languageImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MyCompatRadioButton languageRadio;

  @NonNull
  public final TextView nameText;

  private ItemLanguageBinding(@NonNull ConstraintLayout root, @NonNull ImageView languageImage,
      @NonNull ConstraintLayout rootLayout, @NonNull MyCompatRadioButton languageRadio,
      @NonNull TextView nameText) {
    this.root = root;
    this.languageImage = languageImage;
    this.rootLayout = rootLayout;
    this.languageRadio = languageRadio;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToParent set to true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.img_language;
      ImageView languageImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (languageImage == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast rather than looked up, so this runs after img_language
      // is found, and a root of another type throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rd_language;
      // The radio button must be a MyCompatRadioButton or a subclass; an ordinary view with id
      // rd_language fails the cast rather than being reported missing.
      MyCompatRadioButton languageRadio = (MyCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (languageRadio == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemLanguageBinding((ConstraintLayout) rootView, languageImage, rootLayout,
          languageRadio, nameText);
    }
    // For example, a row missing only tv_name reaches here with id set to R.id.tv_name, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
