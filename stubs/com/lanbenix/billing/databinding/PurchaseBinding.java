// Stand-in for the view binding of res/layout/purchase.xml (the weekly purchase screen), written as the view-binding generator would.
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
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnPurchase;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LayoutBillingLoadingBinding llLoading;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final TextView tvLegal;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubheading;

  @NonNull
  public final TextView tvSubtext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSpacer;

  @NonNull
  public final LinearLayout viewTop;

  private PurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnPurchase, @NonNull ConstraintLayout clContent, @NonNull ImageView ivBackground, @NonNull LayoutBillingLoadingBinding llLoading, @NonNull RecyclerView rvPlans, @NonNull TextView tvLegal, @NonNull TextView tvPrice, @NonNull TextView tvSubheading, @NonNull TextView tvSubtext, @NonNull TextView tvTitle, @NonNull View viewSpacer, @NonNull LinearLayout viewTop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPurchase = btnPurchase;
    this.clContent = clContent;
    this.ivBackground = ivBackground;
    this.llLoading = llLoading;
    this.rvPlans = rvPlans;
    this.tvLegal = tvLegal;
    this.tvPrice = tvPrice;
    this.tvSubheading = tvSubheading;
    this.tvSubtext = tvSubtext;
    this.tvTitle = tvTitle;
    this.viewSpacer = viewSpacer;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btn_purchase;
      TextView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }
      id = R.id.ll_loading;
      View llLoadingRoot = ViewBindings.findChildViewById(rootView, id);
      if (llLoadingRoot == null) {
        break missingId;
      }
      LayoutBillingLoadingBinding llLoading = LayoutBillingLoadingBinding.bind(llLoadingRoot);
      id = R.id.rv_plans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }
      id = R.id.tv_legal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
        break missingId;
      }
      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }
      id = R.id.tv_subheading;
      TextView tvSubheading = ViewBindings.findChildViewById(rootView, id);
      if (tvSubheading == null) {
        break missingId;
      }
      id = R.id.tv_subtext;
      TextView tvSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtext == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.view_spacer;
      View viewSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSpacer == null) {
        break missingId;
      }
      id = R.id.view_top;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new PurchaseBinding((ConstraintLayout) rootView, btnBack, btnPurchase, clContent, ivBackground, llLoading, rvPlans, tvLegal, tvPrice, tvSubheading, tvSubtext, tvTitle, viewSpacer, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
