/*
 * Holds typed references to the views of the activity_config_msal layout, whose root must be a
 * LinearLayout. inflate delegates to inflateAttached with no parent, and inflateAttached inflates
 * the layout and optionally attaches it. Both end in bind, which looks up each child view by id
 * and fails at once with an exception naming the first id it cannot find. Once built, the
 * binding's final fields point at the same view objects as the inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.R;

/**
 * A view binding class for the layout "activity_config_msal".
 */
public final class ActivityConfigBinding implements ViewBinding {
  /**
   * This is the same object as the public layout field; it is kept separately so getRoot can
   * return it as the ViewBinding root.
   */
  private final LinearLayout rootView;

  /**
   * view with ID "cancelButton"
   */
  public final AppCompatButton cancelButton;

  /**
   * view with ID "environmentTextView"
   */
  public final TextView environmentText;

  /**
   * view with ID "ksmiSwitch"
   */
  public final CheckBox ksmiSwitch;

  /**
   * view with ID "label_auth_user_agent"
   */
  public final TextView userAgentLabel;

  /**
   * view with ID "resetButton"
   */
  public final AppCompatButton resetButton;

  /**
   * The root view itself.
   */
  public final LinearLayout layout;

  /**
   * view with ID "saveButton"
   */
  public final AppCompatButton saveButton;

  /**
   * view with ID "userAgentSpinner"
   */
  public final Spinner userAgentSpinner;

  private ActivityConfigBinding(LinearLayout rootView, AppCompatButton cancelButton,
      TextView environmentText, CheckBox ksmiSwitch, TextView userAgentLabel,
      AppCompatButton resetButton, LinearLayout layout, AppCompatButton saveButton,
      Spinner userAgentSpinner) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.environmentText = environmentText;
    this.ksmiSwitch = ksmiSwitch;
    this.userAgentLabel = userAgentLabel;
    this.resetButton = resetButton;
    this.layout = layout;
    this.saveButton = saveButton;
    this.userAgentSpinner = userAgentSpinner;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityConfigBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static ActivityConfigBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the explicit addView below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_config_msal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConfigBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared error path. id always holds
    // the last id tried, so the exception names the first missing view in check order: a missing
    // resetButton is reported even if saveButton is also missing.
    missingId: {
      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.environmentTextView;
      TextView environmentText = ViewBindings.findChildViewById(rootView, id);
      if (environmentText == null) {
        break missingId;
      }

      id = R.id.ksmiSwitch;
      CheckBox ksmiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ksmiSwitch == null) {
        break missingId;
      }

      id = R.id.label_auth_user_agent;
      TextView userAgentLabel = ViewBindings.findChildViewById(rootView, id);
      if (userAgentLabel == null) {
        break missingId;
      }

      id = R.id.resetButton;
      AppCompatButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The root doubles as the layout field; this cast throws ClassCastException if the inflated
      // root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.userAgentSpinner;
      Spinner userAgentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (userAgentSpinner == null) {
        break missingId;
      }

      return new ActivityConfigBinding((LinearLayout) rootView, cancelButton, environmentText, ksmiSwitch, userAgentLabel, resetButton, layout, saveButton, userAgentSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
