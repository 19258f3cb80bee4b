/*
 * Binds the views of the editor_frame layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which finds each required child by ID and throws on the first one that
 * is absent. The root FrameLayout is held twice: as rootView behind getRoot, and as the public
 * frameLayout field. Both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyEditText;

public final class EditorFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final MyEditText textInput;

  @NonNull
  public final FrameLayout frameLayout;

  private EditorFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImage,
      @NonNull View divider, @NonNull LinearLayout container, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull MyEditText textInput,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.divider = divider;
    this.container = container;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.textInput = textInput;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is deferred, so the inflater can build layout
    // params of the parent's type for the root. When attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.editor_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first missing view. For example, a missing divider leaves R.id.editor_divider in
    // id, and the message ends with its name in package:id/editor_divider form.
    missingId: {
      id = R.id.editor_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.editor_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editor_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.editor_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.editor_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.editor_text_input;
      MyEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the search covers only its descendants. A
      // root of another type throws ClassCastException, which this block does not catch.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new EditorFrameBinding((FrameLayout) rootView, firstImage, divider, container,
          secondImage, thirdImage, textInput, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
