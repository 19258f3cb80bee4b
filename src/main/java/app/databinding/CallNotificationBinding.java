/*
 * Holds typed references to the call notification layout: caller name, call status, the accept and
 * decline images and the row holding them. inflate builds the layout and hands its root to bind.
 * bind finds the five children in a fixed order, then either returns the binding or throws naming
 * the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class CallNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView acceptCall;

  @NonNull
  public final LinearLayout actionsHolder;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final TextView callerName;

  @NonNull
  public final ImageView declineCall;

  @NonNull
  public final RelativeLayout container;

  private CallNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView acceptCall,
      @NonNull LinearLayout actionsHolder, @NonNull TextView callStatus,
      @NonNull TextView callerName, @NonNull ImageView declineCall,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.acceptCall = acceptCall;
    this.actionsHolder = actionsHolder;
    this.callStatus = callStatus;
    this.callerName = callerName;
    this.declineCall = declineCall;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A binding made this way has no parent, so its root is detached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.call_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNotificationBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw with id set to the lookup that failed. For
    // example, if the caller-name view is absent, id holds that ID and the three views already
    // found are discarded.
    missingId: {
      id = R.id.notification_accept_call;
      ImageView acceptCall = ViewBindings.findChildViewById(rootView, id);
      if (acceptCall == null) {
        break missingId;
      }

      id = R.id.notification_actions_holder;
      LinearLayout actionsHolder = ViewBindings.findChildViewById(rootView, id);
      if (actionsHolder == null) {
        break missingId;
      }

      id = R.id.notification_call_status;
      TextView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.notification_caller_name;
      TextView callerName = ViewBindings.findChildViewById(rootView, id);
      if (callerName == null) {
        break missingId;
      }

      id = R.id.notification_decline_call;
      ImageView declineCall = ViewBindings.findChildViewById(rootView, id);
      if (declineCall == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so it and getRoot return the
      // same RelativeLayout. A root of another type throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      return new CallNotificationBinding((RelativeLayout) rootView, acceptCall, actionsHolder,
          callStatus, callerName, declineCall, container);
    }
    // Resolves the failing int ID to its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
