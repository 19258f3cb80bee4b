/*
 * Binds a MyScrollView root containing a RelativeLayout tab holder, a TabLayout with three
 * TabItems and a MyDialogViewPager. Both inflate methods inflate R.layout.scroll_tabs detached,
 * optionally add it to the parent, then call bind. bind resolves the six children one after
 * another in a fixed order, casting the root only once the first child is found, and throws a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;

import com.elrelin.commons.views.MyDialogViewPager;
import com.elrelin.commons.views.MyScrollView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollTabsBinding implements ViewBinding {

    /**
     * Backs getRoot and holds the same object as the public scrollView field.
     */
    @NonNull
    private final MyScrollView rootScroll;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final MyScrollView scrollView;

    @NonNull
    public final TabItem firstTab;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TabItem secondTab;

    @NonNull
    public final TabItem thirdTab;

    @NonNull
    public final MyDialogViewPager viewPager;

    private ScrollTabsBinding(
            @NonNull MyScrollView rootView,
            @NonNull RelativeLayout layout,
            @NonNull MyScrollView scrollView,
            @NonNull TabItem firstTab,
            @NonNull TabLayout tabLayout,
            @NonNull TabItem secondTab,
            @NonNull TabItem thirdTab,
            @NonNull MyDialogViewPager viewPager) {
        this.rootScroll = rootView;
        this.layout = layout;
        this.scrollView = scrollView;
        this.firstTab = firstTab;
        this.tabLayout = tabLayout;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public MyScrollView getRoot() {
        return rootScroll;
    }

    @NonNull
    public static ScrollTabsBinding bind(@NonNull View rootView) {
        // tabs_holder is looked up before the root is cast, so a missing holder yields the
        // missing-view error rather than a ClassCastException, even if the root is not a
        // MyScrollView.
        int id = R.id.tabs_holder;
        RelativeLayout factorLayout = ViewBindings.findChildViewById(rootView, id);

        if (factorLayout != null) {
            // Cast happens only after the holder is found; a non-MyScrollView root that does
            // contain tabs_holder throws ClassCastException here.
            MyScrollView scrollView = (MyScrollView) rootView;

            // Order of lookups is tabs_holder, first_tab, tab_layout, second_tab, third_tab,
            // view_pager; id always holds the last one tried, so if tab_layout is missing the
            // message names tab_layout.
            id = R.id.first_tab;
            TabItem firstTab = ViewBindings.findChildViewById(rootView, id);

            if (firstTab != null) {
                id = R.id.tab_layout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);

                if (tabLayout != null) {
                    id = R.id.second_tab;
                    TabItem secondTab = ViewBindings.findChildViewById(rootView, id);

                    if (secondTab != null) {
                        id = R.id.third_tab;
                        TabItem thirdTab = ViewBindings.findChildViewById(rootView, id);

                        if (thirdTab != null) {
                            id = R.id.view_pager;
                            MyDialogViewPager viewPager = ViewBindings.findChildViewById(rootView, id);

                            if (viewPager != null) {
                                // scrollView is passed twice because the root view is also exposed
                                // as the scrollView field.
                                return new ScrollTabsBinding(
                                        scrollView, factorLayout, scrollView, firstTab,
                                        tabLayout, secondTab, thirdTab, viewPager);
                            }
                        }
                    }
                }
            }
        }

        // Only reached after one lookup returned null; the stored id is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScrollTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ScrollTabsBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false then adding manually means bind always gets the inflated
        // MyScrollView, never the parent; a null parent with attachToParent true throws at
        // addView.
        View root = inflater.inflate(R.layout.scroll_tabs, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
