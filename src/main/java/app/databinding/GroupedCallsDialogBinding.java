/*
 * Turns the grouped-calls dialog layout into a holder of typed view fields. An inflate overload
 * builds the view tree from the layout resource and hands its root to bind. bind finds the one
 * required child list and stores it, together with the root, in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyRecyclerView;

public final class GroupedCallsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout groupedCallsRoot;

  @NonNull
  public final MyRecyclerView groupedCallsList;

  private GroupedCallsDialogBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout groupedCallsRoot, @NonNull MyRecyclerView groupedCallsList) {
    this.root = root;
    this.groupedCallsRoot = groupedCallsRoot;
    this.groupedCallsList = groupedCallsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GroupedCallsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupedCallsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while parent still supplies layout
    // params; the view is added by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_show_grouped_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedCallsDialogBinding bind(@NonNull View rootView) {
    // The layout root doubles as groupedCallsRoot, so getRoot and this field return the same view;
    // the cast throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout groupedCallsRoot = (RelativeLayout) rootView;

    int id = R.id.select_grouped_calls_list;
    MyRecyclerView groupedCallsList = ViewBindings.findChildViewById(rootView, id);
    // A missing list fails at once, with the full resource name of the absent id in the message.
    if (groupedCallsList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new GroupedCallsDialogBinding((RelativeLayout) rootView, groupedCallsRoot,
        groupedCallsList);
  }
}
