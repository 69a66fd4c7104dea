/*
 * Binds the fragment_vehicle_edit layout: a LinearLayout root with a divider, two button rows (one
 * for adding, one for editing), three AppCompatButtons and a FrameLayout container. The only
 * inflate overload inflates the layout, optionally attaches it, and passes the root to bind. bind
 * resolves the seven child views in a fixed order inside a labeled block. The first lookup that
 * returns null jumps out with id still set, and the code after the block turns that ID into an
 * error message. The result is that either every view is present or nothing is returned.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;




public final class FragmentVehicleEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The divider is typed as a plain View, so callers get only the generic View API on it, such as
   * visibility and layout params.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout buttonLayoutAdd;

  @NonNull
  public final LinearLayout buttonLayoutEdit;

  @NonNull
  public final AppCompatButton vehicleAddButton;

  @NonNull
  public final AppCompatButton vehicleEditButton;

  @NonNull
  public final AppCompatButton vehicleEditCancelButton;

  @NonNull
  public final FrameLayout vehicleEditContainer;

  private FragmentVehicleEditBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout buttonLayoutAdd, @NonNull LinearLayout buttonLayoutEdit,
      @NonNull AppCompatButton vehicleAddButton, @NonNull AppCompatButton vehicleEditButton,
      @NonNull AppCompatButton vehicleEditCancelButton,
      @NonNull FrameLayout vehicleEditContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.buttonLayoutAdd = buttonLayoutAdd;
    this.buttonLayoutEdit = buttonLayoutEdit;
    this.vehicleAddButton = vehicleAddButton;
    this.vehicleEditButton = vehicleEditButton;
    this.vehicleEditCancelButton = vehicleEditCancelButton;
    this.vehicleEditContainer = vehicleEditContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params type to the root but is not attached here. Attaching
    // happens only through the addView call below.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.fragment_vehicle_edit, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleEditBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still holding its ID.
    int id;
    missingId: {
      // The lookups run in this order, so only the earliest missing view is reported. For example,
      // if both the divider and the add button are absent, the message names the divider and the
      // later IDs are never checked.
      id = de.renmeno.mobile.galmenia.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The two button-row layouts are looked up separately from the buttons, so a caller can
      // toggle a whole row without touching the individual buttons.
      id = de.renmeno.mobile.galmenia.R.id.uiButtonLayoutADD;
      LinearLayout buttonLayoutAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutAdd == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiButtonLayoutEDIT;
      LinearLayout buttonLayoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutEdit == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehicleAddButton;
      AppCompatButton vehicleAddButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAddButton == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehicleEditButton;
      AppCompatButton vehicleEditButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEditButton == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehicleEditCancelButton;
      AppCompatButton vehicleEditCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEditCancelButton == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehicleEditContainer;
      FrameLayout vehicleEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEditContainer == null) {
        break missingId;
      }

      // All seven references are known non-null at this point. The only remaining failure is the
      // cast, which throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentVehicleEditBinding((LinearLayout) rootView, divider, buttonLayoutAdd,
          buttonLayoutEdit, vehicleAddButton, vehicleEditButton, vehicleEditCancelButton,
          vehicleEditContainer);
    }
    // Resources.getResourceName resolves the ID to its full package:type/name form, which makes
    // the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
