/*
 * Turns the heads-up call notification layout into a holder with typed references to its root and
 * six required child views. An inflate overload creates the tree from the layout resource, and
 * bind then looks up the children in a fixed order inside a labelled block. The first lookup that
 * returns null breaks out of the block, and the code after it raises NullPointerException naming
 * that view. The root is cast to RelativeLayout and served both by getRoot and by
 * notificationRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class NotificationHeadsUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button acceptCallButton;

  @NonNull
  public final LinearLayout actionsHolder;

  @NonNull
  public final TextView callStatusView;

  @NonNull
  public final TextView callerNameView;

  @NonNull
  public final Button declineCallButton;

  @NonNull
  public final RelativeLayout notificationRoot;

  @NonNull
  public final ImageView thumbnailView;

  private NotificationHeadsUpBinding(@NonNull RelativeLayout root,
      @NonNull Button acceptCallButton, @NonNull LinearLayout actionsHolder,
      @NonNull TextView callStatusView, @NonNull TextView callerNameView,
      @NonNull Button declineCallButton, @NonNull RelativeLayout notificationRoot,
      @NonNull ImageView thumbnailView) {
    this.root = root;
    this.acceptCallButton = acceptCallButton;
    this.actionsHolder = actionsHolder;
    this.callStatusView = callStatusView;
    this.callerNameView = callerNameView;
    this.declineCallButton = declineCallButton;
    this.notificationRoot = notificationRoot;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationHeadsUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHeadsUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the view is added
    // below, which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.call_notification_heads_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHeadsUpBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.notification_accept_call;
      Button acceptCallButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptCallButton == null) {
        // Every break skips construction and lands on the throw after the block, so no partly
        // bound object is ever returned.
        break missingId;
      }

      id = R.id.notification_actions_holder;
      LinearLayout actionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionsHolder == null) {
        break missingId;
      }

      id = R.id.notification_call_status;
      TextView callStatusView = ViewBindings.findChildViewById(rootView, id);
      if (callStatusView == null) {
        break missingId;
      }

      id = R.id.notification_caller_name;
      TextView callerNameView = ViewBindings.findChildViewById(rootView, id);
      if (callerNameView == null) {
        break missingId;
      }

      id = R.id.notification_decline_call;
      Button declineCallButton = ViewBindings.findChildViewById(rootView, id);
      if (declineCallButton == null) {
        break missingId;
      }

      // The root needs no lookup, so it has no null check; the cast throws ClassCastException if
      // the layout root is some other type.
      RelativeLayout notificationRoot = (RelativeLayout) rootView;

      id = R.id.notification_thumbnail;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      return new NotificationHeadsUpBinding((RelativeLayout) rootView, acceptCallButton,
          actionsHolder, callStatusView, callerNameView, declineCallButton, notificationRoot,
          thumbnailView);
    }
    // Reached only through a break. For example, if the thumbnail lookup alone returns null, id is
    // R.id.notification_thumbnail and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
