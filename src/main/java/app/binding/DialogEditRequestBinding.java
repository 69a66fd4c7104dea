/*
 * Holds typed references to the four child views of the dialog_edit_request layout under its
 * LinearLayout root. bind() finds them in order: title, call hint, cancel button, call button. The
 * first one missing stops the search and is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * Binds the content of the edit-request dialog: a title, a call hint and two buttons.
 */
public final class DialogEditRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView callAction;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button callButton;

  private DialogEditRequestBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView callAction, @NonNull Button cancelButton, @NonNull Button callButton) {
    this.rootView = rootView;
    this.title = title;
    this.callAction = callAction;
    this.cancelButton = cancelButton;
    this.callButton = callButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent produce the root's layout parameters.
    // addView then attaches the root only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditRequestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first, so the failure path reports exactly the view that was
      // not found rather than a later one.
      id = R.id.edit_request_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.edit_request_call_action;
      TextView callAction = ViewBindings.findChildViewById(rootView, id);
      if (callAction == null) {
        break missingId;
      }

      id = R.id.edit_request_cancel_button;
      // The found view must be a Button. A view of another class with this id fails the
      // assignment's cast with ClassCastException rather than producing the missing-id error.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edit_request_call_button;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      return new DialogEditRequestBinding((LinearLayout) rootView, title, callAction, cancelButton,
          callButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
