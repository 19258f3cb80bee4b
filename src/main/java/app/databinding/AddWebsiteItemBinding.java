/*
 * Wraps the item_add_website layout so callers get its root RelativeLayout, the website text field
 * and the close image as typed fields. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child once and stores it, or throws naming the first id that
 * was not found. bind can also be used on a tree that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyEditText;

public final class AddWebsiteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyEditText edtWebsite;

  @NonNull
  public final ImageView imgClose;

  private AddWebsiteItemBinding(@NonNull RelativeLayout rootView, @NonNull MyEditText edtWebsite,
      @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.edtWebsite = edtWebsite;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWebsiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWebsiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is always the layout's own root; the root is
    // added by hand afterwards. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_add_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWebsiteItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.edt_website;
      MyEditText edtWebsite = ViewBindings.findChildViewById(rootView, id);
      if (edtWebsite == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new AddWebsiteItemBinding((RelativeLayout) rootView, edtWebsite, imgClose);
    }
    // id still holds the constant of the failed lookup. If only img_close is absent, the message
    // names img_close, because id was reassigned just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
