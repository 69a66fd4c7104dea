/*
 * Binds navigation_button_view: a LinearLayout root with an icon and a label. The layout comes
 * from Layout and the ids from ViewIds rather than R, but the flow is the same as in the other
 * bindings: inflate, then bind, which checks each child for null.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.widget.Layout;
import widget.ViewIds;

public final class NavigationButtonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView uiIcon;

  @NonNull
  public final TextView uiLabel;

  private NavigationButtonViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView uiIcon,
      @NonNull TextView uiLabel) {
    this.rootView = rootView;
    this.uiIcon = uiIcon;
    this.uiLabel = uiLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is read from Layout.navigation_button_view. parent gives layout params only,
    // and is used as a container only when attachToParent is true.
    View root = inflater.inflate(Layout.navigation_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationButtonViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids compared against are ViewIds constants; the views in the inflated tree must carry
      // these same ids or bind throws.
      id = ViewIds.uiIcon;
      ImageView uiIcon = ViewBindings.findChildViewById(rootView, id);
      if (uiIcon == null) {
        break missingId;
      }

      id = ViewIds.uiLabel;
      TextView uiLabel = ViewBindings.findChildViewById(rootView, id);
      if (uiLabel == null) {
        break missingId;
      }

      // The icon is checked before the label, and the root is cast to LinearLayout only after both
      // were found.
      return new NavigationButtonViewBinding((LinearLayout) rootView, uiIcon, uiLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
