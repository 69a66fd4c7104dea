/*
 * Binds a service list item: a FrameLayout root, also exposed as serviceLayout, holding an icon, a
 * chevron, and body, title and warning text views. bind looks up the five children in order and
 * throws with the first missing one's name; the root is cast midway without a lookup. inflate
 * inflates the item unattached, adds it to parent when asked, and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * 'service item' layout.<br>
 */
public final class ServiceItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final ImageView chevronView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final FrameLayout serviceLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView warningView;

  private ServiceItemBinding(@NonNull FrameLayout rootView, @NonNull TextView bodyView,
      @NonNull ImageView chevronView, @NonNull FrameLayout serviceLayout,
      @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView warningView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.chevronView = chevronView;
    this.serviceLayout = serviceLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.warningView = warningView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemBinding bind(@NonNull View view) {
    int id;
    // id is updated before each lookup so the error names the failing view; for example, with
    // serviceIcon absent, body and chevron pass, the root cast succeeds, and the message names
    // serviceIcon.
    missingId: {
      id = R.id.serviceBody;
      TextView bodyView = ViewBindings.findChildViewById(view, R.id.serviceBody);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.serviceChevron;
      ImageView chevronView = ViewBindings.findChildViewById(view, R.id.serviceChevron);
      if (chevronView == null) {
        break missingId;
      }

      // Taking the root needs no lookup, so id stays at serviceChevron; a root that is not a
      // FrameLayout throws ClassCastException here instead.
      FrameLayout serviceLayout = (FrameLayout) view;

      id = R.id.serviceIcon;
      ImageView iconView = ViewBindings.findChildViewById(view, R.id.serviceIcon);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.serviceTitle;
      TextView titleView = ViewBindings.findChildViewById(view, R.id.serviceTitle);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warningView = ViewBindings.findChildViewById(view, R.id.warning);
      if (warningView == null) {
        break missingId;
      }

      return new ServiceItemBinding((FrameLayout) view, bodyView, chevronView, serviceLayout,
          iconView, titleView, warningView);
    }
    // getResourceName yields the full package:type/entry form, so the message shows the id as
    // named in resources, for example ending in id/warning.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
