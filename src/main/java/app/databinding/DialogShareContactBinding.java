/*
 * Gives typed access to a dialog laid out inside a CardView. It holds nine child views: two
 * images, three text views, three containers and a plain View. inflate creates the card and passes
 * its root to bind, which looks up the children under it in a fixed order. Either all are found
 * and wrapped together with the CardView root, or the first missing one is reported by resource
 * name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class DialogShareContactBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgFile;

  @NonNull
  public final ImageView imgFileText;

  @NonNull
  public final TextView labelFileText;

  @NonNull
  public final TextView labelTypeFile;

  @NonNull
  public final RelativeLayout layoutFile;

  @NonNull
  public final RelativeLayout layoutText;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final TextView tvShare;

  /**
   * Typed only as View, so a child of any widget class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View underLine;

  private DialogShareContactBinding(@NonNull CardView rootView, @NonNull ImageView imgFile,
      @NonNull ImageView imgFileText, @NonNull TextView labelFileText,
      @NonNull TextView labelTypeFile, @NonNull RelativeLayout layoutFile,
      @NonNull RelativeLayout layoutText, @NonNull LinearLayout layoutType,
      @NonNull TextView tvShare, @NonNull View underLine) {
    this.rootView = rootView;
    this.imgFile = imgFile;
    this.imgFileText = imgFileText;
    this.labelFileText = labelFileText;
    this.labelTypeFile = labelTypeFile;
    this.layoutFile = layoutFile;
    this.layoutText = layoutText;
    this.layoutType = layoutType;
    this.tvShare = tvShare;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the card is created detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then calling addView, keeps the returned root as the
    // card itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_share_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareContactBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so a break leaves the failing ID behind for the message
    // built after the block.
    missingId: {
      id = R.id.img_file;
      ImageView imgFile = ViewBindings.findChildViewById(rootView, id);
      if (imgFile == null) {
        break missingId;
      }

      id = R.id.img_file_text;
      ImageView imgFileText = ViewBindings.findChildViewById(rootView, id);
      if (imgFileText == null) {
        break missingId;
      }

      id = R.id.label_file_text;
      TextView labelFileText = ViewBindings.findChildViewById(rootView, id);
      if (labelFileText == null) {
        break missingId;
      }

      id = R.id.label_type_file;
      TextView labelTypeFile = ViewBindings.findChildViewById(rootView, id);
      if (labelTypeFile == null) {
        break missingId;
      }

      id = R.id.layout_file;
      RelativeLayout layoutFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.layout_text;
      RelativeLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Last lookup: any earlier failure has already left the block, so reaching this line means
      // the eight views above were all found.
      id = R.id.under_line;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the layout's root is not a CardView, even when
      // every child was found.
      return new DialogShareContactBinding((CardView) rootView, imgFile, imgFileText, labelFileText,
          labelTypeFile, layoutFile, layoutText, layoutType, tvShare, underLine);
    }
    // Builds the message from the full resource name of the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
