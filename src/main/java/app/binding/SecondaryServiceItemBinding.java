/*
 * Binds a secondary service item: a FrameLayout root holding one required ServiceItemLayout found
 * by the secondaryServiceItem id. bind throws with that id's name if the view is absent and
 * otherwise wraps it with the root; inflate inflates the item unattached, attaches it on request,
 * and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;
import de.renmeno.mobile.galmenia.ui.servicerequests.ServiceItemLayout;

/**
 * 'secondary service item' layout.<br>
 */
public final class SecondaryServiceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ServiceItemLayout serviceItem;

  private SecondaryServiceItemBinding(@NonNull FrameLayout rootView,
      @NonNull ServiceItemLayout serviceItem) {
    this.rootView = rootView;
    this.serviceItem = serviceItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryServiceItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.secondaryServiceItem;
      // The result is typed as ServiceItemLayout, so a view with this id but of another type fails
      // with ClassCastException rather than a missing-view error.
      ServiceItemLayout serviceItem = ViewBindings.findChildViewById(view, R.id.secondaryServiceItem);
      if (serviceItem == null) {
        break missingId;
      }

      return new SecondaryServiceItemBinding((FrameLayout) view, serviceItem);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SecondaryServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.li_secondary_service_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
