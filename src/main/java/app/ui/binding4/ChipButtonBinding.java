/*
 * Binds the chip button layout, a button paired with a progress bar. inflate places the layout's
 * views into the given parent and then binds that parent, so the parent is the binding root. bind
 * finds each child by ID in a fixed order and throws naming the first one missing.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class ChipButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ProgressBar loadingBar;

  private ChipButtonBinding(@NonNull View rootView, @NonNull AppCompatButton button,
      @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.button = button;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate overload attaches the views to parent and returns parent,
    // which is why bind receives parent.
    inflater.inflate(R.layout.adac_chip_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ChipButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.uiChipButton;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.uiChipLoading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new ChipButtonBinding(rootView, button, loadingBar);
    }
    // Reached only through a break, with id holding the lookup that failed; if the button is found
    // but the progress bar is not, the message names uiChipLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
