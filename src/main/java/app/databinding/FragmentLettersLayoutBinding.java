/*
 * Binds the fragment_letters_layout content to typed fields without a root view of its own: the
 * layout is inflated straight into a given parent, and that parent, or any view passed to bind,
 * serves as the binding's root. bind looks up eight children in a fixed order, from fragment_fab
 * to letter_fastscroller_thumb. The first one not found under the root ends the binding with a
 * NullPointerException naming its id. ContactsFragmentBinding uses bind on its fr_letters view, so
 * there the views are searched for beneath that container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.elrelin.colordialer.R;
import com.elrelin.commons.views.MyRecyclerView;
import com.elrelin.commons.views.MyTextView;
import com.reddit.indicatorfastscroll.FastScrollerThumbView;
import com.reddit.indicatorfastscroll.FastScrollerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLettersLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container bind was given, not a view from
   * this layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView fragmentFab;

  @NonNull
  public final ImageView fragmentFabBg;

  @NonNull
  public final MyRecyclerView fragmentList;

  @NonNull
  public final MyTextView fragmentPlaceholder;

  @NonNull
  public final MyTextView fragmentPlaceholder2;

  @NonNull
  public final RelativeLayout fragmentWrapper;

  @NonNull
  public final FastScrollerView letterFastscroller;

  @NonNull
  public final FastScrollerThumbView letterFastscrollerThumb;

  private FragmentLettersLayoutBinding(@NonNull View root, @NonNull ImageView fragmentFab,
      @NonNull ImageView fragmentFabBg, @NonNull MyRecyclerView fragmentList,
      @NonNull MyTextView fragmentPlaceholder, @NonNull MyTextView fragmentPlaceholder2,
      @NonNull RelativeLayout fragmentWrapper, @NonNull FastScrollerView letterFastscroller,
      @NonNull FastScrollerThumbView letterFastscrollerThumb) {
    this.root = root;
    this.fragmentFab = fragmentFab;
    this.fragmentFabBg = fragmentFabBg;
    this.fragmentList = fragmentList;
    this.fragmentPlaceholder = fragmentPlaceholder;
    this.fragmentPlaceholder2 = fragmentPlaceholder2;
    this.fragmentWrapper = fragmentWrapper;
    this.letterFastscroller = letterFastscroller;
    this.letterFastscrollerThumb = letterFastscrollerThumb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The only inflate form takes a required parent, since the inflated views are added into it
   * rather than under a root of their own.
   */
  @NonNull
  public static FragmentLettersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null parent is rejected up front with a NullPointerException named "parent", before
    // inflation is attempted.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to root. As a result, bind(root) below
    // finds them as children of root, and root becomes the binding's root.
    inflater.inflate(R.layout.fragment_letters_layout, root);
    return bind(root);
  }

  @NonNull
  public static FragmentLettersLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception reports the first absent view. For example, with
    // fragment_fab, fragment_fab_bg and fragment_list present but fragment_placeholder missing, id
    // holds R.id.fragment_placeholder when the block is left.
    int id;
    missingId: {
      id = R.id.fragment_fab;
      ImageView fragmentFab = ViewBindings.findChildViewById(rootView, R.id.fragment_fab);
      if (fragmentFab == null) {
        break missingId;
      }

      id = R.id.fragment_fab_bg;
      ImageView fragmentFabBg = ViewBindings.findChildViewById(rootView, R.id.fragment_fab_bg);
      if (fragmentFabBg == null) {
        break missingId;
      }

      id = R.id.fragment_list;
      MyRecyclerView fragmentList = ViewBindings.findChildViewById(rootView, R.id.fragment_list);
      if (fragmentList == null) {
        break missingId;
      }

      id = R.id.fragment_placeholder;
      MyTextView fragmentPlaceholder = ViewBindings.findChildViewById(rootView, R.id.fragment_placeholder);
      if (fragmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.fragment_placeholder_2;
      MyTextView fragmentPlaceholder2 = ViewBindings.findChildViewById(rootView, R.id.fragment_placeholder_2);
      if (fragmentPlaceholder2 == null) {
        break missingId;
      }

      id = R.id.fragment_wrapper;
      RelativeLayout fragmentWrapper = ViewBindings.findChildViewById(rootView, R.id.fragment_wrapper);
      if (fragmentWrapper == null) {
        break missingId;
      }

      id = R.id.letter_fastscroller;
      FastScrollerView letterFastscroller = ViewBindings.findChildViewById(rootView, R.id.letter_fastscroller);
      if (letterFastscroller == null) {
        break missingId;
      }

      id = R.id.letter_fastscroller_thumb;
      FastScrollerThumbView letterFastscrollerThumb = ViewBindings.findChildViewById(rootView, R.id.letter_fastscroller_thumb);
      if (letterFastscrollerThumb == null) {
        break missingId;
      }

      // rootView is kept uncast, so any view type can be the root as long as all eight children
      // are found beneath it.
      return new FragmentLettersLayoutBinding(rootView, fragmentFab, fragmentFabBg, fragmentList,
          fragmentPlaceholder, fragmentPlaceholder2, fragmentWrapper, letterFastscroller,
          letterFastscrollerThumb);
    }
    // getResourceName renders the failing id as "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
