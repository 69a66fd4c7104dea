/*
 * Binds li_generic_switch_sub_material_layout: a ConstraintLayout root, exposed as both rootView
 * and layout, containing an AdacSwitch and label and sub text views. Either inflate path ends in
 * bind. bind casts the root first, then finds the three children by id before constructing.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.coreui.AdacSwitch;

import de.renmeno.mobile.galmenia.R;

public final class LiGenericSwitchSubMaterialLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Found by the id switchView and typed as AdacSwitch; the view carrying that id must be of this
   * class for the assignment from the generic lookup to succeed.
   */
  @NonNull
  public final AdacSwitch switchView;

  @NonNull
  public final TextView tvLabelText;

  @NonNull
  public final TextView tvSubText;

  private LiGenericSwitchSubMaterialLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull AdacSwitch switchView,
      @NonNull TextView tvLabelText, @NonNull TextView tvSubText) {
    this.rootView = rootView;
    this.layout = layout;
    this.switchView = switchView;
    this.tvLabelText = tvLabelText;
    this.tvSubText = tvSubText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and no parent layout params are
   * applied.
   */
  @NonNull
  public static LiGenericSwitchSubMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiGenericSwitchSubMaterialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so root is the layout's own top view, which bind expects
    // to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.li_generic_switch_sub_material_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiGenericSwitchSubMaterialLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run switchView, tvLabelText, tvSubText; the first one that comes back null leaves
    // the block with id set to it.
    missingId: {
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.switchView;
      AdacSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tvLabelText;
      TextView tvLabelText = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelText == null) {
        break missingId;
      }

      id = R.id.tvSubText;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      return new LiGenericSwitchSubMaterialLayoutBinding((ConstraintLayout) rootView, layout,
          switchView, tvLabelText, tvSubText);
    }
    // The resource name built from id is appended to the message; if id is not a known resource,
    // getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
