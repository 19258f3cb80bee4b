// Stand-in for the view binding of res/layout/layout_billing_loading.xml (the billing module's loading
// overlay), written as the view-binding generator would.
package com.lanbenix.billing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class LayoutBillingLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbBillingLoading;

  private LayoutBillingLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbBillingLoading) {
    this.rootView = rootView;
    this.pbBillingLoading = pbBillingLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillingLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_billing_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillingLoadingBinding bind(@NonNull View rootView) {
    int id = R.id.pb_billing_loading;
    ProgressBar pbBillingLoading = ViewBindings.findChildViewById(rootView, id);
    if (pbBillingLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutBillingLoadingBinding((FrameLayout) rootView, pbBillingLoading);
  }
}
