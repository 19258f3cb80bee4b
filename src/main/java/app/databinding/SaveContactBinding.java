/*
 * Binds the dialog_save_contact layout: a FrameLayout root holding a ProgressBar and a MyTextView.
 * inflate creates the tree and calls bind, which finds both children by id, progress_setup first
 * and then tv_title. It returns the binding only if both are present and otherwise throws naming
 * the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;

public final class SaveContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressSetup;

  @NonNull
  public final MyTextView tvTitle;

  private SaveContactBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressSetup,
      @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.progressSetup = progressSetup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params of the inflated root; the root joins the parent
    // solely through the addView below, which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_save_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name
    int id;
    // If progress_setup is missing, the break skips the tv_title lookup entirely, so the message
    // names progress_setup even when both views are absent.
    missingId: {
      id = R.id.progress_setup;
      ProgressBar progressSetup = ViewBindings.findChildViewById(rootView, id);
      if (progressSetup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The tv_title id also appears in other layouts, but the search covers only this rootView's
      // tree, so the view returned is this layout's own tv_title, typed here as MyTextView.
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SaveContactBinding((FrameLayout) rootView, progressSetup, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
