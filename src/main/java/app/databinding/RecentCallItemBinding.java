/*
 * Gives typed access to the item_recent_call layout: a FrameLayout root holding a RelativeLayout,
 * an AvatarView, four MyTextViews, two ImageViews and an AppCompatImageView. inflate creates the
 * tree and passes its root to bind, which resolves nine children by id in declaration order. If
 * one is absent, bind throws naming the first missing id. The container field is not looked up at
 * all: it is the root itself, so container and getRoot return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.AvatarView;
import com.elrelin.commons.views.MyTextView;

public final class RecentCallItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView itemButtonCall;

  @NonNull
  public final MyTextView itemRecentsDateTime;

  @NonNull
  public final MyTextView itemRecentsDuration;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout itemRecentsHolder;

  @NonNull
  public final AvatarView itemRecentsImage;

  @NonNull
  public final MyTextView itemRecentsName;

  @NonNull
  public final MyTextView itemRecentsSimId;

  @NonNull
  public final ImageView itemRecentsSimImage;

  @NonNull
  public final ImageView itemRecentsType;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * container.
   */
  private RecentCallItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView itemButtonCall, @NonNull MyTextView itemRecentsDateTime,
      @NonNull MyTextView itemRecentsDuration, @NonNull FrameLayout container,
      @NonNull RelativeLayout itemRecentsHolder, @NonNull AvatarView itemRecentsImage,
      @NonNull MyTextView itemRecentsName, @NonNull MyTextView itemRecentsSimId,
      @NonNull ImageView itemRecentsSimImage, @NonNull ImageView itemRecentsType) {
    this.rootView = rootView;
    this.itemButtonCall = itemButtonCall;
    this.itemRecentsDateTime = itemRecentsDateTime;
    this.itemRecentsDuration = itemRecentsDuration;
    this.container = container;
    this.itemRecentsHolder = itemRecentsHolder;
    this.itemRecentsImage = itemRecentsImage;
    this.itemRecentsName = itemRecentsName;
    this.itemRecentsSimId = itemRecentsSimId;
    this.itemRecentsSimImage = itemRecentsSimImage;
    this.itemRecentsType = itemRecentsType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the inflated row; attaching is left to the check
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recent_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentCallItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name
    int id;
    // Nine lookups run in order and any failure skips the rest, so if item_recents_duration is
    // missing, the holder, image, name, SIM and type lookups are never attempted.
    missingId: {
      id = R.id.item_button_call;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but a different class throws ClassCastException instead of taking the
      // missing-view path.
      AppCompatImageView itemButtonCall = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonCall == null) {
        break missingId;
      }

      id = R.id.item_recents_date_time;
      MyTextView itemRecentsDateTime = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsDateTime == null) {
        break missingId;
      }

      id = R.id.item_recents_duration;
      MyTextView itemRecentsDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsDuration == null) {
        break missingId;
      }

      // No id lookup here: container is the root cast to FrameLayout, so it can never be the
      // missing view and does not change which id gets reported.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.item_recents_holder;
      RelativeLayout itemRecentsHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsHolder == null) {
        break missingId;
      }

      id = R.id.item_recents_image;
      AvatarView itemRecentsImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsImage == null) {
        break missingId;
      }

      id = R.id.item_recents_name;
      MyTextView itemRecentsName = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsName == null) {
        break missingId;
      }

      id = R.id.item_recents_sim_id;
      MyTextView itemRecentsSimId = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsSimId == null) {
        break missingId;
      }

      id = R.id.item_recents_sim_image;
      ImageView itemRecentsSimImage = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsSimImage == null) {
        break missingId;
      }

      id = R.id.item_recents_type;
      ImageView itemRecentsType = ViewBindings.findChildViewById(rootView, id);
      if (itemRecentsType == null) {
        break missingId;
      }

      // rootView is cast from the same root as container, so both fields reference one object.
      return new RecentCallItemBinding((FrameLayout) rootView, itemButtonCall, itemRecentsDateTime,
          itemRecentsDuration, container, itemRecentsHolder, itemRecentsImage, itemRecentsName,
          itemRecentsSimId, itemRecentsSimImage, itemRecentsType);
    }
    // The recorded id is converted to its package:type/name form so the exception names the view
    // the layout lacks, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
