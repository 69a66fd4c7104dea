/*
 * Binds view_adac_snackbar, whose views are inflated into a caller-supplied parent, and exposes
 * only the message text view. The binding's root is that parent itself, typed as plain View.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class ViewAdacSnackbarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind directly; it is never
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView message;

  private ViewAdacSnackbarBinding(@NonNull View rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout is inflated straight into the parent, which then serves as the root.
  @NonNull
  public static ViewAdacSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so this check fails fast with the
    // parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the lookup in bind
    // searches parent.
    inflater.inflate(R.layout.view_adac_snackbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAdacSnackbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // No cast here: any View root is accepted, as long as a child with the id message exists.
      return new ViewAdacSnackbarBinding(rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
