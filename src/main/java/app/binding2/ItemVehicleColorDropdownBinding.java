/*
 * Binds the item_vehicle_color_dropdown layout, a LinearLayout row with a name TextView and a
 * thumbnail ImageView. inflate creates the row and calls bind. bind resolves the name first and
 * then the thumb, and returns a binding only when both exist. A missing view ends in a
 * NullPointerException naming its ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;




public final class ItemVehicleColorDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView thumb;

  private ItemVehicleColorDropdownBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.name = name;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleColorDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row layout params that match the
    // parent's type.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.item_vehicle_color_dropdown, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleColorDropdownBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still holding its ID.
    int id;
    missingId: {
      // The name lookup comes first, so a row with neither view reports uiColorItemName.
      id = de.renmeno.mobile.galmenia.R.id.uiColorItemName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiColorItemThumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The cast limits this binding to layouts with a LinearLayout root. Any other root type
      // throws ClassCastException.
      return new ItemVehicleColorDropdownBinding((LinearLayout) rootView, name, thumb);
    }
    // Only a break out of the block above reaches this line, carrying the failing ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
