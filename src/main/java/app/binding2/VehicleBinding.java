/*
 * Wraps the li_vehicle layout, whose root is itself the only bound view: inflate creates the
 * layout and passes it to bind, which checks the root for null and casts it to ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;



public final class VehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  private VehicleBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.li_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleBinding bind(@NonNull final View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the root itself, so content and getRoot() return the same object. No child lookup
    // happens, so bind cannot fail on a missing id.
    final ConstraintLayout content = (ConstraintLayout) rootView;
    return new VehicleBinding((ConstraintLayout) rootView, content);
  }
}
