/*
 * Binds the tabs_scroll layout, a MyScrollView root with a toolbar area, a TabLayout with two
 * TabItem entries and a ViewPager, to typed fields. inflate builds the tree and passes its root to
 * bind, which resolves the children in a fixed order and throws on the first one absent. The root
 * appears as rootView for getRoot and as the public scrollRoot field: one object under two names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyScrollView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public final class TabsScrollBinding implements ViewBinding {
  @NonNull
  private final MyScrollView rootView;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final MyScrollView scrollRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem firstTab;

  @NonNull
  public final TabItem secondTab;

  @NonNull
  public final ViewPager viewPager;

  private TabsScrollBinding(@NonNull MyScrollView rootView, @NonNull RelativeLayout toolbarLayout,
      @NonNull MyScrollView scrollRoot, @NonNull TabLayout tabLayout, @NonNull TabItem firstTab,
      @NonNull TabItem secondTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.scrollRoot = scrollRoot;
    this.tabLayout = tabLayout;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MyScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tabs_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id ahead of each search lets the message after the block name the right view. For
      // example, if tabLayout is found but tabs_first_tab is absent, id holds R.id.tabs_first_tab
      // when the break runs.
      id = R.id.tabs_toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // This value comes from the cast root rather than a search. If the root is not a
      // MyScrollView, the cast throws ClassCastException before the tab layout lookup runs.
      MyScrollView scrollRoot = (MyScrollView) rootView;

      id = R.id.tabs_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabs_first_tab;
      TabItem firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.tabs_second_tab;
      TabItem secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.tabs_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabsScrollBinding((MyScrollView) rootView, toolbarLayout, scrollRoot, tabLayout,
          firstTab, secondTab, viewPager);
    }
    // getResourceName turns the integer ID into its package:id/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
