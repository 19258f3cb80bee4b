/*
 * Binds an inflated dialog_download_theme layout to typed fields. Its LinearLayout root is exposed
 * twice, as the root and as container, plus the MyTextView tv_download. bind needs just one id
 * lookup. The root is cast before that lookup, so a wrong root type fails with ClassCastException
 * before any id is checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadThemeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MyTextView tvDownload;

  private DownloadThemeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull MyTextView tvDownload) {
    this.rootView = rootView;
    this.container = container;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadThemeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadThemeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; a true
    // flag then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_download_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadThemeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      // This is the only id the break path can carry, so a missing tv_download is the sole case
      // that produces the missing-view error.
      id = R.id.tv_download;
      MyTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      return new DownloadThemeDialogBinding((LinearLayout) rootView, container, tvDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
