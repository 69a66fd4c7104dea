/*
 * Binds li_generic_body_1_wrapper, whose root is a GenericBodyOneLayout with no child views looked
 * up; rootView and layout both refer to that one root.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.renmeno.coreui.GenericBodyOneLayout;

import de.renmeno.mobile.galmenia.R;

public final class LiGenericBody1WrapperBinding implements ViewBinding {
  @NonNull
  private final GenericBodyOneLayout rootView;

  @NonNull
  public final GenericBodyOneLayout layout;

  private LiGenericBody1WrapperBinding(@NonNull GenericBodyOneLayout rootView,
      @NonNull GenericBodyOneLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public GenericBodyOneLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it after
   * inflation.
   */
  @NonNull
  public static LiGenericBody1WrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_generic_body_1_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiGenericBody1WrapperBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check bind would build a binding holding
    // null; the exception message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a GenericBodyOneLayout.
    GenericBodyOneLayout layout = (GenericBodyOneLayout) rootView;

    return new LiGenericBody1WrapperBinding((GenericBodyOneLayout) rootView, layout);
  }
}
