// Stand-in for the view binding of res/layout/activity_yearly_purchase.xml (the yearly purchase screen), written as the view-binding generator would.
package com.lanbenix.billing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elrelin.colordialer.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityYearlyPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnPurchase;

  @NonNull
  public final LinearLayout clBannerPurchase;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivHeaderIcon;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LayoutBillingLoadingBinding llLoading;

  @NonNull
  public final RadioButton rbWeekly;

  @NonNull
  public final RadioButton rbYearly;

  @NonNull
  public final RadioGroup rgPlans;

  @NonNull
  public final RecyclerView rvPlanItems;

  @NonNull
  public final SwitchCompat swEnableFreeTrial;

  @NonNull
  public final TextView tvGuideWeekly;

  @NonNull
  public final TextView tvGuideYearly;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvMessageTrial;

  @NonNull
  public final TextView tvSub2Weekly;

  @NonNull
  public final TextView tvSub2Yearly;

  @NonNull
  public final TextView tvTermsPrivacy;

  private ActivityYearlyPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnPurchase, @NonNull LinearLayout clBannerPurchase, @NonNull ImageView ivBanner, @NonNull ImageView ivHeaderIcon, @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutHeader, @NonNull LayoutBillingLoadingBinding llLoading, @NonNull RadioButton rbWeekly, @NonNull RadioButton rbYearly, @NonNull RadioGroup rgPlans, @NonNull RecyclerView rvPlanItems, @NonNull SwitchCompat swEnableFreeTrial, @NonNull TextView tvGuideWeekly, @NonNull TextView tvGuideYearly, @NonNull TextView tvHeaderTitle, @NonNull TextView tvMessageTrial, @NonNull TextView tvSub2Weekly, @NonNull TextView tvSub2Yearly, @NonNull TextView tvTermsPrivacy) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPurchase = btnPurchase;
    this.clBannerPurchase = clBannerPurchase;
    this.ivBanner = ivBanner;
    this.ivHeaderIcon = ivHeaderIcon;
    this.layoutContent = layoutContent;
    this.layoutHeader = layoutHeader;
    this.llLoading = llLoading;
    this.rbWeekly = rbWeekly;
    this.rbYearly = rbYearly;
    this.rgPlans = rgPlans;
    this.rvPlanItems = rvPlanItems;
    this.swEnableFreeTrial = swEnableFreeTrial;
    this.tvGuideWeekly = tvGuideWeekly;
    this.tvGuideYearly = tvGuideYearly;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMessageTrial = tvMessageTrial;
    this.tvSub2Weekly = tvSub2Weekly;
    this.tvSub2Yearly = tvSub2Yearly;
    this.tvTermsPrivacy = tvTermsPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYearlyPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYearlyPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yearly_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYearlyPurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btn_purchase;
      TextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }
      id = R.id.cl_banner_purchase;
      LinearLayout clBannerPurchase = ViewBindings.findChildViewById(rootView, id);
      if (clBannerPurchase == null) {
        break missingId;
      }
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }
      id = R.id.iv_header_icon;
      ImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }
      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      id = R.id.ll_loading;
      View llLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingRoot == null) {
        break missingId;
      }
      LayoutBillingLoadingBinding llLoading = LayoutBillingLoadingBinding.bind(llLoadingRoot);
      id = R.id.rb_weekly;
      RadioButton rbWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekly == null) {
        break missingId;
      }
      id = R.id.rb_yearly;
      RadioButton rbYearly = ViewBindings.findChildViewById(rootView, id);
      if (rbYearly == null) {
        break missingId;
      }
      id = R.id.rg_plans;
      RadioGroup rgPlans = ViewBindings.findChildViewById(rootView, id);
      if (rgPlans == null) {
        break missingId;
      }
      id = R.id.rv_plan_items;
      RecyclerView rvPlanItems = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanItems == null) {
        break missingId;
      }
      id = R.id.sw_enable_free_trial;
      SwitchCompat swEnableFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (swEnableFreeTrial == null) {
        break missingId;
      }
      id = R.id.tv_guide_weekly;
      TextView tvGuideWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideWeekly == null) {
        break missingId;
      }
      id = R.id.tv_guide_yearly;
      TextView tvGuideYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideYearly == null) {
        break missingId;
      }
      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }
      id = R.id.tv_message_trial;
      TextView tvMessageTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTrial == null) {
        break missingId;
      }
      id = R.id.tv_sub2_weekly;
      TextView tvSub2Weekly = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Weekly == null) {
        break missingId;
      }
      id = R.id.tv_sub2_yearly;
      TextView tvSub2Yearly = ViewBindings.findChildViewById(rootView, id);
      if (tvSub2Yearly == null) {
        break missingId;
      }
      id = R.id.tv_terms_privacy;
      TextView tvTermsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsPrivacy == null) {
        break missingId;
      }

      return new ActivityYearlyPurchaseBinding((ConstraintLayout) rootView, btnClose, btnPurchase, clBannerPurchase, ivBanner, ivHeaderIcon, layoutContent, layoutHeader, llLoading, rbWeekly, rbYearly, rgPlans, rvPlanItems, swEnableFreeTrial, tvGuideWeekly, tvGuideYearly, tvHeaderTitle, tvMessageTrial, tvSub2Weekly, tvSub2Yearly, tvTermsPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
