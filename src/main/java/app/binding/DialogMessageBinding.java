/*
 * Gives typed access to the views of the dialog_message layout: a title, a message, an icon and
 * three action views. inflate creates the tree from that layout and passes its root to bind. bind
 * resolves the six children in a fixed order and throws on the first one it cannot find. The root
 * must be a LinearLayout, and it is cast only after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton mapDialogButton;

  @NonNull
  public final AppCompatButton mapDialogButtonSecondary;

  /**
   * Bound as a TextView, unlike the two AppCompatButton fields, so the layout may declare any
   * TextView subclass under this id.
   */
  @NonNull
  public final TextView mapDialogButtonSmall;

  @NonNull
  public final ImageView mapDialogIcon;

  @NonNull
  public final TextView mapDialogMessage;

  @NonNull
  public final TextView mapDialogTitle;

  private DialogMessageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton mapDialogButton,
      @NonNull AppCompatButton mapDialogButtonSecondary,
      @NonNull TextView mapDialogButtonSmall, @NonNull ImageView mapDialogIcon,
      @NonNull TextView mapDialogMessage, @NonNull TextView mapDialogTitle) {
    this.rootView = rootView;
    this.mapDialogButton = mapDialogButton;
    this.mapDialogButtonSecondary = mapDialogButtonSecondary;
    this.mapDialogButtonSmall = mapDialogButtonSmall;
    this.mapDialogIcon = mapDialogIcon;
    this.mapDialogMessage = mapDialogMessage;
    this.mapDialogTitle = mapDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. A true attachToParent with a null parent
    // makes the addView call below throw.
    View root = inflater.inflate(R.layout.dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is absent, bind throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // The first null lookup ends the labeled block with its id saved, and the remaining lookups
      // are skipped.
      AppCompatButton mapDialogButton = ViewBindings.findChildViewById(rootView, R.id.map_dialog_button);
      if (mapDialogButton == null) {
        id = R.id.map_dialog_button;
        break missingId;
      }
      AppCompatButton mapDialogButtonSecondary = ViewBindings.findChildViewById(rootView, R.id.map_dialog_button_secondary);
      if (mapDialogButtonSecondary == null) {
        id = R.id.map_dialog_button_secondary;
        break missingId;
      }
      TextView mapDialogButtonSmall = ViewBindings.findChildViewById(rootView, R.id.map_dialog_button_small);
      if (mapDialogButtonSmall == null) {
        id = R.id.map_dialog_button_small;
        break missingId;
      }
      ImageView mapDialogIcon = ViewBindings.findChildViewById(rootView, R.id.map_dialog_icon);
      if (mapDialogIcon == null) {
        id = R.id.map_dialog_icon;
        break missingId;
      }
      TextView mapDialogMessage = ViewBindings.findChildViewById(rootView, R.id.map_dialog_message);
      if (mapDialogMessage == null) {
        id = R.id.map_dialog_message;
        break missingId;
      }
      TextView mapDialogTitle = ViewBindings.findChildViewById(rootView, R.id.map_dialog_title);
      if (mapDialogTitle == null) {
        id = R.id.map_dialog_title;
        break missingId;
      }
      // The root cast comes last here. A root that is not a LinearLayout but has all six children
      // fails with ClassCastException rather than with the missing-view message.
      return new DialogMessageBinding((LinearLayout) rootView, mapDialogButton,
          mapDialogButtonSecondary, mapDialogButtonSmall, mapDialogIcon, mapDialogMessage,
          mapDialogTitle);
    }
    // Turns the saved id into its resource name for the message. getResourceName itself throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
