/*
 * Binds the dialog_cancelling_request layout, whose FrameLayout root holds a title, a message, an
 * icon, two action buttons and three state containers. inflate is the only entry point, takes a
 * parent argument and feeds the new root into bind. bind requires all eight views, checks them in
 * constructor order and throws at the first absent one. The returned holder keeps direct
 * references, so callers reach the in-progress, finished and successful containers without further
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import de.renmeno.mobile.galmenia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCancellingRequestBinding implements ViewBinding {
  /**
   * The root is cast to FrameLayout in bind, so the layout's top element must be a FrameLayout or
   * a subclass.
   */
  private final FrameLayout rootView;

  public final AppCompatButton dialogActionPrimary;

  public final AppCompatButton dialogActionSecondary;

  public final ImageView dialogIcon;

  public final TextView dialogMessage;

  public final TextView dialogTitle;

  /**
   * cancellingFinished and cancellingInProgress are FrameLayouts while cancellingSuccessful is a
   * LinearLayout; each cast in bind must match the element type in the layout.
   */
  public final FrameLayout cancellingFinished;

  public final FrameLayout cancellingInProgress;

  public final LinearLayout cancellingSuccessful;

  private DialogCancellingRequestBinding(FrameLayout rootView,
      AppCompatButton dialogActionPrimary,
      AppCompatButton dialogActionSecondary, ImageView dialogIcon,
      TextView dialogMessage, TextView dialogTitle,
      FrameLayout cancellingFinished, FrameLayout cancellingInProgress,
      LinearLayout cancellingSuccessful) {
    this.rootView = rootView;
    this.dialogActionPrimary = dialogActionPrimary;
    this.dialogActionSecondary = dialogActionSecondary;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.cancellingFinished = cancellingFinished;
    this.cancellingInProgress = cancellingInProgress;
    this.cancellingSuccessful = cancellingSuccessful;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers always pass a parent, or null together
   * with attachToParent false.
   */
  public static DialogCancellingRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; if inflate attached it, the parent would be returned and bind
    // would search the parent instead of this dialog's root.
    View root = inflater.inflate(R.layout.dialog_cancelling_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCancellingRequestBinding bind(View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    missingId: {
      // The dialog widgets are checked first, then the three state containers; for example, a
      // layout missing only cancelling_successful passes seven checks and reports that id.
      id = R.id.cancel_dialog_action_primary;
      AppCompatButton dialogActionPrimary = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.cancel_dialog_action_primary);
      if (dialogActionPrimary == null) {
        break missingId;
      }

      id = R.id.cancel_dialog_action_secondary;
      AppCompatButton dialogActionSecondary = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.cancel_dialog_action_secondary);
      if (dialogActionSecondary == null) {
        break missingId;
      }

      id = R.id.cancel_dialog_icon;
      ImageView dialogIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cancel_dialog_icon);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.cancel_dialog_message;
      TextView dialogMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_dialog_message);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.cancel_dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_dialog_title);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.cancelling_finished;
      FrameLayout cancellingFinished = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.cancelling_finished);
      if (cancellingFinished == null) {
        break missingId;
      }

      id = R.id.cancelling_in_progress;
      FrameLayout cancellingInProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.cancelling_in_progress);
      if (cancellingInProgress == null) {
        break missingId;
      }

      id = R.id.cancelling_successful;
      LinearLayout cancellingSuccessful = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cancelling_successful);
      if (cancellingSuccessful == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, because several parameters
      // share a type and a swap would still compile.
      return new DialogCancellingRequestBinding((FrameLayout) rootView, dialogActionPrimary,
          dialogActionSecondary, dialogIcon, dialogMessage, dialogTitle, cancellingFinished,
          cancellingInProgress, cancellingSuccessful);
    }
    // The message is the fixed prefix joined with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
