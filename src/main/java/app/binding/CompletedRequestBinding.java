/*
 * Binds the completed-request layout: a LinearLayout root holding a RecyclerView list and an
 * included divider. inflate creates the tree and delegates to bind. bind checks completedList and
 * then divider, wraps the divider in DividerBinding, and reports the first missing id in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class CompletedRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView completedList;

  /**
   * Wraps the included divider view; DividerBinding holds only that view as its root and exposes
   * no children.
   */
  @NonNull
  public final DividerBinding divider;

  private CompletedRequestBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView completedList, @NonNull DividerBinding divider) {
    this.rootView = rootView;
    this.completedList = completedList;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the new layout root; attaching, if asked, is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_completed_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedRequestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.completedList;
      RecyclerView completedList = ViewBindings.findChildViewById(rootView, id);
      if (completedList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      DividerBinding binding_divider = DividerBinding.bind(divider);

      // The LinearLayout cast runs last, after both ids were found, so a wrong root type surfaces
      // as ClassCastException only when no id is missing.
      return new CompletedRequestBinding((LinearLayout) rootView, completedList, binding_divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
