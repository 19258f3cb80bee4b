/*
 * Binds the views of the activity_background_image layout to typed fields. Either inflate method
 * builds the view tree from that layout and hands its root to bind. bind looks up each required
 * child by id, in a fixed order, and passes the results to the private constructor. The first
 * lookup that finds nothing stops the process with a NullPointerException naming that id, so a
 * returned binding holds every view and none of its fields is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelin.colordialer.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBackgroundImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout containerBackgroundList;

  @NonNull
  public final AppCompatImageView imgBackgroundFirebase;

  @NonNull
  public final RecyclerView recycleBackgroundList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the views exactly as bind found them. The constructor is private, so bind is the only
   * way to get an instance, and bind checks every argument first.
   */
  private ActivityBackgroundImageBinding(@NonNull FrameLayout root, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout containerBackgroundList,
      @NonNull AppCompatImageView imgBackgroundFirebase,
      @NonNull RecyclerView recycleBackgroundList, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appbar = appbar;
    this.containerBackgroundList = containerBackgroundList;
    this.imgBackgroundFirebase = imgBackgroundFirebase;
    this.recycleBackgroundList = recycleBackgroundList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBackgroundImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without layout params from any container and is
    // left unattached; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout params
    // here, and addView does the attaching. Passing attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_background_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundImageBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id that came back empty.
    // For example, if appbar is found but container_background_list is not, id stays at
    // R.id.container_background_list and the message names that view.
    int id;
    missingId: {
      id = R.id.appbar;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no
      // descendant has the id.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container_background_list;
      ConstraintLayout containerBackgroundList = ViewBindings.findChildViewById(rootView, R.id.container_background_list);
      if (containerBackgroundList == null) {
        break missingId;
      }

      id = R.id.imgBackgroundFirebase;
      AppCompatImageView imgBackgroundFirebase = ViewBindings.findChildViewById(rootView, R.id.imgBackgroundFirebase);
      if (imgBackgroundFirebase == null) {
        break missingId;
      }

      id = R.id.recycle_background_list;
      RecyclerView recycleBackgroundList = ViewBindings.findChildViewById(rootView, R.id.recycle_background_list);
      if (recycleBackgroundList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root type fails
      // here with a ClassCastException after all lookups have passed.
      return new ActivityBackgroundImageBinding((FrameLayout) rootView, appbar,
          containerBackgroundList, imgBackgroundFirebase, recycleBackgroundList, toolbar);
    }
    // getResourceName turns the numeric id into its "package:id/name" form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
