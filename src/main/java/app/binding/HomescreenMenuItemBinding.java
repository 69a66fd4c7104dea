/*
 * Binds the ph_li_homescreen_menu_item layout: a FrameLayout root holding one
 * GenericMaterialLayout found by id. inflate creates the layout and calls bind. bind throws a
 * NullPointerException naming the id when that child is absent.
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

import de.renmeno.coreui.GenericMaterialLayout;
import de.renmeno.mobile.galmenia.R;

public final class HomescreenMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The single child looked up in bind. The FrameLayout root is kept in a separate field and
   * returned only by getRoot.
   */
  @NonNull
  public final GenericMaterialLayout homescreenMenuItem;

  private HomescreenMenuItemBinding(@NonNull FrameLayout rootView,
      @NonNull GenericMaterialLayout homescreenMenuItem) {
    this.rootView = rootView;
    this.homescreenMenuItem = homescreenMenuItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomescreenMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ph_li_homescreen_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomescreenMenuItemBinding bind(@NonNull View rootView) {
    // Only one lookup happens, so a failure always reports uiHomescreenMenuItem.
    int id;
    missingId: {
      id = R.id.uiHomescreenMenuItem;
      GenericMaterialLayout homescreenMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (homescreenMenuItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Otherwise the cast throws ClassCastException after the
      // child was already found.
      return new HomescreenMenuItemBinding((FrameLayout) rootView, homescreenMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
