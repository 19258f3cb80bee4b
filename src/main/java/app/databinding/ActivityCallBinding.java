/*
 * Turns the inflated call-screen layout into one object of typed, final view references, so
 * callers reach each view through a field instead of looking it up by id. Both inflate methods end
 * in bind. bind finds each required child by id in a fixed order and stops at the first one that
 * is absent, throwing an exception that names it. Otherwise it passes every view to the private
 * constructor, and the object does no further lookups, so it reflects the view tree as it was at
 * bind time.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyEditText;
import com.elrelin.commons.views.MyTextView;
import com.elrelin.lededge.views.CustomImage;

public final class ActivityCallBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; callLayout holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aniCallAccept;

  @NonNull
  public final ImageView callAccept;

  @NonNull
  public final MyTextView callAcceptLabel;

  @NonNull
  public final ImageView callDecline;

  @NonNull
  public final MyTextView callDeclineLabel;

  @NonNull
  public final ImageView callDialpad;

  @NonNull
  public final ImageView callEnd;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it and rootView are always
   * the same object.
   */
  @NonNull
  public final ConstraintLayout callLayout;

  @NonNull
  public final TextView callSimId;

  @NonNull
  public final ImageView callSimImage;

  @NonNull
  public final MyTextView callStatusLabel;

  @NonNull
  public final ImageView callToggleMicrophone;

  @NonNull
  public final ImageView callToggleSpeaker;

  @NonNull
  public final ImageView callerAvatar;

  @NonNull
  public final MyTextView callerCarrierLabel;

  @NonNull
  public final MyTextView callerNameLabel;

  @NonNull
  public final MyTextView callerNumberLabel;

  @NonNull
  public final MyTextView callerRegionLabel;

  @NonNull
  public final AppCompatImageView callerSpamFlag;

  @NonNull
  public final MyTextView callerSpamFlagLabel;

  @NonNull
  public final MyTextView callerSpamLabel;

  @NonNull
  public final MyTextView callerSpamNameLabel;

  @NonNull
  public final ImageView dialpadClose;

  /**
   * A nested binding for the included dialpad layout rather than a view; bind builds it from the
   * view with id dialpad_include.
   */
  @NonNull
  public final DialpadBinding dialpadInclude;

  @NonNull
  public final MyEditText dialpadInput;

  @NonNull
  public final RelativeLayout dialpadWrapper;

  @NonNull
  public final CustomImage imgBackground;

  @NonNull
  public final ConstraintLayout incomingCallHolder;

  @NonNull
  public final LinearLayout layoutSpam;

  @NonNull
  public final ConstraintLayout ongoingCallHolder;

  @NonNull
  public final TextureView videoBackground;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor only stores references.
   */
  private ActivityCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aniCallAccept, @NonNull ImageView callAccept,
      @NonNull MyTextView callAcceptLabel, @NonNull ImageView callDecline,
      @NonNull MyTextView callDeclineLabel, @NonNull ImageView callDialpad,
      @NonNull ImageView callEnd, @NonNull ConstraintLayout callLayout,
      @NonNull TextView callSimId, @NonNull ImageView callSimImage,
      @NonNull MyTextView callStatusLabel, @NonNull ImageView callToggleMicrophone,
      @NonNull ImageView callToggleSpeaker, @NonNull ImageView callerAvatar,
      @NonNull MyTextView callerCarrierLabel, @NonNull MyTextView callerNameLabel,
      @NonNull MyTextView callerNumberLabel, @NonNull MyTextView callerRegionLabel,
      @NonNull AppCompatImageView callerSpamFlag, @NonNull MyTextView callerSpamFlagLabel,
      @NonNull MyTextView callerSpamLabel, @NonNull MyTextView callerSpamNameLabel,
      @NonNull ImageView dialpadClose, @NonNull DialpadBinding dialpadInclude,
      @NonNull MyEditText dialpadInput, @NonNull RelativeLayout dialpadWrapper,
      @NonNull CustomImage imgBackground, @NonNull ConstraintLayout incomingCallHolder,
      @NonNull LinearLayout layoutSpam, @NonNull ConstraintLayout ongoingCallHolder,
      @NonNull TextureView videoBackground) {
    this.rootView = rootView;
    this.aniCallAccept = aniCallAccept;
    this.callAccept = callAccept;
    this.callAcceptLabel = callAcceptLabel;
    this.callDecline = callDecline;
    this.callDeclineLabel = callDeclineLabel;
    this.callDialpad = callDialpad;
    this.callEnd = callEnd;
    this.callLayout = callLayout;
    this.callSimId = callSimId;
    this.callSimImage = callSimImage;
    this.callStatusLabel = callStatusLabel;
    this.callToggleMicrophone = callToggleMicrophone;
    this.callToggleSpeaker = callToggleSpeaker;
    this.callerAvatar = callerAvatar;
    this.callerCarrierLabel = callerCarrierLabel;
    this.callerNameLabel = callerNameLabel;
    this.callerNumberLabel = callerNumberLabel;
    this.callerRegionLabel = callerRegionLabel;
    this.callerSpamFlag = callerSpamFlag;
    this.callerSpamFlagLabel = callerSpamFlagLabel;
    this.callerSpamLabel = callerSpamLabel;
    this.callerSpamNameLabel = callerSpamNameLabel;
    this.dialpadClose = dialpadClose;
    this.dialpadInclude = dialpadInclude;
    this.dialpadInput = dialpadInput;
    this.dialpadWrapper = dialpadWrapper;
    this.imgBackground = imgBackground;
    this.incomingCallHolder = incomingCallHolder;
    this.layoutSpam = layoutSpam;
    this.ongoingCallHolder = ongoingCallHolder;
    this.videoBackground = videoBackground;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached until the caller adds getRoot() to a
   * view tree.
   */
  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without attaching the view. With true, inflate would return parent instead of the layout
    // root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required view is found; the first missing id, in lookup
   * order, ends the search. Example: if call_decline is absent, id holds R.id.call_decline when
   * the block is left, so the exception names that resource even though later ids were never
   * searched.
   */
  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this labeled block, skipping the constructor call and falling
    // through to the throw; the only normal exit is the return at its end.
    missingId: {
      id = R.id.ani_call_accept;
      LottieAnimationView aniCallAccept = ViewBindings.findChildViewById(rootView, id);
      if (aniCallAccept == null) {
        break missingId;
      }

      id = R.id.call_accept;
      ImageView callAccept = ViewBindings.findChildViewById(rootView, id);
      if (callAccept == null) {
        break missingId;
      }

      id = R.id.call_accept_label;
      MyTextView callAcceptLabel = ViewBindings.findChildViewById(rootView, id);
      if (callAcceptLabel == null) {
        break missingId;
      }

      id = R.id.call_decline;
      ImageView callDecline = ViewBindings.findChildViewById(rootView, id);
      if (callDecline == null) {
        break missingId;
      }

      id = R.id.call_decline_label;
      MyTextView callDeclineLabel = ViewBindings.findChildViewById(rootView, id);
      if (callDeclineLabel == null) {
        break missingId;
      }

      id = R.id.call_dialpad;
      ImageView callDialpad = ViewBindings.findChildViewById(rootView, id);
      if (callDialpad == null) {
        break missingId;
      }

      id = R.id.call_end;
      ImageView callEnd = ViewBindings.findChildViewById(rootView, id);
      if (callEnd == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException right here if the root is not a
      // ConstraintLayout, before any of the remaining lookups run.
      ConstraintLayout callLayout = (ConstraintLayout) rootView;

      id = R.id.call_sim_id;
      TextView callSimId = ViewBindings.findChildViewById(rootView, id);
      if (callSimId == null) {
        break missingId;
      }

      id = R.id.call_sim_image;
      ImageView callSimImage = ViewBindings.findChildViewById(rootView, id);
      if (callSimImage == null) {
        break missingId;
      }

      id = R.id.call_status_label;
      MyTextView callStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (callStatusLabel == null) {
        break missingId;
      }

      id = R.id.call_toggle_microphone;
      ImageView callToggleMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (callToggleMicrophone == null) {
        break missingId;
      }

      id = R.id.call_toggle_speaker;
      ImageView callToggleSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (callToggleSpeaker == null) {
        break missingId;
      }

      id = R.id.caller_avatar;
      ImageView callerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callerAvatar == null) {
        break missingId;
      }

      id = R.id.caller_carrier_label;
      MyTextView callerCarrierLabel = ViewBindings.findChildViewById(rootView, id);
      if (callerCarrierLabel == null) {
        break missingId;
      }

      id = R.id.caller_name_label;
      MyTextView callerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (callerNameLabel == null) {
        break missingId;
      }

      id = R.id.caller_number_label;
      MyTextView callerNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (callerNumberLabel == null) {
        break missingId;
      }

      id = R.id.caller_region_label;
      MyTextView callerRegionLabel = ViewBindings.findChildViewById(rootView, id);
      if (callerRegionLabel == null) {
        break missingId;
      }

      id = R.id.caller_spam_flag;
      AppCompatImageView callerSpamFlag = ViewBindings.findChildViewById(rootView, id);
      if (callerSpamFlag == null) {
        break missingId;
      }

      id = R.id.caller_spam_flag_label;
      MyTextView callerSpamFlagLabel = ViewBindings.findChildViewById(rootView, id);
      if (callerSpamFlagLabel == null) {
        break missingId;
      }

      id = R.id.caller_spam_label;
      MyTextView callerSpamLabel = ViewBindings.findChildViewById(rootView, id);
      if (callerSpamLabel == null) {
        break missingId;
      }

      id = R.id.caller_spam_name_label;
      MyTextView callerSpamNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (callerSpamNameLabel == null) {
        break missingId;
      }

      id = R.id.dialpad_close;
      ImageView dialpadClose = ViewBindings.findChildViewById(rootView, id);
      if (dialpadClose == null) {
        break missingId;
      }

      id = R.id.dialpad_include;
      // Kept as a plain View because only the DialpadBinding built from it below is stored.
      View dialpadInclude = ViewBindings.findChildViewById(rootView, id);
      if (dialpadInclude == null) {
        break missingId;
      }
      // Runs only after the null check, so DialpadBinding.bind is never handed null; the wrapper,
      // not the raw view, goes to the constructor.
      DialpadBinding binddialpadInclude = DialpadBinding.bind(dialpadInclude);

      id = R.id.dialpad_input;
      MyEditText dialpadInput = ViewBindings.findChildViewById(rootView, id);
      if (dialpadInput == null) {
        break missingId;
      }

      id = R.id.dialpad_wrapper;
      RelativeLayout dialpadWrapper = ViewBindings.findChildViewById(rootView, id);
      if (dialpadWrapper == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      CustomImage imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.incoming_call_holder;
      ConstraintLayout incomingCallHolder = ViewBindings.findChildViewById(rootView, id);
      if (incomingCallHolder == null) {
        break missingId;
      }

      id = R.id.layout_spam;
      LinearLayout layoutSpam = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpam == null) {
        break missingId;
      }

      id = R.id.ongoing_call_holder;
      ConstraintLayout ongoingCallHolder = ViewBindings.findChildViewById(rootView, id);
      if (ongoingCallHolder == null) {
        break missingId;
      }

      id = R.id.videoBackground;
      TextureView videoBackground = ViewBindings.findChildViewById(rootView, id);
      if (videoBackground == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and callLayout refer to one object.
      return new ActivityCallBinding((ConstraintLayout) rootView, aniCallAccept, callAccept,
          callAcceptLabel, callDecline, callDeclineLabel, callDialpad, callEnd, callLayout,
          callSimId, callSimImage, callStatusLabel, callToggleMicrophone, callToggleSpeaker,
          callerAvatar, callerCarrierLabel, callerNameLabel, callerNumberLabel, callerRegionLabel,
          callerSpamFlag, callerSpamFlagLabel, callerSpamLabel, callerSpamNameLabel, dialpadClose,
          binddialpadInclude, dialpadInput, dialpadWrapper, imgBackground, incomingCallHolder,
          layoutSpam, ongoingCallHolder, videoBackground);
    }
    // Reached only through a break. id still holds the value that failed, and getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
