/*
 * Binds the fragment_favorites layout, whose root view is a FavoritesFragment, to typed fields.
 * inflate inflates the layout and passes its root to bind. No child views are looked up, so bind
 * only checks the root for null and casts it; root and fragment both reference that one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;
import com.elrelin.dialer.fragments.FavoritesFragment;

import androidx.viewbinding.ViewBinding;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final FavoritesFragment root;

  @NonNull
  public final FavoritesFragment fragment;

  private FragmentFavoritesBinding(@NonNull FavoritesFragment root,
      @NonNull FavoritesFragment fragment) {
    this.root = root;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public FavoritesFragment getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; parent contributes only layout params, and addView
    // attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // The null check comes first, so a null root fails with a NullPointerException named
    // "rootView" rather than inside the cast or the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FavoritesFragment view, or a ClassCastException is thrown.
    FavoritesFragment fragment = (FavoritesFragment) rootView;

    return new FragmentFavoritesBinding((FavoritesFragment) rootView, fragment);
  }
}
