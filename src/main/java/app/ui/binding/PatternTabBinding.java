/*
 * Binds the pattern_tab layout, a PatternTab root holding a title text and a PatternLockView, to
 * typed fields. Both inflate overloads end in bind, which casts the root first and then requires
 * the two children. If either is missing, bind throws NullPointerException with the resource name
 * of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrelin.colordialer.R;
import com.andrognito.patternlockview.PatternLockView;
import com.elrelin.commons.views.MyTextView;
import com.elrelin.commons.views.PatternTab;

public final class PatternTabBinding implements ViewBinding {
  @NonNull
  private final PatternTab rootView;

  @NonNull
  public final PatternTab tabPattern;

  @NonNull
  public final MyTextView titleText;

  @NonNull
  public final PatternLockView patternLock;

  private PatternTabBinding(@NonNull PatternTab rootView, @NonNull PatternTab tabPattern,
      @NonNull MyTextView titleText, @NonNull PatternLockView patternLock) {
    this.rootView = rootView;
    this.tabPattern = tabPattern;
    this.titleText = titleText;
    this.patternLock = patternLock;
  }

  @Override
  @NonNull
  public PatternTab getRoot() {
    return rootView;
  }

  @NonNull
  public static PatternTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatternTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand with addView so that the root passed to bind is always the
    // inflated PatternTab.
    View root = inflater.inflate(R.layout.pattern_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatternTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is set, so a wrong root type fails with ClassCastException.
      // id is only read after a break, and a break can happen only after one of the assignments
      // below.
      PatternTab tabPattern = (PatternTab) rootView;

      id = R.id.pattern_title_text;
      MyTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pattern_lock;
      PatternLockView patternLock = ViewBindings.findChildViewById(rootView, id);
      if (patternLock == null) {
        break missingId;
      }

      return new PatternTabBinding((PatternTab) rootView, tabPattern, titleText, patternLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
