/*
 * Binds the layout whose only required child is the RecyclerView recycle_animals. Both inflate
 * methods end in bind. bind returns the binding when that view is found, and otherwise throws,
 * naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;

public final class FragmentTypeCallThemeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleAnimals;

  private FragmentTypeCallThemeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleAnimals) {
    this.rootView = rootView;
    this.recycleAnimals = recycleAnimals;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTypeCallThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTypeCallThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_type_call_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTypeCallThemeBinding bind(@NonNull View rootView) {
    // With a single view, no labeled block or id variable is needed; the lookup and the resource
    // name for the error both use R.id.recycle_animals directly.
    RecyclerView recycleAnimals = ViewBindings.findChildViewById(rootView, R.id.recycle_animals);
    if (recycleAnimals == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recycle_animals);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The RelativeLayout cast is unchecked and runs only after the lookup succeeds.
    return new FragmentTypeCallThemeBinding((RelativeLayout) rootView, recycleAnimals);
  }
}
