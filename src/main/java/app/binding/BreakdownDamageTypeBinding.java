/*
 * Holds typed references to the views of the damage-type screen: a FrameLayout root, a toolbar,
 * five ServiceSelectionBinding rows and a BreakdownSubSelectorBinding sheet. inflate builds the
 * view tree detached, optionally adds it to the parent, and hands the root to bind. bind looks up
 * each required child by id, wraps each included layout in its own binding, and only then calls
 * the private constructor, so every public field of a returned instance is set. A missing child
 * ends in a NullPointerException that names the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

public final class BreakdownDamageTypeBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns; bind casts it to FrameLayout only after every
   * lookup succeeds, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding of the included sheet layout; its own bind has already checked the sheet's children by
   * the time this field is set.
   */
  @NonNull
  public final BreakdownSubSelectorBinding bottomSheet;

  /**
   * Each of the five item fields wraps one included row with the same ServiceSelectionBinding
   * structure, bound in the order accident, does-not-start, key, other damage, tire.
   */
  @NonNull
  public final ServiceSelectionBinding itemTypeAccident;

  @NonNull
  public final ServiceSelectionBinding itemTypeDoesNotStart;

  @NonNull
  public final ServiceSelectionBinding itemTypeKey;

  @NonNull
  public final ServiceSelectionBinding itemTypeOtherDamage;

  @NonNull
  public final ServiceSelectionBinding itemTypeTire;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so instances come only from bind, after every lookup succeeded; it stores the
   * references as given, without checks.
   */
  private BreakdownDamageTypeBinding(@NonNull FrameLayout rootView,
      @NonNull BreakdownSubSelectorBinding bottomSheet,
      @NonNull ServiceSelectionBinding itemTypeAccident,
      @NonNull ServiceSelectionBinding itemTypeDoesNotStart,
      @NonNull ServiceSelectionBinding itemTypeKey,
      @NonNull ServiceSelectionBinding itemTypeOtherDamage,
      @NonNull ServiceSelectionBinding itemTypeTire, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.itemTypeAccident = itemTypeAccident;
    this.itemTypeDoesNotStart = itemTypeDoesNotStart;
    this.itemTypeKey = itemTypeKey;
    this.itemTypeOtherDamage = itemTypeOtherDamage;
    this.itemTypeTire = itemTypeTire;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakdownDamageTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, not the parent, which
    // is what bind needs; passing parent still lets the inflater build the root's layout params
    // from it.
    View root = inflater.inflate(R.layout.fragment_breakdown_service_request_damage_type, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the root is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakdownDamageTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if item_type_key is absent, id holds R.id.item_type_key when the break happens and
    // the message names that resource, even though the sheet and the first two rows were already
    // bound and are now dropped.
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Binds the include's children at once, so a missing id inside the sheet throws from the
      // nested bind before any later id here is checked.
      BreakdownSubSelectorBinding binding_bottomSheet = BreakdownSubSelectorBinding.bind(bottomSheet);

      id = R.id.item_type_accident;
      View itemTypeAccident = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeAccident == null) {
        break missingId;
      }
      ServiceSelectionBinding binding_itemTypeAccident = ServiceSelectionBinding.bind(itemTypeAccident);

      id = R.id.item_type_does_not_start;
      View itemTypeDoesNotStart = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeDoesNotStart == null) {
        break missingId;
      }
      ServiceSelectionBinding binding_itemTypeDoesNotStart = ServiceSelectionBinding.bind(itemTypeDoesNotStart);

      id = R.id.item_type_key;
      View itemTypeKey = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeKey == null) {
        break missingId;
      }
      ServiceSelectionBinding binding_itemTypeKey = ServiceSelectionBinding.bind(itemTypeKey);

      id = R.id.item_type_other_damage;
      View itemTypeOtherDamage = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeOtherDamage == null) {
        break missingId;
      }
      ServiceSelectionBinding binding_itemTypeOtherDamage = ServiceSelectionBinding.bind(itemTypeOtherDamage);

      id = R.id.item_type_tire;
      View itemTypeTire = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeTire == null) {
        break missingId;
      }
      ServiceSelectionBinding binding_itemTypeTire = ServiceSelectionBinding.bind(itemTypeTire);

      id = R.id.toolbar;
      // The generic lookup result is assigned straight to MaterialToolbar; a view of another class
      // under this id fails with ClassCastException here.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BreakdownDamageTypeBinding((FrameLayout) rootView, binding_bottomSheet,
          binding_itemTypeAccident, binding_itemTypeDoesNotStart, binding_itemTypeKey,
          binding_itemTypeOtherDamage, binding_itemTypeTire, toolbar);
    }
    // Reached only through a break; id still holds the last id assigned, the one whose lookup
    // returned null, and getResourceName turns it into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
