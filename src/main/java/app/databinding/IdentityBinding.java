/*
 * Binds R.layout.activity_identity to eight typed fields under a ConstraintLayout root. The
 * inflate overloads create the layout and pass its root to bind. bind checks the eight ids in turn
 * and either constructs the holder with all of them or throws a NullPointerException carrying the
 * name of the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanbenix.tormezo.MySmallNativeView;
import com.elrelin.colordialer.R;

public final class IdentityBinding implements ViewBinding {
  /**
   * Returned by getRoot as ConstraintLayout; bind casts the root to that type after all lookups
   * pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MySmallNativeView adsView;

  @NonNull
  public final AppCompatButton btnFinish;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final AppCompatEditText edtName;

  @NonNull
  public final AppCompatImageView imgNameOtp;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvNameDescription;

  @NonNull
  public final TextView tvNameTitle;

  /**
   * Private and unchecked; bind is its only caller and guarantees that every argument is non-null.
   */
  private IdentityBinding(@NonNull ConstraintLayout rootView, @NonNull MySmallNativeView adsView,
      @NonNull AppCompatButton btnFinish, @NonNull TextView btnSkip,
      @NonNull AppCompatEditText edtName, @NonNull AppCompatImageView imgNameOtp,
      @NonNull ProgressBar progressBar, @NonNull TextView tvNameDescription,
      @NonNull TextView tvNameTitle) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.btnFinish = btnFinish;
    this.btnSkip = btnSkip;
    this.edtName = edtName;
    this.imgNameOtp = imgNameOtp;
    this.progressBar = progressBar;
    this.tvNameDescription = tvNameDescription;
    this.tvNameTitle = tvNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false in the inflate call so the result is the layout root, not
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_identity, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.adsView;
      // The generic lookup casts to MySmallNativeView on assignment; a view of a different class
      // under adsView throws ClassCastException instead of the missing-view exception.
      MySmallNativeView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.edtName;
      // Typed AppCompatEditText, so the layout's view under edtName must be that class or a
      // subclass.
      AppCompatEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.imgNameOtp;
      AppCompatImageView imgNameOtp = ViewBindings.findChildViewById(rootView, id);
      if (imgNameOtp == null) {
        break missingId;
      }

      // The id is progress_bar while the field is progressBar; on failure the message uses the
      // resource name, progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvNameDescription;
      TextView tvNameDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDescription == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      // Reached only after all eight views were found; the ConstraintLayout cast is the last point
      // that can fail.
      return new IdentityBinding((ConstraintLayout) rootView, adsView, btnFinish, btnSkip, edtName,
          imgNameOtp, progressBar, tvNameDescription, tvNameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
