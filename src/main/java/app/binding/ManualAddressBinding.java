/*
 * Binds the manual address entry fragment: a country BottomSheetSpinner, street, number, zip and
 * place inputs each with its TextInputLayout, a continue button, and a warning title and text,
 * under a LinearLayout root. bind resolves twelve children by ID in a fixed order, takes
 * contentLayout from the root itself, and builds the binding only once all are found. The first
 * lookup that returns null ends the search with a NullPointerException naming that ID, so IDs
 * after it are not checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.renmeno.coreui.BottomSheetSpinner;
import de.renmeno.mobile.galmenia.R;

/**
 * LAYOUT: fragment_manual_address_entry.xml
 * REPRESENTS: [LinearLayout]
 */
public final class ManualAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomSheetSpinner countrySpinner;

  /**
   * Each input is paired with the TextInputLayout found under the same ID plus a _TI suffix.
   */
  @NonNull
  public final TextInputEditText numberInput;

  @NonNull
  public final TextInputLayout numberInputLayout;

  @NonNull
  public final TextInputEditText placeInput;

  @NonNull
  public final TextInputLayout placeInputLayout;

  @NonNull
  public final TextInputEditText streetInput;

  @NonNull
  public final TextInputLayout streetInputLayout;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputLayout zipInputLayout;

  /**
   * Same view as rootView, assigned in bind by casting the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final TextView warningTextView;

  @NonNull
  public final TextView warningTitleView;

  private ManualAddressBinding(@NonNull LinearLayout rootView,
      @NonNull BottomSheetSpinner countrySpinner, @NonNull TextInputEditText numberInput,
      @NonNull TextInputLayout numberInputLayout, @NonNull TextInputEditText placeInput,
      @NonNull TextInputLayout placeInputLayout, @NonNull TextInputEditText streetInput,
      @NonNull TextInputLayout streetInputLayout, @NonNull TextInputEditText zipInput,
      @NonNull TextInputLayout zipInputLayout, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatButton continueButton, @NonNull TextView warningTextView,
      @NonNull TextView warningTitleView) {
    this.rootView = rootView;
    this.countrySpinner = countrySpinner;
    this.numberInput = numberInput;
    this.numberInputLayout = numberInputLayout;
    this.placeInput = placeInput;
    this.placeInputLayout = placeInputLayout;
    this.streetInput = streetInput;
    this.streetInputLayout = streetInputLayout;
    this.zipInput = zipInput;
    this.zipInputLayout = zipInputLayout;
    this.contentLayout = contentLayout;
    this.continueButton = continueButton;
    this.warningTextView = warningTextView;
    this.warningTitleView = warningTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by hand so the returned view is
    // the LinearLayout itself, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manual_address_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first child that was
    // not found.
    missingId: {
      id = R.id.countrySpinner;
      BottomSheetSpinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.map_address_number;
      TextInputEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = R.id.map_address_number_TI;
      TextInputLayout numberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberInputLayout == null) {
        break missingId;
      }

      id = R.id.map_address_place;
      TextInputEditText placeInput = ViewBindings.findChildViewById(rootView, id);
      if (placeInput == null) {
        break missingId;
      }

      id = R.id.map_address_place_TI;
      TextInputLayout placeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeInputLayout == null) {
        break missingId;
      }

      id = R.id.map_address_street;
      TextInputEditText streetInput = ViewBindings.findChildViewById(rootView, id);
      if (streetInput == null) {
        break missingId;
      }

      id = R.id.map_address_street_TI;
      TextInputLayout streetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetInputLayout == null) {
        break missingId;
      }

      id = R.id.map_address_zip;
      TextInputEditText zipInput = ViewBindings.findChildViewById(rootView, id);
      if (zipInput == null) {
        break missingId;
      }

      id = R.id.map_address_zip_TI;
      TextInputLayout zipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipInputLayout == null) {
        break missingId;
      }

      // contentLayout is the root itself and cannot fail a lookup; it does not change id, so an
      // error after this point still names a real missing child.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.uiManualAddressEntryContinue;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.uiWarningText;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      id = R.id.uiWarningTitle;
      TextView warningTitleView = ViewBindings.findChildViewById(rootView, id);
      if (warningTitleView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; root and contentLayout are passed as the
      // same object.
      return new ManualAddressBinding((LinearLayout) rootView, countrySpinner, numberInput,
          numberInputLayout, placeInput, placeInputLayout, streetInput, streetInputLayout, zipInput,
          zipInputLayout, contentLayout, continueButton, warningTextView, warningTitleView);
    }
    // id holds the ID of the failed lookup, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
