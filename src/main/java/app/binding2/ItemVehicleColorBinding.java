/*
 * Binds the item_vehicle_color layout, a ConstraintLayout root containing an EditText, a hint
 * TextView and a TextInputLayout. inflate produces the tree and passes it to bind. bind checks the
 * three IDs in order, stops at the first lookup that returns null, and reports that ID. Only when
 * all three are found does it build the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;




public final class ItemVehicleColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is named colorInput, but it is bound from the resource ID colorText, as shown in
   * bind.
   */
  @NonNull
  public final EditText colorInput;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextInputLayout layout;

  private ItemVehicleColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText colorInput, @NonNull TextView hint, @NonNull TextInputLayout layout) {
    this.rootView = rootView;
    this.colorInput = colorInput;
    this.hint = hint;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at this point. The view is attached separately,
    // and only when attachToParent asks for it.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.item_vehicle_color, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws a NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleColorBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still holding its ID.
    int id;
    missingId: {
      // The EditText is resolved first. If it and the hint are both missing, the message names
      // only the EditText's ID.
      id = de.renmeno.mobile.galmenia.R.id.colorText;
      EditText colorInput = ViewBindings.findChildViewById(rootView, id);
      if (colorInput == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiHint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiLayout;
      // The TextInputLayout is looked up as a child of the root rather than being the root. This
      // differs from the emission-norm and vehicle-type item bindings, whose root is the
      // TextInputLayout itself.
      TextInputLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemVehicleColorBinding((ConstraintLayout) rootView, colorInput, hint, layout);
    }
    // By this point, id still holds the ID of the lookup that failed, because each break happens
    // immediately after the assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
