/*
 * Binds the language dialog layout, whose RelativeLayout root holds two MyTextView buttons, a
 * button row, a RecyclerView and a title. bind looks up five children by id and reuses the root
 * itself as rootLayout. It then either builds the binding or throws a NullPointerException that
 * names the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyTextView;

public final class LanguageDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView btnCancel;

  @NonNull
  public final MyTextView btnOk;

  @NonNull
  public final LinearLayout lyBtn;

  /**
   * Refers to the same RelativeLayout object that getRoot returns, because bind assigns the root
   * to this field instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rcLanguage;

  @NonNull
  public final MyTextView tvTitle;

  private LanguageDialogBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView btnCancel,
      @NonNull MyTextView btnOk, @NonNull LinearLayout lyBtn, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView rcLanguage, @NonNull MyTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.lyBtn = lyBtn;
    this.rootLayout = rootLayout;
    this.rcLanguage = rcLanguage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null so the root can be added to it.
   */
  @NonNull
  public static LanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so that it can be reported.
    int id;
    // Lookups run in the order btnCancel, btnOk, ly_btn, rc_language, tv_title; the first null
    // result stops the sequence and is the id reported.
    missingId: {
      id = R.id.btnCancel;
      MyTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MyTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ly_btn;
      LinearLayout lyBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyBtn == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root fills this field; if the root is
      // not a RelativeLayout, the cast throws ClassCastException before rc_language is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rc_language;
      RecyclerView rcLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LanguageDialogBinding((RelativeLayout) rootView, btnCancel, btnOk, lyBtn,
          rootLayout, rcLanguage, tvTitle);
    }
    // The rootLayout step never assigns id, so a failure is always reported with one of the five
    // looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
