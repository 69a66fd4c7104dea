/*
 * Binds the item_autocomplete_item layout, a FrameLayout root wrapping a single TextView. inflate
 * creates the view and calls bind. bind does a single lookup and throws with the resource name if
 * that lookup fails.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;




public final class ItemAutocompleteItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  private ItemAutocompleteItemBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutocompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params. Attaching happens only below, and only when
    // requested.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.item_autocomplete_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutocompleteItemBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if statement replaces the labeled block used for
    // multi-view layouts.
    int id = de.renmeno.mobile.galmenia.R.id.spinnerItemtextView;
    TextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reaching this line requires the root to be a FrameLayout. Otherwise the cast throws
    // ClassCastException.
    return new ItemAutocompleteItemBinding((FrameLayout) rootView, text);
  }
}
