/*
 * Binds a component test screen: a LinearLayout root holding twenty required views. Among them are
 * borderless text layouts, primary and secondary buttons in dark and light, big and small
 * variants, a switch, an image button, a toolbar and three input widgets. The one-argument inflate
 * passes no parent, and the full form inflates detached, adds the root to parent only on request,
 * then calls bind. bind resolves each child in declaration order and stops at the first absent
 * one, naming it in a NullPointerException; only when all twenty resolve does it build the
 * binding.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import de.renmeno.coreui.PrefixSpinnerInputLayout;
import de.renmeno.mobile.galmenia.R;

public final class UiComponentsTestBinding implements ViewBinding {
  /**
   * The root is the LinearLayout that bind casts the passed view to; getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These four views are two FrameLayout and TextView pairs, and bind fetches each layout before
   * its text.
   */
  @NonNull
  public final FrameLayout borderlessPrimaryLightLayout;

  @NonNull
  public final TextView borderlessPrimaryLightText;

  @NonNull
  public final FrameLayout borderlessSecondaryLightLayout;

  @NonNull
  public final TextView borderlessSecondaryLightText;

  /**
   * chipButton is an AppCompatButton like the eight size and tone variants, but is looked up by
   * its own ID right after the borderless views.
   */
  @NonNull
  public final AppCompatButton chipButton;

  /**
   * enabledSwitch is a SwitchMaterial; bind only finds it and sets no listener or state.
   */
  @NonNull
  public final SwitchMaterial enabledSwitch;

  @NonNull
  public final ImageButton imageButton;

  /**
   * Eight AppCompatButton fields cover each mix of primary or secondary, dark or light, big or
   * small, and bind fetches them in that field order.
   */
  @NonNull
  public final AppCompatButton primaryDarkBigButton;

  @NonNull
  public final AppCompatButton primaryDarkSmallButton;

  @NonNull
  public final AppCompatButton primaryLightBigButton;

  @NonNull
  public final AppCompatButton primaryLightSmallButton;

  @NonNull
  public final AppCompatButton secondaryDarkBigButton;

  @NonNull
  public final AppCompatButton secondaryDarkSmallButton;

  @NonNull
  public final AppCompatButton secondaryLightBigButton;

  @NonNull
  public final AppCompatButton secondaryLightSmallButton;

  /**
   * spinnerButton is also an AppCompatButton, found after the eight variant buttons and before the
   * toolbar.
   */
  @NonNull
  public final AppCompatButton spinnerButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The autocomplete field keeps the same name as its ID, uiModelAutocomplete, unlike the text
   * input layout below it.
   */
  @NonNull
  public final AutoCompleteTextView uiModelAutocomplete;

  /**
   * This field is filled from the view with ID uiTextInputLayout1, not from an ID matching the
   * field name.
   */
  @NonNull
  public final TextInputLayout uiTextInputLayout;

  /**
   * Last in both the field order and the lookup order, so a layout missing only this view still
   * passes every other check before failing.
   */
  @NonNull
  public final PrefixSpinnerInputLayout prefixSpinnerInputLayout;

  /**
   * The constructor stays private so instances come only from bind, after every argument has been
   * found non-null by lookup.
   */
  private UiComponentsTestBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout borderlessPrimaryLightLayout,
      @NonNull TextView borderlessPrimaryLightText,
      @NonNull FrameLayout borderlessSecondaryLightLayout,
      @NonNull TextView borderlessSecondaryLightText, @NonNull AppCompatButton chipButton,
      @NonNull SwitchMaterial enabledSwitch, @NonNull ImageButton imageButton,
      @NonNull AppCompatButton primaryDarkBigButton,
      @NonNull AppCompatButton primaryDarkSmallButton,
      @NonNull AppCompatButton primaryLightBigButton,
      @NonNull AppCompatButton primaryLightSmallButton,
      @NonNull AppCompatButton secondaryDarkBigButton,
      @NonNull AppCompatButton secondaryDarkSmallButton,
      @NonNull AppCompatButton secondaryLightBigButton,
      @NonNull AppCompatButton secondaryLightSmallButton,
      @NonNull AppCompatButton spinnerButton, @NonNull MaterialToolbar toolbar,
      @NonNull AutoCompleteTextView uiModelAutocomplete,
      @NonNull TextInputLayout uiTextInputLayout,
      @NonNull PrefixSpinnerInputLayout prefixSpinnerInputLayout) {
    this.rootView = rootView;
    this.borderlessPrimaryLightLayout = borderlessPrimaryLightLayout;
    this.borderlessPrimaryLightText = borderlessPrimaryLightText;
    this.borderlessSecondaryLightLayout = borderlessSecondaryLightLayout;
    this.borderlessSecondaryLightText = borderlessSecondaryLightText;
    this.chipButton = chipButton;
    this.enabledSwitch = enabledSwitch;
    this.imageButton = imageButton;
    this.primaryDarkBigButton = primaryDarkBigButton;
    this.primaryDarkSmallButton = primaryDarkSmallButton;
    this.primaryLightBigButton = primaryLightBigButton;
    this.primaryLightSmallButton = primaryLightSmallButton;
    this.secondaryDarkBigButton = secondaryDarkBigButton;
    this.secondaryDarkSmallButton = secondaryDarkSmallButton;
    this.secondaryLightBigButton = secondaryLightBigButton;
    this.secondaryLightSmallButton = secondaryLightSmallButton;
    this.spinnerButton = spinnerButton;
    this.toolbar = toolbar;
    this.uiModelAutocomplete = uiModelAutocomplete;
    this.uiTextInputLayout = uiTextInputLayout;
    this.prefixSpinnerInputLayout = prefixSpinnerInputLayout;
  }

  /**
   * Returns the LinearLayout type rather than plain View, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiComponentsTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; with a null parent and attach false, the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiComponentsTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters here; adding happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ui_components_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiComponentsTestBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The block runs twenty lookups; the first null breaks out at once, so later views are never
    // searched.
    missingId: {
      id = R.id.borderlessPrimaryLightLayout;
      FrameLayout borderlessPrimaryLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderlessPrimaryLightLayout == null) {
        break missingId;
      }

      id = R.id.borderlessPrimaryLightText;
      TextView borderlessPrimaryLightText = ViewBindings.findChildViewById(rootView, id);
      if (borderlessPrimaryLightText == null) {
        break missingId;
      }

      id = R.id.borderlessSecondaryLightLayout;
      FrameLayout borderlessSecondaryLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderlessSecondaryLightLayout == null) {
        break missingId;
      }

      id = R.id.borderlessSecondaryLightText;
      TextView borderlessSecondaryLightText = ViewBindings.findChildViewById(rootView, id);
      if (borderlessSecondaryLightText == null) {
        break missingId;
      }

      id = R.id.chipButton;
      AppCompatButton chipButton = ViewBindings.findChildViewById(rootView, id);
      if (chipButton == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      SwitchMaterial enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.primaryDarkBigButton;
      AppCompatButton primaryDarkBigButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryDarkBigButton == null) {
        break missingId;
      }

      id = R.id.primaryDarkSmallButton;
      AppCompatButton primaryDarkSmallButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryDarkSmallButton == null) {
        break missingId;
      }

      id = R.id.primaryLightBigButton;
      AppCompatButton primaryLightBigButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryLightBigButton == null) {
        break missingId;
      }

      id = R.id.primaryLightSmallButton;
      AppCompatButton primaryLightSmallButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryLightSmallButton == null) {
        break missingId;
      }

      id = R.id.secondaryDarkBigButton;
      AppCompatButton secondaryDarkBigButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDarkBigButton == null) {
        break missingId;
      }

      id = R.id.secondaryDarkSmallButton;
      AppCompatButton secondaryDarkSmallButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDarkSmallButton == null) {
        break missingId;
      }

      id = R.id.secondaryLightBigButton;
      AppCompatButton secondaryLightBigButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLightBigButton == null) {
        break missingId;
      }

      id = R.id.secondaryLightSmallButton;
      AppCompatButton secondaryLightSmallButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLightSmallButton == null) {
        break missingId;
      }

      id = R.id.spinnerButton;
      AppCompatButton spinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (spinnerButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uiModelAutocomplete;
      AutoCompleteTextView uiModelAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (uiModelAutocomplete == null) {
        break missingId;
      }

      // The ID ends in 1 while the field and parameter are named uiTextInputLayout; renaming
      // either side must keep this pair matched.
      id = R.id.uiTextInputLayout1;
      TextInputLayout uiTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (uiTextInputLayout == null) {
        break missingId;
      }

      // The last check; if it passes, all twenty lookups succeeded and the binding is built.
      id = R.id.prefixSpinnerInputLayout;
      PrefixSpinnerInputLayout prefixSpinnerInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (prefixSpinnerInputLayout == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order; since several parameters
      // share the AppCompatButton type, a swap would still compile and bind the wrong buttons.
      return new UiComponentsTestBinding((LinearLayout) rootView, borderlessPrimaryLightLayout,
          borderlessPrimaryLightText, borderlessSecondaryLightLayout, borderlessSecondaryLightText,
          chipButton, enabledSwitch, imageButton, primaryDarkBigButton, primaryDarkSmallButton,
          primaryLightBigButton, primaryLightSmallButton, secondaryDarkBigButton,
          secondaryDarkSmallButton, secondaryLightBigButton, secondaryLightSmallButton,
          spinnerButton, toolbar, uiModelAutocomplete, uiTextInputLayout, prefixSpinnerInputLayout);
    }
    // Reached only by a break; for example, if all views up to spinnerButton are found but toolbar
    // is not, id is R.id.toolbar and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
