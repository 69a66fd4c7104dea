/*
 * Binds the vehicle-ownership screen: a LinearLayout root with a toolbar and two included
 * selection rows, one for owner and one for not owner. bind finds each included row by id and
 * binds it at once with ServiceSelectionBinding, so a row's own children are checked before the
 * next id here, and the toolbar is checked last. Any missing id, at either level, ends in a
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

public final class ValroTroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both row fields have the ServiceSelectionBinding shape; only the include id that located them
   * differs.
   */
  @NonNull
  public final ServiceSelectionBinding itemIsNotOwner;

  @NonNull
  public final ServiceSelectionBinding itemIsOwner;

  @NonNull
  public final MaterialToolbar toolbar;

  private ValroTroBinding(@NonNull LinearLayout rootView,
      @NonNull ServiceSelectionBinding itemIsNotOwner,
      @NonNull ServiceSelectionBinding itemIsOwner, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.itemIsNotOwner = itemIsNotOwner;
    this.itemIsOwner = itemIsOwner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValroTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_breakdown_service_request_vehicle_ownership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValroTroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_is_not_owner;
      // Found as a plain View because the include root is handed to the nested bind rather than
      // stored directly.
      View itemIsNotOwner = ViewBindings.findChildViewById(rootView, id);
      if (itemIsNotOwner == null) {
        break missingId;
      }
      // If this row lacks one of its own children, the nested bind throws and names that child's
      // id, not item_is_not_owner.
      ServiceSelectionBinding binding_itemIsNotOwner = ServiceSelectionBinding.bind(itemIsNotOwner);

      id = R.id.item_is_owner;
      View itemIsOwner = ViewBindings.findChildViewById(rootView, id);
      if (itemIsOwner == null) {
        break missingId;
      }
      ServiceSelectionBinding binding_itemIsOwner = ServiceSelectionBinding.bind(itemIsOwner);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ValroTroBinding((LinearLayout) rootView, binding_itemIsNotOwner,
          binding_itemIsOwner, toolbar);
    }
    // Example: with both rows present but no toolbar, id equals R.id.toolbar at the break, and the
    // two row bindings already made are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
