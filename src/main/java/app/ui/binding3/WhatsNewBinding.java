/*
 * Gives typed access to a screen with a close image, a done button and a RecyclerView list.
 * inflate creates the layout from this module's resources and hands its root to bind, which
 * resolves the three children by ID. Each is required, and the first one absent makes bind throw a
 * NullPointerException that names its resource.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import onboarding.R;

/**
 * A view binding for whats_new fragment.
 */
public final class WhatsNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so the layout's top-level view must
   * be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView uiWhatsNewClose;

  @NonNull
  public final AppCompatButton uiWhatsNewDone;

  /**
   * List view. Its adapter and items are not set here; WhatsNewHeaderBinding and
   * WhatsNewItemBinding cover row layouts from the same resources.
   */
  @NonNull
  public final RecyclerView uiWhatsNewList;

  private WhatsNewBinding(@NonNull FrameLayout rootView, @NonNull ImageView uiWhatsNewClose,
      @NonNull AppCompatButton uiWhatsNewDone, @NonNull RecyclerView uiWhatsNewList) {
    this.rootView = rootView;
    this.uiWhatsNewClose = uiWhatsNewClose;
    this.uiWhatsNewDone = uiWhatsNewDone;
    this.uiWhatsNewList = uiWhatsNewList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the layout root as the return value. A true
    // attachToParent then relies on parent being non-null.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, done, list; a break jumps past the return with id still set to the ID
    // that came back null.
    missingId: {
      id = R.id.uiWhatsNewClose;
      ImageView uiWhatsNewClose = ViewBindings.findChildViewById(rootView, id);
      if (uiWhatsNewClose == null) {
        break missingId;
      }

      id = R.id.uiWhatsNewDone;
      AppCompatButton uiWhatsNewDone = ViewBindings.findChildViewById(rootView, id);
      if (uiWhatsNewDone == null) {
        break missingId;
      }

      id = R.id.uiWhatsNewList;
      RecyclerView uiWhatsNewList = ViewBindings.findChildViewById(rootView, id);
      if (uiWhatsNewList == null) {
        break missingId;
      }

      // Reached only after all three required views were found.
      return new WhatsNewBinding((FrameLayout) rootView, uiWhatsNewClose, uiWhatsNewDone,
          uiWhatsNewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
