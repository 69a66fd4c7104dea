/*
 * Binds the item_emission_norm layout, whose root is a Material TextInputLayout holding an
 * EditText. The inflate path creates the view and delegates to bind. bind finds the EditText by
 * ID, throws with the ID's resource name if it is absent, and otherwise returns the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;




public final class ItemEmissionNormBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final EditText emissionNormInput;

  private ItemEmissionNormBinding(@NonNull TextInputLayout rootView,
      @NonNull EditText emissionNormInput) {
    this.rootView = rootView;
    this.emissionNormInput = emissionNormInput;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmissionNormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only determines the layout params type. The
    // decision to attach is made explicitly below.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.item_emission_norm, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmissionNormBinding bind(@NonNull View rootView) {
    int id = de.renmeno.mobile.galmenia.R.id.emissionNorm;
    // The lookup goes through rootView's children, so the EditText must sit below the
    // TextInputLayout root, not be the root itself.
    EditText emissionNormInput = ViewBindings.findChildViewById(rootView, id);
    if (emissionNormInput == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This binding only works for layouts whose root is a TextInputLayout. Any other root type
    // throws ClassCastException at this cast.
    return new ItemEmissionNormBinding((TextInputLayout) rootView, emissionNormInput);
  }
}
