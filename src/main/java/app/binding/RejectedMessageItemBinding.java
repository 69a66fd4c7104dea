/*
 * Binds a rejected-message list item: a FrameLayout root, also exposed as layout, holding an icon
 * and body, time, title and title-warning text views. bind looks up the five children in order,
 * casting the root between the first and second lookups, and throws naming the first missing id.
 * inflate inflates the item unattached, attaches it on request, and binds it.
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
 * 'rejected notification item' layout.<br>
 */
public final class RejectedMessageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bodyView;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView titleWarningView;

  private RejectedMessageItemBinding(@NonNull FrameLayout rootView, @NonNull TextView bodyView,
      @NonNull FrameLayout layout, @NonNull ImageView iconView, @NonNull TextView timeView,
      @NonNull TextView titleView, @NonNull TextView titleWarningView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.layout = layout;
    this.iconView = iconView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.titleWarningView = titleWarningView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RejectedMessageItemBinding bind(@NonNull View view) {
    int id;
    // Each id assignment precedes its lookup so a break reports the view that failed: for example,
    // with rejectedTime absent, body and icon pass, id holds rejectedTime, and the message names
    // it.
    missingId: {
      id = R.id.rejectedBody;
      TextView bodyView = ViewBindings.findChildViewById(view, R.id.rejectedBody);
      if (bodyView == null) {
        break missingId;
      }

      // The root is taken as layout without a lookup, so id is left at rejectedBody; a wrong root
      // type throws ClassCastException here rather than a missing-view error.
      FrameLayout layout = (FrameLayout) view;

      id = R.id.rejectedIcon;
      ImageView iconView = ViewBindings.findChildViewById(view, R.id.rejectedIcon);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.rejectedTime;
      TextView timeView = ViewBindings.findChildViewById(view, R.id.rejectedTime);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.rejectedTitle;
      TextView titleView = ViewBindings.findChildViewById(view, R.id.rejectedTitle);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.rejectedTitleWarning;
      TextView titleWarningView = ViewBindings.findChildViewById(view, R.id.rejectedTitleWarning);
      if (titleWarningView == null) {
        break missingId;
      }

      return new RejectedMessageItemBinding((FrameLayout) view, bodyView, layout, iconView, timeView,
          titleView, titleWarningView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RejectedMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the item's own root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.li_message_rejected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
