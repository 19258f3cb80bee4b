/*
 * Binds the main_list layout, rooted in a CoordinatorLayout that holds breadcrumbs, three floating
 * action buttons, a fast scroller, an empty-state text, two recycler views and several nested
 * layouts, each exposed as a final field. The inflate overloads create the layout detached,
 * optionally attach it to a parent, and pass it to bind. bind resolves the twelve child ids one
 * after another, nesting each next lookup inside the success of the previous one, and returns a
 * binding only when all are found. The first null stops the chain, and the method throws with that
 * id's resource name. The root CoordinatorLayout fills both the private root and the public
 * container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.Breadcrumbs;
import com.elrelin.commons.views.FastScroller;
import com.elrelin.commons.views.MyFloatingActionButton;
import com.elrelin.commons.views.MyRecyclerView;
import com.elrelin.commons.views.MyTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Declared first among the children but looked up eighth in bind, so field order is no guide
     * to which lookup runs first.
     */
    @NonNull
    public final MyTextView emptyText;

    @NonNull
    public final Breadcrumbs breadcrumbs;

    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final MyFloatingActionButton fabOne;

    @NonNull
    public final MyFloatingActionButton fabTwo;

    @NonNull
    public final MyFloatingActionButton fabThree;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final FastScroller fastScroller;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final MyRecyclerView recyclerView;

    @NonNull
    public final RelativeLayout layoutOne;

    @NonNull
    public final RelativeLayout layoutTwo;

    @NonNull
    public final MyRecyclerView recyclerViewTwo;


    /**
     * Arguments must follow this parameter list rather than bind's lookup order. Several
     * parameters share a type (three fab buttons, three RelativeLayouts, two recycler views, the
     * CoordinatorLayout twice), so a swap among them compiles and binds the wrong view to a field.
     */
    private MainListBinding(@NonNull CoordinatorLayout root,
                          @NonNull MyTextView emptyText,
                          @NonNull Breadcrumbs breadcrumbs,
                          @NonNull CoordinatorLayout container,
                          @NonNull MyFloatingActionButton fabOne,
                          @NonNull MyFloatingActionButton fabTwo,
                          @NonNull MyFloatingActionButton fabThree,
                          @NonNull LinearLayout linearLayout,
                          @NonNull FastScroller fastScroller,
                          @NonNull RelativeLayout relativeLayout,
                          @NonNull MyRecyclerView recyclerView,
                          @NonNull RelativeLayout layoutOne,
                          @NonNull RelativeLayout layoutTwo,
                          @NonNull MyRecyclerView recyclerViewTwo
    ) {
        this.root = root;
        this.emptyText = emptyText;
        this.breadcrumbs = breadcrumbs;
        this.container = container;
        this.fabOne = fabOne;
        this.fabTwo = fabTwo;
        this.fabThree = fabThree;
        this.linearLayout = linearLayout;
        this.fastScroller = fastScroller;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.recyclerViewTwo = recyclerViewTwo;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainListBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the view is returned detached, without layout params derived
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is forced false so inflate returns the layout root; parent, if given, only shapes
        // its layout params.
        View view = inflater.inflate(R.layout.main_list, parent, false);
        // Requires a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MainListBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress, so after any null result it names the
        // view that was missing.
        int id = R.id.main_list_breadcrumbs;
        Breadcrumbs breadcrumbs = (Breadcrumbs) ViewBindings.findChildViewById(view, id);

        if (breadcrumbs != null) {
            // The root must itself be a CoordinatorLayout. The cast happens only after breadcrumbs
            // is found, so a view without that child fails at the breadcrumbs lookup first.
            CoordinatorLayout container = (CoordinatorLayout) view;
            id = R.id.main_list_fab_one;
            MyFloatingActionButton fabOne = (MyFloatingActionButton) ViewBindings.findChildViewById(view, id);

            if (fabOne != null) {
                id = R.id.main_list_fab_two;
                MyFloatingActionButton fabTwo = (MyFloatingActionButton) ViewBindings.findChildViewById(view, id);

                if (fabTwo != null) {
                    id = R.id.main_list_fab_three;
                    MyFloatingActionButton fabThree = (MyFloatingActionButton) ViewBindings.findChildViewById(view, id);

                    if (fabThree != null) {
                        id = R.id.main_list_linear_layout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);

                        if (linearLayout != null) {
                            id = R.id.main_list_fast_scroller;
                            FastScroller fastScroller = (FastScroller) ViewBindings.findChildViewById(view, id);

                            if (fastScroller != null) {
                                id = R.id.main_list_relative_layout;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);

                                if (relativeLayout != null) {
                                    id = R.id.main_list_empty_text;
                                    MyTextView emptyText = (MyTextView) ViewBindings.findChildViewById(view, id);

                                    if (emptyText != null) {
                                        id = R.id.main_list_recycler_view;
                                        // Named myRecyclerView here but stored in the recyclerView
                                        // field; recyclerViewTwo is a separate view under its own
                                        // id.
                                        MyRecyclerView myRecyclerView = (MyRecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (myRecyclerView != null) {
                                            id = R.id.main_list_layout_one;
                                            RelativeLayout layoutOne = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (layoutOne != null) {
                                                id = R.id.main_list_layout_two;
                                                RelativeLayout layoutTwo = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (layoutTwo != null) {
                                                    id = R.id.main_list_recycler_view_two;
                                                    MyRecyclerView recyclerViewTwo = (MyRecyclerView) ViewBindings.findChildViewById(view, id);
                                                    if (recyclerViewTwo != null) {
                                                        // Arguments follow the constructor's order, not the
                                                        // lookup order: emptyText goes second, and container
                                                        // is passed both as root and as container.
                                                        return new MainListBinding(
                                                                container,
                                                                emptyText,
                                                                breadcrumbs,
                                                                container,
                                                                fabOne,
                                                                fabTwo,
                                                                fabThree,
                                                                linearLayout,
                                                                fastScroller,
                                                                relativeLayout,
                                                                myRecyclerView,
                                                                layoutOne,
                                                                layoutTwo,
                                                                recyclerViewTwo);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: if layout_two is absent, every earlier lookup succeeded, id is
        // R.id.main_list_layout_two, and the thrown message ends with that id's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
