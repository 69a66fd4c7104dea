/*
 * Binds the activity_vehicles_list layout, a LinearLayout root holding a MaterialToolbar and a
 * FrameLayout meant to host the vehicle list. A caller either inflates the layout through one of
 * the inflate overloads or hands an existing view to bind, and gets back an object whose public
 * fields point straight at the child views. If either child ID is absent, bind stops at that ID
 * and reports it by name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;




public final class ActivityVehiclesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final FrameLayout vehicleListContainer;

  private ActivityVehiclesListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull FrameLayout vehicleListContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.vehicleListContainer = vehicleListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehiclesListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shorthand for inflating without a container. The resulting root is detached and
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehiclesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this point, so the parent only shapes the root's layout
    // params. The explicit addView below decides whether the view really joins the parent.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.activity_vehicles_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehiclesListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still holding its ID.
    int id;
    missingId: {
      // The toolbar is checked first. If both views are missing, the message therefore names the
      // toolbar ID.
      id = de.renmeno.mobile.galmenia.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.vehicle_list_container;
      FrameLayout vehicleListContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleListContainer == null) {
        break missingId;
      }

      // Casting to LinearLayout ties this binding to layouts whose root is a LinearLayout. A
      // different root throws ClassCastException.
      return new ActivityVehiclesListBinding((LinearLayout) rootView, toolbar,
          vehicleListContainer);
    }
    // The local String has the same name as the block label. Java keeps labels and variables in
    // separate namespaces, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
