/*
 * Binds the main settings screen: a ScrollView root with nine required children. They are five
 * GenericMaterialLayout items, a BottomSheetSpinner, a FragmentContainerView, a
 * GenericMaterialSwitchLayout and a DarkModeSwitch. inflate builds fragment_settings_main and
 * hands the root to bind. bind looks up each child by id and throws a NullPointerException naming
 * the first id it cannot find. After construction every field is final and non-null, so callers
 * read them without checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.coreui.BottomSheetSpinner;
import de.renmeno.coreui.DarkModeSwitch;
import de.renmeno.coreui.GenericMaterialLayout;
import de.renmeno.coreui.GenericMaterialSwitchLayout;
import de.renmeno.mobile.galmenia.R;

public final class SettingsMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GenericMaterialLayout changePrivacySettings;

  @NonNull
  public final GenericMaterialLayout deleteAccountItem;

  @NonNull
  public final GenericMaterialLayout impairmentItem;

  @NonNull
  public final BottomSheetSpinner languageSelection;

  /**
   * Only the container view is held here. This class attaches no fragment to it.
   */
  @NonNull
  public final FragmentContainerView logFragment;

  @NonNull
  public final GenericMaterialLayout loginItem;

  @NonNull
  public final GenericMaterialLayout logoutItem;

  @NonNull
  public final GenericMaterialSwitchLayout galmeniaNotificationSwitch;

  @NonNull
  public final DarkModeSwitch darkModeToggle;

  /**
   * Takes the children in the same order that bind finds them. Both loginItem and logoutItem are
   * required, so the layout must contain both at once.
   */
  private SettingsMainBinding(@NonNull ScrollView rootView,
      @NonNull GenericMaterialLayout changePrivacySettings,
      @NonNull GenericMaterialLayout deleteAccountItem,
      @NonNull GenericMaterialLayout impairmentItem, @NonNull BottomSheetSpinner languageSelection,
      @NonNull FragmentContainerView logFragment, @NonNull GenericMaterialLayout loginItem,
      @NonNull GenericMaterialLayout logoutItem,
      @NonNull GenericMaterialSwitchLayout galmeniaNotificationSwitch,
      @NonNull DarkModeSwitch darkModeToggle) {
    this.rootView = rootView;
    this.changePrivacySettings = changePrivacySettings;
    this.deleteAccountItem = deleteAccountItem;
    this.impairmentItem = impairmentItem;
    this.languageSelection = languageSelection;
    this.logFragment = logFragment;
    this.loginItem = loginItem;
    this.logoutItem = logoutItem;
    this.galmeniaNotificationSwitch = galmeniaNotificationSwitch;
    this.darkModeToggle = darkModeToggle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported when several are missing: changePrivacySettings is
   * checked first and uiDarkmodeToggle last.
   */
  @NonNull
  public static SettingsMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.changePrivacySettings;
      GenericMaterialLayout changePrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (changePrivacySettings == null) {
        break missingId;
      }

      id = R.id.deleteAccountItem;
      GenericMaterialLayout deleteAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountItem == null) {
        break missingId;
      }

      id = R.id.impairmentItem;
      GenericMaterialLayout impairmentItem = ViewBindings.findChildViewById(rootView, id);
      if (impairmentItem == null) {
        break missingId;
      }

      id = R.id.languageSelection;
      BottomSheetSpinner languageSelection = ViewBindings.findChildViewById(rootView, id);
      if (languageSelection == null) {
        break missingId;
      }

      // The resource id is log_fragment while the field is logFragment, so renaming one does not
      // rename the other.
      id = R.id.log_fragment;
      FragmentContainerView logFragment = ViewBindings.findChildViewById(rootView, id);
      if (logFragment == null) {
        break missingId;
      }

      id = R.id.loginItem;
      GenericMaterialLayout loginItem = ViewBindings.findChildViewById(rootView, id);
      if (loginItem == null) {
        break missingId;
      }

      id = R.id.logoutItem;
      GenericMaterialLayout logoutItem = ViewBindings.findChildViewById(rootView, id);
      if (logoutItem == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast to GenericMaterialSwitchLayout on
      // assignment. A view of another type under this id fails with ClassCastException rather than
      // null.
      id = R.id.galmeniaNotificationSwitch;
      GenericMaterialSwitchLayout galmeniaNotificationSwitch =
          ViewBindings.findChildViewById(rootView, id);
      if (galmeniaNotificationSwitch == null) {
        break missingId;
      }

      // This is the last lookup: a failure here means all eight earlier children were present.
      id = R.id.uiDarkmodeToggle;
      DarkModeSwitch darkModeToggle = ViewBindings.findChildViewById(rootView, id);
      if (darkModeToggle == null) {
        break missingId;
      }

      // The root is cast to ScrollView, and a different root type throws ClassCastException.
      return new SettingsMainBinding((ScrollView) rootView, changePrivacySettings,
          deleteAccountItem, impairmentItem, languageSelection, logFragment, loginItem, logoutItem,
          galmeniaNotificationSwitch, darkModeToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
