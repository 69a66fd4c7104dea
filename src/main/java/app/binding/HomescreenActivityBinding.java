/*
 * Binds the home-screen layout, whose root FrameLayout is itself the content layout, so bind needs
 * no child lookup and cannot fail on a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.renmeno.mobile.galmenia.R;

/**
 * 'main homescreen' Activity.<br>
 */
public final class HomescreenActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  private HomescreenActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomescreenActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both rootView and contentLayout; a root that is not a FrameLayout throws
    // ClassCastException here.
    return new HomescreenActivityBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }

  @NonNull
  public static HomescreenActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomescreenActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for it but
    // still return the layout's own root, which bind needs; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_homescreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
