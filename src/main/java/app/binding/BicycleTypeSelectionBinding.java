/*
 * Binds the fragment_bicycle_type_selection_v340 layout under a LinearLayout root. The top-level
 * views are a toolbar, a confirm button and a RadioGroup container. There are also six nested
 * BreakdownItemBinding objects, each built from a container view found by id. bind passes each
 * found container to BreakdownItemBinding.bind, so the result gives typed access into every nested
 * item as well as to the top-level views. Lookups run in a fixed order, and the first absent id
 * ends binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

public final class BicycleTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six BreakdownItemBinding fields hold bindings built from containers found under the
   * ui...Parent ids, not the container views themselves.
   */
  @NonNull
  public final BreakdownItemBinding cargoType;

  @NonNull
  public final BreakdownItemBinding classicType;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final BreakdownItemBinding eBikeType;

  @NonNull
  public final RadioGroup typeContainer;

  @NonNull
  public final BreakdownItemBinding scooterType;

  @NonNull
  public final BreakdownItemBinding segwayType;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final BreakdownItemBinding veloMobileType;

  /**
   * Argument order differs from field order: toolbar comes second, and typeContainer comes before
   * eBikeType. The constructor call in bind must follow this parameter list, not the field
   * declarations.
   */
  private BicycleTypeSelectionBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull BreakdownItemBinding cargoType, @NonNull BreakdownItemBinding classicType,
      @NonNull AppCompatButton confirmButton, @NonNull RadioGroup typeContainer,
      @NonNull BreakdownItemBinding eBikeType, @NonNull BreakdownItemBinding scooterType,
      @NonNull BreakdownItemBinding segwayType, @NonNull BreakdownItemBinding veloMobileType) {
    this.rootView = rootView;
    this.cargoType = cargoType;
    this.classicType = classicType;
    this.confirmButton = confirmButton;
    this.eBikeType = eBikeType;
    this.typeContainer = typeContainer;
    this.scooterType = scooterType;
    this.segwayType = segwayType;
    this.toolbar = toolbar;
    this.veloMobileType = veloMobileType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BicycleTypeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_bicycle_type_selection_v340 against parent for layout parameters only.
    // Attaching happens afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bicycle_type_selection_v340, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BicycleTypeSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is checked first, so a layout missing both the toolbar and other views reports
      // the toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uiBicycleTypeCargoParent;
      View uiBicycleTypeCargoParent = ViewBindings.findChildViewById(rootView, id);
      if (uiBicycleTypeCargoParent == null) {
        break missingId;
      }
      // The container is passed on only after its null check, so the nested bind always receives a
      // found view. The nested call cannot change this method's local id, so later failures still
      // report this class's ids.
      BreakdownItemBinding cargoType = BreakdownItemBinding.bind(uiBicycleTypeCargoParent);

      id = R.id.uiBicycleTypeClassicParent;
      View uiBicycleTypeClassicParent = ViewBindings.findChildViewById(rootView, id);
      if (uiBicycleTypeClassicParent == null) {
        break missingId;
      }
      BreakdownItemBinding classicType = BreakdownItemBinding.bind(uiBicycleTypeClassicParent);

      id = R.id.uiBicycleTypeConfirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The RadioGroup is bound as a plain view. This class does not track which option is
      // checked.
      id = R.id.uiBicycleTypeContainer;
      RadioGroup typeContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.uiBicycleTypeEBikeParent;
      View uiBicycleTypeEBikeParent = ViewBindings.findChildViewById(rootView, id);
      if (uiBicycleTypeEBikeParent == null) {
        break missingId;
      }
      BreakdownItemBinding eBikeType = BreakdownItemBinding.bind(uiBicycleTypeEBikeParent);

      id = R.id.uiBicycleTypeScooterParent;
      View uiBicycleTypeScooterParent = ViewBindings.findChildViewById(rootView, id);
      if (uiBicycleTypeScooterParent == null) {
        break missingId;
      }
      BreakdownItemBinding scooterType = BreakdownItemBinding.bind(uiBicycleTypeScooterParent);

      id = R.id.uiBicycleTypeSegwayParent;
      View uiBicycleTypeSegwayParent = ViewBindings.findChildViewById(rootView, id);
      if (uiBicycleTypeSegwayParent == null) {
        break missingId;
      }
      BreakdownItemBinding segwayType = BreakdownItemBinding.bind(uiBicycleTypeSegwayParent);

      id = R.id.uiBicycleTypeVeloMobileParent;
      View uiBicycleTypeVeloMobileParent = ViewBindings.findChildViewById(rootView, id);
      if (uiBicycleTypeVeloMobileParent == null) {
        break missingId;
      }
      BreakdownItemBinding veloMobileType = BreakdownItemBinding.bind(uiBicycleTypeVeloMobileParent);

      // The arguments follow the constructor's parameter order. The cast to LinearLayout throws
      // ClassCastException if the root has another type.
      return new BicycleTypeSelectionBinding((LinearLayout) rootView, toolbar, cargoType,
          classicType, confirmButton, typeContainer, eBikeType, scooterType, segwayType, veloMobileType);
    }
    // Reached only through a break, with id left at the lookup that failed. For example, id is
    // R.id.uiBicycleTypeScooterParent when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
