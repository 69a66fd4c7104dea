/*
 * Binds a FrameLayout item that shows a telephone prefix in one TextView. inflate creates the item
 * and passes it to bind, which requires the telPrefix id and otherwise throws NullPointerException
 * with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class TelExtensionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by R.id.telPrefix, the same id the dropdown row binding uses for its prefix field.
   */
  @NonNull
  public final TextView telPrefix;

  private TelExtensionBinding(@NonNull FrameLayout rootView, @NonNull TextView telPrefix) {
    this.rootView = rootView;
    this.telPrefix = telPrefix;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the item root; attaching happens only when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_flag_telextension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelExtensionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.telPrefix;
      TextView telPrefix = ViewBindings.findChildViewById(rootView, id);
      if (telPrefix == null) {
        break missingId;
      }

      // Cast to FrameLayout after the lookup; a root of another type throws ClassCastException
      // here.
      return new TelExtensionBinding((FrameLayout) rootView, telPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
