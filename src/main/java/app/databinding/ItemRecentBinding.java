/*
 * Binds the item_recent_example layout, a RelativeLayout holding an avatar, a type icon and three
 * text views. inflate loads the layout and hands the root to bind. bind finds each child by id and
 * throws NullPointerException naming the first id it cannot find. Field names differ from the
 * layout ids, so each field's source id is noted below.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.AvatarView;
import com.elrelin.commons.views.MyTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Resolved from R.id.img_avatar.
   */
  @NonNull
  public final AvatarView avatar;

  /**
   * Resolved from R.id.img_type.
   */
  @NonNull
  public final ImageView typeImage;

  /**
   * Resolved from R.id.tv_date_time.
   */
  @NonNull
  public final MyTextView dateTime;

  /**
   * Resolved from R.id.tv_duration.
   */
  @NonNull
  public final MyTextView duration;

  /**
   * Resolved from R.id.tv_name.
   */
  @NonNull
  public final MyTextView name;

  private ItemRecentBinding(@NonNull RelativeLayout root, @NonNull AvatarView avatar,
      @NonNull ImageView typeImage, @NonNull MyTextView dateTime,
      @NonNull MyTextView duration, @NonNull MyTextView name) {
    this.root = root;
    this.avatar = avatar;
    this.typeImage = typeImage;
    this.dateTime = dateTime;
    this.duration = duration;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below attaches the root when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_recent_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves id at the failed lookup. For example, if tv_duration is absent, the message
    // names R.id.tv_duration and the name lookup never runs.
    missingId: {
      id = R.id.img_avatar;
      AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.img_type;
      ImageView typeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      MyTextView dateTime = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      MyTextView duration = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MyTextView name = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all five children are found.
      return new ItemRecentBinding((RelativeLayout) rootView, avatar, typeImage, dateTime,
          duration, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
