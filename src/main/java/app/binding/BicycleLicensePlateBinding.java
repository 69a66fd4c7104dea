/*
 * Binds the three required child views of the fragment_bicycle_licenseplate layout under a
 * LinearLayout root: a TextInputEditText, an AppCompatButton and a MaterialToolbar. inflate builds
 * the layout and defers to bind. bind checks each id in turn and throws a NullPointerException
 * naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import de.renmeno.mobile.galmenia.R;

public final class BicycleLicensePlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText bicycleLicensePlateInput;

  @NonNull
  public final AppCompatButton bicycleLicenseplateContinue;

  @NonNull
  public final MaterialToolbar toolbar;

  private BicycleLicensePlateBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText bicycleLicensePlateInput,
      @NonNull AppCompatButton bicycleLicenseplateContinue, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bicycleLicensePlateInput = bicycleLicensePlateInput;
    this.bicycleLicenseplateContinue = bicycleLicenseplateContinue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters during inflation only. Attaching is a separate step, and it
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BicycleLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bicycle_licenseplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BicycleLicensePlateBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the error path after the block reports the id of the view that
    // came back null.
    int id;
    missingId: {
      id = R.id.bicycleLicensePlateInput;
      TextInputEditText bicycleLicensePlateInput = ViewBindings.findChildViewById(rootView, id);
      if (bicycleLicensePlateInput == null) {
        break missingId;
      }

      id = R.id.bicycleLicenseplateContinue;
      AppCompatButton bicycleLicenseplateContinue = ViewBindings.findChildViewById(rootView, id);
      if (bicycleLicenseplateContinue == null) {
        break missingId;
      }

      // R.id.toolbar is shared with other layouts, but the search is scoped to this rootView,
      // so only this layout's toolbar is bound.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new BicycleLicensePlateBinding((LinearLayout) rootView, bicycleLicensePlateInput,
          bicycleLicenseplateContinue, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
