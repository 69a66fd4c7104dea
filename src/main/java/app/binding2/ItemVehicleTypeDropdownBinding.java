/*
 * Binds the item_vehicle_type_dropdown layout, a LinearLayout row with a leading ImageView and a
 * main TextView. inflate creates the row and passes it to bind. bind checks the icon and then the
 * text in that order, and jumps to a NullPointerException naming the first ID not found. A binding
 * is returned only when both lookups succeed.
 */
package app.binding2;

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




public final class ItemVehicleTypeDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView mainText;

  private ItemVehicleTypeDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftIcon, @NonNull TextView mainText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleTypeDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes the layout params. Attaching is handled
    // explicitly below.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.item_vehicle_type_dropdown, parent, false);
    if (attachToParent) {
      // Passing true for attachToParent assumes the parent is non-null, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleTypeDropdownBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still holding its ID.
    int id;
    missingId: {
      // The icon is checked before the text, so a row missing both reports ivLeftIcon.
      id = de.renmeno.mobile.galmenia.R.id.ivLeftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.tvMainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ItemVehicleTypeDropdownBinding((LinearLayout) rootView, leftIcon, mainText);
    }
    // id holds the ID of the lookup that returned null, because each break follows directly after
    // its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
