/*
 * Gives typed access to item_number_text: a click target view and two text views under a
 * FrameLayout root. inflate builds the layout detached and may add it to the parent. bind finds
 * the views by ID in order and returns the binding, or throws NullPointerException naming the
 * first absent one.
 */
package databinding;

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

/**
 * Binding for {@code item_number_text.xml}: the map marker of the selected location, its number
 * with the label text beside it.
 */
public final class NumberTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View clickTarget;

  @NonNull
  public final TextView locationNumber;

  @NonNull
  public final TextView text;

  private NumberTextBinding(@NonNull FrameLayout rootView, @NonNull View clickTarget,
      @NonNull TextView locationNumber, @NonNull TextView text) {
    this.rootView = rootView;
    this.clickTarget = clickTarget;
    this.locationNumber = locationNumber;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching with a null parent would fail at
    // addView.
    View root = inflater.inflate(R.layout.item_number_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The click target is bound as a plain View, so any view type with this ID passes.
      id = R.id.uiClickTarget;
      View clickTarget = ViewBindings.findChildViewById(rootView, id);
      if (clickTarget == null) {
        break missingId;
      }

      id = R.id.uiLocationNumber;
      TextView locationNumber = ViewBindings.findChildViewById(rootView, id);
      if (locationNumber == null) {
        break missingId;
      }

      id = R.id.uiMarkerText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups, so a wrong root type surfaces as
      // ClassCastException, not as the missing-ID error.
      return new NumberTextBinding((FrameLayout) rootView, clickTarget, locationNumber, text);
    }
    // getResourceName gives the package:type/name form of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
