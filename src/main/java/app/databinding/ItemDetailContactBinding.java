/*
 * Binds one contact detail row: inflate builds item_detail_contact, and bind finds the icon, the
 * nested RecyclerView and the view whose id is view, then wraps them with the RelativeLayout root,
 * or throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.colordialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView infoList;

  @NonNull
  public final View separatorView;

  private ItemDetailContactBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
      @NonNull RecyclerView infoList, @NonNull View separatorView) {
    this.root = root;
    this.icon = icon;
    this.infoList = infoList;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDetailContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply layout params for the row; attaching
    // goes only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.icon_item;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // infoList is cast to RecyclerView, so a view with this id of any other type throws
      // ClassCastException rather than the missing-view error.
      id = R.id.rc_item_info;
      RecyclerView infoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.view;
      // separatorView is kept as plain View, so any view carrying the id view satisfies it.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new ItemDetailContactBinding((RelativeLayout) rootView, icon, infoList,
          separatorView);
    }
    // Only a break reaches here, with id naming the earliest absent view among icon_item,
    // rc_item_info and view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
