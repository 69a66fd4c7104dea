/*
 * Connects the views of the li_vehicle_basic_info_no_scroll layout to typed final fields, so
 * callers reach the brand, series, plate, spinner and sync-message widgets without doing their own
 * lookups. A caller either inflates the layout through inflate, which hands the new root to bind,
 * or passes an already inflated root straight to bind. bind finds each required child by id in a
 * fixed order. It stops at the first one that is absent and throws an exception naming it;
 * otherwise it builds the holder through the private constructor. The holder keeps no state beyond
 * these view references, which are set once and never reassigned.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.renmeno.coreui.BottomSheetSpinner;
import de.renmeno.coreui.HintEditTextView;




public final class VehicleBasicInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the given view to
   * LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView brandAutocomplete;

  @NonNull
  public final TextInputLayout brandParent;

  @NonNull
  public final AutoCompleteTextView seriesAutocomplete;

  @NonNull
  public final TextInputLayout seriesParent;

  @NonNull
  public final LinearLayout syncMessageLayout;

  @NonNull
  public final BottomSheetSpinner vehicleColorSpinner;

  @NonNull
  public final BottomSheetSpinner vehicleEmission;

  @NonNull
  public final HintEditTextView vehiclePlatesAbroadInput;

  @NonNull
  public final TextInputLayout vehiclePlatesAbroadLayout;

  @NonNull
  public final HintEditTextView vehiclePlatesEdit1;

  @NonNull
  public final HintEditTextView vehiclePlatesEdit2;

  @NonNull
  public final TextInputLayout vehiclePlatesLayout1;

  @NonNull
  public final TextInputLayout vehiclePlatesLayout2;

  @NonNull
  public final SwitchCompat vehiclePlatesType;

  @NonNull
  public final ViewAnimator vehiclePlatesTypeContainer;

  @NonNull
  public final BottomSheetSpinner vehicleTypeSpinner;

  @NonNull
  public final TextView vehiclesWillBeSyncedLabel;

  /**
   * Private, so instances come only from bind, which has already found every argument below the
   * same root before any field is set.
   */
  private VehicleBasicInfoBinding(@NonNull final LinearLayout rootView,
      @NonNull final AutoCompleteTextView brandAutocomplete,
      @NonNull final TextInputLayout brandParent,
      @NonNull final AutoCompleteTextView seriesAutocomplete,
      @NonNull final TextInputLayout seriesParent, @NonNull final LinearLayout syncMessageLayout,
      @NonNull final BottomSheetSpinner vehicleColorSpinner,
      @NonNull final BottomSheetSpinner vehicleEmission,
      @NonNull final HintEditTextView vehiclePlatesAbroadInput,
      @NonNull final TextInputLayout vehiclePlatesAbroadLayout,
      @NonNull final HintEditTextView vehiclePlatesEdit1,
      @NonNull final HintEditTextView vehiclePlatesEdit2,
      @NonNull final TextInputLayout vehiclePlatesLayout1,
      @NonNull final TextInputLayout vehiclePlatesLayout2,
      @NonNull final SwitchCompat vehiclePlatesType,
      @NonNull final ViewAnimator vehiclePlatesTypeContainer,
      @NonNull final BottomSheetSpinner vehicleTypeSpinner,
      @NonNull final TextView vehiclesWillBeSyncedLabel) {
    this.rootView = rootView;
    this.brandAutocomplete = brandAutocomplete;
    this.brandParent = brandParent;
    this.seriesAutocomplete = seriesAutocomplete;
    this.seriesParent = seriesParent;
    this.syncMessageLayout = syncMessageLayout;
    this.vehicleColorSpinner = vehicleColorSpinner;
    this.vehicleEmission = vehicleEmission;
    this.vehiclePlatesAbroadInput = vehiclePlatesAbroadInput;
    this.vehiclePlatesAbroadLayout = vehiclePlatesAbroadLayout;
    this.vehiclePlatesEdit1 = vehiclePlatesEdit1;
    this.vehiclePlatesEdit2 = vehiclePlatesEdit2;
    this.vehiclePlatesLayout1 = vehiclePlatesLayout1;
    this.vehiclePlatesLayout2 = vehiclePlatesLayout2;
    this.vehiclePlatesType = vehiclePlatesType;
    this.vehiclePlatesTypeContainer = vehiclePlatesTypeContainer;
    this.vehicleTypeSpinner = vehicleTypeSpinner;
    this.vehiclesWillBeSyncedLabel = vehiclesWillBeSyncedLabel;
  }

  /**
   * Returns the same LinearLayout passed to bind, typed narrower than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a fresh copy of the layout on each call. When attachToParent is true, parent must be
   * non-null because it is used without a check; a null parent with false simply yields a detached
   * view.
   */
  @NonNull
  public static VehicleBasicInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent, which is what bind needs. Passing parent still lets the inflater build layout params
    // that suit it.
    final View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.li_vehicle_basic_info_no_scroll, parent, false);
    // Attaching happens here, after inflation, so bind runs on the same root whether or not it was
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that already contains these ids, for example a view inflated elsewhere, not
   * only one produced by inflate.
   */
  @NonNull
  public static VehicleBasicInfoBinding bind(@NonNull final View rootView) {
    // Each lookup keeps its id so the exception below can name the missing view.
    int id;
    // Every failed lookup breaks out of this labeled block, so control reaches the throw below
    // only when a view is missing; the successful path returns from inside the block.
    missingId: {
      // Lookups run in field order, and only the first gap is reported: if uiBrandAutocomplete and
      // uiSeriesParent were both absent, the break happens at uiBrandAutocomplete and only that id
      // is named.
      id = de.renmeno.mobile.galmenia.R.id.uiBrandAutocomplete;
      final AutoCompleteTextView brandAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (brandAutocomplete == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiBrandParent;
      final TextInputLayout brandParent = ViewBindings.findChildViewById(rootView, id);
      if (brandParent == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiSeriesAutocomplete;
      final AutoCompleteTextView seriesAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (seriesAutocomplete == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiSeriesParent;
      final TextInputLayout seriesParent = ViewBindings.findChildViewById(rootView, id);
      if (seriesParent == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiSyncMessageLayout;
      final LinearLayout syncMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncMessageLayout == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehicleColorSpinner;
      final BottomSheetSpinner vehicleColorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vehicleColorSpinner == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehicleEmission;
      final BottomSheetSpinner vehicleEmission = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEmission == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclePlatesAbroadInput;
      final HintEditTextView vehiclePlatesAbroadInput = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlatesAbroadInput == null) {
        break missingId;
      }

      // The field vehiclePlatesAbroadLayout comes from id uiVehiclePlatesAbroadTI2. The plate
      // layouts below come from uiVehiclePlatesTI1 and uiVehiclePlatesTI2, which are separate
      // resource names, so each field gets its own view.
      id = de.renmeno.mobile.galmenia.R.id.uiVehiclePlatesAbroadTI2;
      final TextInputLayout vehiclePlatesAbroadLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlatesAbroadLayout == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclePlatesEdit1;
      final HintEditTextView vehiclePlatesEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlatesEdit1 == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclePlatesEdit2;
      final HintEditTextView vehiclePlatesEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlatesEdit2 == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclePlatesTI1;
      final TextInputLayout vehiclePlatesLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlatesLayout1 == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclePlatesTI2;
      final TextInputLayout vehiclePlatesLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlatesLayout2 == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclePlatesType;
      final SwitchCompat vehiclePlatesType = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlatesType == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclePlatesTypeContainer;
      final ViewAnimator vehiclePlatesTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlatesTypeContainer == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehicleTypeSpinner;
      final BottomSheetSpinner vehicleTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeSpinner == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclesWillBeSyncedLabel;
      final TextView vehiclesWillBeSyncedLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesWillBeSyncedLabel == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root with a missing child
      // reports that id before any cast can fail.
      return new VehicleBasicInfoBinding((LinearLayout) rootView, brandAutocomplete, brandParent,
          seriesAutocomplete, seriesParent, syncMessageLayout, vehicleColorSpinner, vehicleEmission,
          vehiclePlatesAbroadInput, vehiclePlatesAbroadLayout, vehiclePlatesEdit1, vehiclePlatesEdit2, vehiclePlatesLayout1, vehiclePlatesLayout2, vehiclePlatesType, vehiclePlatesTypeContainer, vehicleTypeSpinner, vehiclesWillBeSyncedLabel);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // the layout's id name rather than a raw number.
    final String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it propagates out of bind, and out of inflate when
    // called from there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
