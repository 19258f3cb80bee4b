/*
 * Wraps the activity_customize_call_screen layout and holds twenty child views under a
 * ConstraintLayout root. They include a toolbar with a back image and title, a banner, three text
 * buttons, and an image or TextureView preview inside a card. The call-screen mock-up shows the
 * caller name, number and status, accept and decline images, and a Lottie animation, next to a
 * RecyclerView and background-change controls. inflate turns the layout into views and bind
 * resolves every child into a final field. After bind returns, callers reach views only through
 * these fields and getRoot, with no further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanbenix.tormezo.MyBannerView;
import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;

public final class CustomizeCallScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyBannerView banner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final TextView btnImage;

  @NonNull
  public final TextView btnVideo;

  @NonNull
  public final ImageView imgCallAccept;

  @NonNull
  public final ImageView imgCallDecline;

  /**
   * An AppCompatImageView, so bind succeeds only if the view under img_preview is an instance of
   * this type.
   */
  @NonNull
  public final AppCompatImageView imgPreview;

  @NonNull
  public final TextView lbChangeButton;

  @NonNull
  public final LottieAnimationView lottieCallAccept;

  @NonNull
  public final LinearLayout lyChangeBg;

  @NonNull
  public final CardView lyPreview;

  /**
   * Only the RecyclerView is bound here; its adapter and layout manager must be set by whoever
   * uses this binding.
   */
  @NonNull
  public final RecyclerView rcCallButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyTextView tvCallerName;

  @NonNull
  public final TextView tvChangeBg;

  @NonNull
  public final MyTextView tvNumber;

  @NonNull
  public final MyTextView tvStatus;

  /**
   * A TextureView, so the view under video_preview must be a TextureView.
   */
  @NonNull
  public final TextureView videoPreview;

  private CustomizeCallScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyBannerView banner, @NonNull ImageView btnBack, @NonNull TextView btnGallery,
      @NonNull TextView btnImage, @NonNull TextView btnVideo, @NonNull ImageView imgCallAccept,
      @NonNull ImageView imgCallDecline, @NonNull AppCompatImageView imgPreview,
      @NonNull TextView lbChangeButton, @NonNull LottieAnimationView lottieCallAccept,
      @NonNull LinearLayout lyChangeBg, @NonNull CardView lyPreview,
      @NonNull RecyclerView rcCallButton, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull MyTextView tvCallerName, @NonNull TextView tvChangeBg, @NonNull MyTextView tvNumber,
      @NonNull MyTextView tvStatus, @NonNull TextureView videoPreview) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.btnGallery = btnGallery;
    this.btnImage = btnImage;
    this.btnVideo = btnVideo;
    this.imgCallAccept = imgCallAccept;
    this.imgCallDecline = imgCallDecline;
    this.imgPreview = imgPreview;
    this.lbChangeButton = lbChangeButton;
    this.lottieCallAccept = lottieCallAccept;
    this.lyChangeBg = lyChangeBg;
    this.lyPreview = lyPreview;
    this.rcCallButton = rcCallButton;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCallerName = tvCallerName;
    this.tvChangeBg = tvChangeBg;
    this.tvNumber = tvNumber;
    this.tvStatus = tvStatus;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizeCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached and gets no parent-specific layout params. This suits an activity
    // that passes getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeCallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so getRoot always returns the layout's own ConstraintLayout. When
    // attaching, addView runs after inflation, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_customize_call_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizeCallScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // The twenty lookups run in field order, and a null from any of them breaks out to the throw
    // below. No binding is created with partial fields, and the error names only the first missing
    // id.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches rootView's children for the id. A view of the wrong class under
      // a right id is not caught as null here; it fails with a ClassCastException at the
      // assignment.
      MyBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      TextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_image;
      TextView btnImage = ViewBindings.findChildViewById(rootView, id);
      if (btnImage == null) {
        break missingId;
      }

      id = R.id.btn_video;
      TextView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.img_call_accept;
      ImageView imgCallAccept = ViewBindings.findChildViewById(rootView, id);
      if (imgCallAccept == null) {
        break missingId;
      }

      id = R.id.img_call_decline;
      ImageView imgCallDecline = ViewBindings.findChildViewById(rootView, id);
      if (imgCallDecline == null) {
        break missingId;
      }

      id = R.id.img_preview;
      AppCompatImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.lb_change_button;
      TextView lbChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (lbChangeButton == null) {
        break missingId;
      }

      id = R.id.lottie_call_accept;
      LottieAnimationView lottieCallAccept = ViewBindings.findChildViewById(rootView, id);
      if (lottieCallAccept == null) {
        break missingId;
      }

      id = R.id.ly_change_bg;
      LinearLayout lyChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (lyChangeBg == null) {
        break missingId;
      }

      id = R.id.ly_preview;
      CardView lyPreview = ViewBindings.findChildViewById(rootView, id);
      if (lyPreview == null) {
        break missingId;
      }

      id = R.id.rc_call_button;
      RecyclerView rcCallButton = ViewBindings.findChildViewById(rootView, id);
      if (rcCallButton == null) {
        break missingId;
      }

      // This id comes from the com.karumi.dexter.R class, not the app's R. The title view
      // therefore has to carry the id value that class defines.
      id = com.karumi.dexter.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_caller_name;
      MyTextView tvCallerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallerName == null) {
        break missingId;
      }

      id = R.id.tv_change_bg;
      TextView tvChangeBg = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeBg == null) {
        break missingId;
      }

      id = R.id.tv_number;
      MyTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_status;
      MyTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.video_preview;
      TextureView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast needs the given root to be a
      // ConstraintLayout, otherwise ClassCastException.
      return new CustomizeCallScreenBinding((ConstraintLayout) rootView, banner, btnBack,
          btnGallery, btnImage, btnVideo, imgCallAccept, imgCallDecline, imgPreview, lbChangeButton,
          lottieCallAccept, lyChangeBg, lyPreview, rcCallButton, title, toolbar, tvCallerName,
          tvChangeBg, tvNumber, tvStatus, videoPreview);
    }
    // id holds the constant of the lookup that returned null. For example, if only tv_status is
    // missing, the loop of checks has already passed tv_number, and the message names tv_status.
    // Then getResourceName resolves it for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
