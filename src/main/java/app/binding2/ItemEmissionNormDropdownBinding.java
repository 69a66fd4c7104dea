/*
 * Binds the item_emission_norm_dropdown layout, a LinearLayout root containing one TextView for an
 * emission norm entry. The caller inflates the layout through inflate or passes an existing root
 * to bind. bind checks the single required TextView and either returns the binding or throws
 * naming the missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;




public final class ItemEmissionNormDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emissionNormText;

  private ItemEmissionNormDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emissionNormText) {
    this.rootView = rootView;
    this.emissionNormText = emissionNormText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmissionNormDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root correct layout params, while leaving
    // ownership of the root to the attachToParent flag.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.item_emission_norm_dropdown, parent, false);
    if (attachToParent) {
      // When the flag is true, parent must be non-null, because addView is invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmissionNormDropdownBinding bind(@NonNull View rootView) {
    // Only one required view exists, so no labeled block is needed. The ID is checked and reported
    // directly.
    int id = de.renmeno.mobile.galmenia.R.id.uiEmissionNormText;
    TextView emissionNormText = ViewBindings.findChildViewById(rootView, id);
    if (emissionNormText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a LinearLayout root. If the root is another type, ClassCastException is
    // thrown instead of the missing-view error.
    return new ItemEmissionNormDropdownBinding((LinearLayout) rootView, emissionNormText);
  }
}
