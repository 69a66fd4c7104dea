/*
 * Gives typed access to the views of the dark_mode_switch layout. The root must itself be a
 * MaterialButtonToggleGroup: it serves as both the root and toggleGroup, and the auto button is
 * the only view looked up by ID. inflate builds the layout detached, may add it to the parent, and
 * hands it to bind. bind either returns the binding or throws NullPointerException naming the
 * missing view's resource.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import de.renmeno.mobile.galmenia.R;

/**
 * A toggle group of day, night and auto buttons; the group is the root.
 */
public final class DarkModeSwitchBinding implements ViewBinding {
  @NonNull
  private final MaterialButtonToggleGroup rootView;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final MaterialButton uiDarkmodeSwitchAutoInternal;

  private DarkModeSwitchBinding(@NonNull MaterialButtonToggleGroup rootView,
      @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull MaterialButton uiDarkmodeSwitchAutoInternal) {
    this.rootView = rootView;
    this.toggleGroup = toggleGroup;
    this.uiDarkmodeSwitchAutoInternal = uiDarkmodeSwitchAutoInternal;
  }

  @Override
  @NonNull
  public MaterialButtonToggleGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is left to the addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dark_mode_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkModeSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of any other type fails here with ClassCastException, before any ID lookup.
      MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) rootView;

      id = R.id.ui_darkmode_switch_auto_internal;
      MaterialButton uiDarkmodeSwitchAutoInternal = ViewBindings.findChildViewById(rootView, id);
      if (uiDarkmodeSwitchAutoInternal == null) {
        break missingId;
      }

      return new DarkModeSwitchBinding((MaterialButtonToggleGroup) rootView, toggleGroup,
          uiDarkmodeSwitchAutoInternal);
    }
    // id still holds the ID of the lookup that failed, turned into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
