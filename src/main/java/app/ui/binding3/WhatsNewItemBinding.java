/*
 * Binds one row of a list: a LinearLayout holding an icon, a title and a description. inflate
 * creates the row and passes its root to bind, which finds the three children by ID. Each is
 * required, and the first one absent ends binding with a NullPointerException naming its resource.
 */
package app.ui.binding3;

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

import onboarding.R;

/**
 * A view binding for li_whats_new_item item.
 */
public final class WhatsNewItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the row root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private WhatsNewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the row layout parameters from the list without attaching it. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.li_whats_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is description, icon, title. id keeps the last ID tried, so the error
    // reports the first missing one.
    missingId: {
      // The fields drop the uiWhatsNewItem prefix used by the IDs, so error messages show the
      // longer ID names.
      id = R.id.uiWhatsNewItemDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.uiWhatsNewItemIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.uiWhatsNewItemTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All three children are non-null here; only a root that is not a LinearLayout can still
      // fail, via the cast.
      return new WhatsNewItemBinding((LinearLayout) rootView, description, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
