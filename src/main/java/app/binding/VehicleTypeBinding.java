/*
 * Binds the vehicle-type screen: a LinearLayout root with a toolbar and two included selection
 * rows, bike and motorcycle. inflate builds the tree and calls bind, which locates each included
 * row, binds it through ServiceSelectionBinding at once, checks the toolbar last and only then
 * constructs the binding. The first missing id, in this layout or inside a row, ends in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

public final class VehicleTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row field is a full nested binding, so the row's title, subtitle, images and text layout
   * are reachable from here.
   */
  @NonNull
  public final ServiceSelectionBinding itemTypeBike;

  @NonNull
  public final ServiceSelectionBinding itemTypeMotorcycle;

  @NonNull
  public final MaterialToolbar toolbar;

  private VehicleTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ServiceSelectionBinding itemTypeBike,
      @NonNull ServiceSelectionBinding itemTypeMotorcycle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.itemTypeBike = itemTypeBike;
    this.itemTypeMotorcycle = itemTypeMotorcycle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attaching on request needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_breakdown_service_request_vehicle_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_type_bike;
      View itemTypeBike = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeBike == null) {
        break missingId;
      }
      // Binding the bike row before the motorcycle lookup means a missing child inside the bike
      // row is reported first, even when the motorcycle row is also absent.
      ServiceSelectionBinding binding_itemTypeBike = ServiceSelectionBinding.bind(itemTypeBike);

      id = R.id.item_type_motorcycle;
      View itemTypeMotorcycle = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeMotorcycle == null) {
        break missingId;
      }
      ServiceSelectionBinding binding_itemTypeMotorcycle = ServiceSelectionBinding.bind(itemTypeMotorcycle);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new VehicleTypeBinding((LinearLayout) rootView, binding_itemTypeBike,
          binding_itemTypeMotorcycle, toolbar);
    }
    // Example: with both rows bound but no toolbar, id equals R.id.toolbar here and the message
    // names the toolbar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
