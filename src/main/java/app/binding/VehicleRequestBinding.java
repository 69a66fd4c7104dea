/*
 * Binds the vehicle screen of the request flow: a ConstraintLayout root with a toolbar, a
 * RecyclerView for vehicles, and two no-vehicle texts. inflate creates the tree and calls bind,
 * which checks the subtitle, title, toolbar and recycler ids in that order and throws
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

public final class VehicleRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noVehicleSubTitle;

  @NonNull
  public final TextView noVehicleTitle;

  /**
   * Not a child lookup: bind sets it to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout scrollLayoutVehicle;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView vehicleRecyclerview;

  private VehicleRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noVehicleSubTitle, @NonNull TextView noVehicleTitle,
      @NonNull ConstraintLayout scrollLayoutVehicle, @NonNull MaterialToolbar toolbar,
      @NonNull RecyclerView vehicleRecyclerview) {
    this.rootView = rootView;
    this.noVehicleSubTitle = noVehicleSubTitle;
    this.noVehicleTitle = noVehicleTitle;
    this.scrollLayoutVehicle = scrollLayoutVehicle;
    this.toolbar = toolbar;
    this.vehicleRecyclerview = vehicleRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_breakdown_service_request_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.no_vehicle_subTitle;
      TextView noVehicleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (noVehicleSubTitle == null) {
        break missingId;
      }

      id = R.id.no_vehicle_title;
      TextView noVehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (noVehicleTitle == null) {
        break missingId;
      }

      // This cast sits between lookups, so a non-ConstraintLayout root with both texts present
      // fails here with ClassCastException before the toolbar and recycler are checked.
      ConstraintLayout scrollLayoutVehicle = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vehicle_recyclerview;
      RecyclerView vehicleRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRecyclerview == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field; it is the same object as
      // scrollLayoutVehicle.
      return new VehicleRequestBinding((ConstraintLayout) rootView, noVehicleSubTitle, noVehicleTitle,
          scrollLayoutVehicle, toolbar, vehicleRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
