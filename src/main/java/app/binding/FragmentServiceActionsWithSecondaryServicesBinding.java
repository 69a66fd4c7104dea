/*
 * Binds fragment_service_actions_with_secondary_services: a custom SecondaryServicesView plus the
 * cancel/end and modify buttons, under a LinearLayout root. inflate parses and optionally attaches
 * the layout, then calls bind. bind checks the three ids in order and returns the holder, or
 * throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import de.renmeno.mobile.galmenia.R;
import de.renmeno.mobile.galmenia.ui.servicerequests.secondary.SecondaryServicesView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentServiceActionsWithSecondaryServicesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button cancelEndButton;

  public final Button modifyButton;

  /**
   * A custom view class; the cast in bind requires the layout to declare this class or a subclass
   * under the secondaryServicesView id.
   */
  public final SecondaryServicesView secondaryServicesView;

  /**
   * The parameter order (custom view first, then the buttons) differs from the field declaration
   * order; bind passes its arguments in this parameter order.
   */
  private FragmentServiceActionsWithSecondaryServicesBinding(LinearLayout rootView,
      SecondaryServicesView secondaryServicesView, Button cancelEndButton,
      Button modifyButton) {
    this.rootView = rootView;
    this.secondaryServicesView = secondaryServicesView;
    this.cancelEndButton = cancelEndButton;
    this.modifyButton = modifyButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentServiceActionsWithSecondaryServicesBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_service_actions_with_secondary_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentServiceActionsWithSecondaryServicesBinding bind(View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    missingId: {
      id = R.id.secondaryServicesView;
      SecondaryServicesView secondaryServicesView = (SecondaryServicesView) ViewBindings.findChildViewById(rootView, R.id.secondaryServicesView);
      if (secondaryServicesView == null) {
        break missingId;
      }

      // The button ids use underscores and a ui_action prefix, which the field names drop.
      id = R.id.ui_action_cancel_end;
      Button cancelEndButton = (Button) ViewBindings.findChildViewById(rootView, R.id.ui_action_cancel_end);
      if (cancelEndButton == null) {
        break missingId;
      }

      id = R.id.ui_action_modify;
      Button modifyButton = (Button) ViewBindings.findChildViewById(rootView, R.id.ui_action_modify);
      if (modifyButton == null) {
        break missingId;
      }

      // For example, a layout that has the custom view but no ui_action_modify passes two checks
      // and throws with that id's name.
      return new FragmentServiceActionsWithSecondaryServicesBinding((LinearLayout) rootView,
          secondaryServicesView, cancelEndButton, modifyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
