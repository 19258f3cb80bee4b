/*
 * Binds the recents layout, whose root is itself a RecentsFragment view, to typed references: the
 * list and two placeholder texts. inflate passes the inflated root to bind. bind casts the root,
 * then finds the three children in order, throwing and naming the first one missing. The resulting
 * object holds the root twice, as rootView and as fragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyRecyclerView;
import com.elrelin.commons.views.MyTextView;
import com.elrelin.dialer.fragments.RecentsFragment;

public final class FragmentRecentsBinding implements ViewBinding {
  /**
   * Same object as fragment: bind stores the one cast root in both fields.
   */
  @NonNull
  private final RecentsFragment rootView;

  @NonNull
  public final RecentsFragment fragment;

  @NonNull
  public final MyRecyclerView recentsList;

  @NonNull
  public final MyTextView recentsPlaceholder;

  @NonNull
  public final MyTextView recentsPlaceholder2;

  private FragmentRecentsBinding(@NonNull RecentsFragment rootView,
      @NonNull RecentsFragment fragment, @NonNull MyRecyclerView recentsList,
      @NonNull MyTextView recentsPlaceholder, @NonNull MyTextView recentsPlaceholder2) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.recentsList = recentsList;
    this.recentsPlaceholder = recentsPlaceholder;
    this.recentsPlaceholder2 = recentsPlaceholder2;
  }

  @Override
  @NonNull
  public RecentsFragment getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_recents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root itself fills the fragment field. This unchecked cast runs before any lookup, so a
      // root of another type fails with ClassCastException before any child is searched.
      RecentsFragment fragment = (RecentsFragment) rootView;

      id = R.id.recents_list;
      MyRecyclerView recentsList = ViewBindings.findChildViewById(rootView, id);
      if (recentsList == null) {
        break missingId;
      }

      id = R.id.recents_placeholder;
      MyTextView recentsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (recentsPlaceholder == null) {
        break missingId;
      }

      id = R.id.recents_placeholder_2;
      MyTextView recentsPlaceholder2 = ViewBindings.findChildViewById(rootView, id);
      if (recentsPlaceholder2 == null) {
        break missingId;
      }

      // The second cast targets the same root as the first, so getRoot() and fragment return one
      // object.
      return new FragmentRecentsBinding((RecentsFragment) rootView, fragment, recentsList,
          recentsPlaceholder, recentsPlaceholder2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
