/*
 * Binds the fragment_contacts layout, whose top view is itself a ContactsFragment, to typed
 * fields. inflate builds the layout and calls bind. bind casts the root, finds the fr_letters
 * child, and binds that child with FragmentLettersLayoutBinding so the letter list views are
 * reached through lettersBinding. root and fragment are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelin.colordialer.R;
import com.elrelin.dialer.fragments.ContactsFragment;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactsFragmentBinding implements ViewBinding {
  @NonNull
  private final ContactsFragment root;

  @NonNull
  public final ContactsFragment fragment;

  @NonNull
  public final FragmentLettersLayoutBinding lettersBinding;

  private ContactsFragmentBinding(@NonNull ContactsFragment root,
      @NonNull ContactsFragment fragment, @NonNull FragmentLettersLayoutBinding lettersBinding) {
    this.root = root;
    this.fragment = fragment;
    this.lettersBinding = lettersBinding;
  }

  @Override
  @NonNull
  public ContactsFragment getRoot() {
    return root;
  }

  @NonNull
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; parent, when given, supplies layout params only, and
    // addView attaches it on request.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsFragmentBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a ContactsFragment, or a ClassCastException is
    // thrown. This same object is stored as both fragment and root.
    ContactsFragment fragment = (ContactsFragment) rootView;

    // fr_letters is the only child looked up here. The remaining letter views are searched for
    // beneath fr_letters by FragmentLettersLayoutBinding.bind, which throws its own missing-id
    // error if one of them is absent.
    View frLetters = ViewBindings.findChildViewById(rootView, R.id.fr_letters);
    if (frLetters == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fr_letters)));
    }
    FragmentLettersLayoutBinding lettersBinding = FragmentLettersLayoutBinding.bind(frLetters);

    return new ContactsFragmentBinding((ContactsFragment) rootView, fragment, lettersBinding);
  }
}
