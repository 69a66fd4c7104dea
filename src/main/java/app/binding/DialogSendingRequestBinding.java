/*
 * Exposes the views of the dialog_sending_request layout. These are three sibling containers named
 * for the completed, error and in-progress states, plus the error dialog's icon, title, message
 * and four buttons. inflate builds the tree and bind looks up the ten children by id in field
 * order. bind returns a binding only if each child is found, and otherwise throws with the first
 * absent id. The binding makes no visibility decisions between the containers; it only holds the
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class DialogSendingRequestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sendingCompleted;

  /**
   * Unlike its two FrameLayout siblings this container is a LinearLayout. If the layout declares
   * another type under sending_error, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout sendingError;

  @NonNull
  public final FrameLayout sendingInProgress;

  @NonNull
  public final Button errorDialogActionCancel;

  @NonNull
  public final Button errorDialogActionPrimary;

  /**
   * A fourth button besides cancel, primary and secondary. All four are required, so a layout
   * without this id cannot be bound by this class.
   */
  @NonNull
  public final Button errorDialogActionPrimaryError;

  @NonNull
  public final Button errorDialogActionSecondary;

  @NonNull
  public final ImageView errorDialogIcon;

  @NonNull
  public final TextView errorDialogMessage;

  @NonNull
  public final TextView errorDialogTitle;

  private DialogSendingRequestBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sendingCompleted, @NonNull LinearLayout sendingError,
      @NonNull FrameLayout sendingInProgress, @NonNull Button errorDialogActionCancel,
      @NonNull Button errorDialogActionPrimary, @NonNull Button errorDialogActionPrimaryError,
      @NonNull Button errorDialogActionSecondary, @NonNull ImageView errorDialogIcon,
      @NonNull TextView errorDialogMessage, @NonNull TextView errorDialogTitle) {
    this.rootView = rootView;
    this.sendingCompleted = sendingCompleted;
    this.sendingError = sendingError;
    this.sendingInProgress = sendingInProgress;
    this.errorDialogActionCancel = errorDialogActionCancel;
    this.errorDialogActionPrimary = errorDialogActionPrimary;
    this.errorDialogActionPrimaryError = errorDialogActionPrimaryError;
    this.errorDialogActionSecondary = errorDialogActionSecondary;
    this.errorDialogIcon = errorDialogIcon;
    this.errorDialogMessage = errorDialogMessage;
    this.errorDialogTitle = errorDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendingRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the layout parameters. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_sending_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attaching has already happened by the time bind can throw for an absent view.
    return bind(root);
  }

  @NonNull
  public static DialogSendingRequestBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // The state containers are looked up before the error dialog views. A layout lacking both
      // groups therefore reports sending_completed, the first id tried.
      FrameLayout sendingCompleted = ViewBindings.findChildViewById(rootView, R.id.sending_completed);
      if (sendingCompleted == null) {
        id = R.id.sending_completed;
        break missingId;
      }
      LinearLayout sendingError = ViewBindings.findChildViewById(rootView, R.id.sending_error);
      if (sendingError == null) {
        id = R.id.sending_error;
        break missingId;
      }
      FrameLayout sendingInProgress = ViewBindings.findChildViewById(rootView, R.id.sending_in_progress);
      if (sendingInProgress == null) {
        id = R.id.sending_in_progress;
        break missingId;
      }
      Button errorDialogActionCancel = ViewBindings.findChildViewById(rootView, R.id.ui_error_dialog_action_cancel);
      if (errorDialogActionCancel == null) {
        id = R.id.ui_error_dialog_action_cancel;
        break missingId;
      }
      Button errorDialogActionPrimary = ViewBindings.findChildViewById(rootView, R.id.ui_error_dialog_action_primary);
      if (errorDialogActionPrimary == null) {
        id = R.id.ui_error_dialog_action_primary;
        break missingId;
      }
      Button errorDialogActionPrimaryError = ViewBindings.findChildViewById(rootView, R.id.ui_error_dialog_action_primary_error);
      if (errorDialogActionPrimaryError == null) {
        id = R.id.ui_error_dialog_action_primary_error;
        break missingId;
      }
      Button errorDialogActionSecondary = ViewBindings.findChildViewById(rootView, R.id.ui_error_dialog_action_secondary);
      if (errorDialogActionSecondary == null) {
        id = R.id.ui_error_dialog_action_secondary;
        break missingId;
      }
      ImageView errorDialogIcon = ViewBindings.findChildViewById(rootView, R.id.ui_error_dialog_icon);
      if (errorDialogIcon == null) {
        id = R.id.ui_error_dialog_icon;
        break missingId;
      }
      TextView errorDialogMessage = ViewBindings.findChildViewById(rootView, R.id.ui_error_dialog_message);
      if (errorDialogMessage == null) {
        id = R.id.ui_error_dialog_message;
        break missingId;
      }
      TextView errorDialogTitle = ViewBindings.findChildViewById(rootView, R.id.ui_error_dialog_title);
      if (errorDialogTitle == null) {
        id = R.id.ui_error_dialog_title;
        break missingId;
      }
      // Reached only after all ten lookups succeed. The root's cast to FrameLayout happens here,
      // so a root of another type fails only after every child was found.
      return new DialogSendingRequestBinding((FrameLayout) rootView, sendingCompleted, sendingError,
          sendingInProgress, errorDialogActionCancel, errorDialogActionPrimary,
          errorDialogActionPrimaryError, errorDialogActionSecondary, errorDialogIcon,
          errorDialogMessage, errorDialogTitle);
    }
    // Resolves the saved id to its full resource name, or throws Resources.NotFoundException if
    // the root's resources do not contain it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
