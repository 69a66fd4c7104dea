/*
 * Binds the item_vehicle_type layout, whose root is a TextInputLayout wrapping an EditText.
 * inflate creates the view and calls bind. bind does a single lookup and throws with the resource
 * name if it fails, so a returned binding always has its EditText.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;




public final class ItemVehicleTypeBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final EditText vehicleType;

  private ItemVehicleTypeBinding(@NonNull TextInputLayout rootView,
      @NonNull EditText vehicleType) {
    this.rootView = rootView;
    this.vehicleType = vehicleType;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The attachToParent branch below decides
    // whether the view joins the parent.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.item_vehicle_type, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleTypeBinding bind(@NonNull View rootView) {
    // A single required view means a plain null check is enough. No labeled block is needed to
    // track which ID failed.
    int id = de.renmeno.mobile.galmenia.R.id.vehicleType;
    EditText vehicleType = ViewBindings.findChildViewById(rootView, id);
    if (vehicleType == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // If the root is not a TextInputLayout, this cast throws ClassCastException.
    return new ItemVehicleTypeBinding((TextInputLayout) rootView, vehicleType);
  }
}
