/*
 * Holds typed references to the root ConstraintLayout and the five child views of the
 * dialog_custom layout: a negative and a positive button, an icon, a message and a title. inflate
 * builds the view tree from the layout resource and hands it to bind. bind looks up each child by
 * id and passes them all to the private constructor. A binding is therefore only returned with
 * every reference set; a missing child ends in a NullPointerException that names its id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class DialogCustomBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind and returned by getRoot; every public field below is a view
   * found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton adacDialogButtonNegative;

  @NonNull
  public final AppCompatButton adacDialogButtonPositive;

  @NonNull
  public final ImageView adacDialogIcon;

  @NonNull
  public final TextView adacDialogMessage;

  @NonNull
  public final TextView adacDialogTitle;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null.
   */
  private DialogCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton adacDialogButtonNegative,
      @NonNull AppCompatButton adacDialogButtonPositive, @NonNull ImageView adacDialogIcon,
      @NonNull TextView adacDialogMessage, @NonNull TextView adacDialogTitle) {
    this.rootView = rootView;
    this.adacDialogButtonNegative = adacDialogButtonNegative;
    this.adacDialogButtonPositive = adacDialogButtonPositive;
    this.adacDialogIcon = adacDialogIcon;
    this.adacDialogMessage = adacDialogMessage;
    this.adacDialogTitle = adacDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root by
   * hand when attachToParent is true; in that case parent must be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and id is set before each one, so when several views are
    // missing only the first in this order is reported. For example, with the negative button
    // present and the positive one absent, id holds adac_dialog_button_positive when the block is
    // left.
    missingId: {
      id = R.id.adac_dialog_button_negative;
      AppCompatButton adacDialogButtonNegative = ViewBindings.findChildViewById(rootView, id);
      if (adacDialogButtonNegative == null) {
        break missingId;
      }

      id = R.id.adac_dialog_button_positive;
      AppCompatButton adacDialogButtonPositive = ViewBindings.findChildViewById(rootView, id);
      if (adacDialogButtonPositive == null) {
        break missingId;
      }

      id = R.id.adac_dialog_icon;
      ImageView adacDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (adacDialogIcon == null) {
        break missingId;
      }

      id = R.id.adac_dialog_message;
      TextView adacDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (adacDialogMessage == null) {
        break missingId;
      }

      id = R.id.adac_dialog_title;
      TextView adacDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (adacDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new DialogCustomBinding((ConstraintLayout) rootView, adacDialogButtonNegative,
          adacDialogButtonPositive, adacDialogIcon, adacDialogMessage, adacDialogTitle);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
