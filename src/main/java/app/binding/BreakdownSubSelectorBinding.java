/*
 * Wraps the sub-selector sheet layout, which is bound from an existing root, such as the sheet
 * include in the damage-type binding, since there is no inflate method here. bind casts the root,
 * checks the sheet and recycler ids in that order, and throws NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class BreakdownSubSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, exposed as a public field; both come from the one root passed to
   * bind.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout subSelectorSheet;

  @NonNull
  public final RecyclerView serviceTypesRecycler;

  private BreakdownSubSelectorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull FrameLayout subSelectorSheet, @NonNull RecyclerView serviceTypesRecycler) {
    this.rootView = rootView;
    this.root = root;
    this.subSelectorSheet = subSelectorSheet;
    this.serviceTypesRecycler = serviceTypesRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakdownSubSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-FrameLayout root fails with ClassCastException
      // rather than with the missing-id message.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.breakdownSubSelectorSheet;
      // The field name drops the breakdown prefix of the id it is found by.
      FrameLayout subSelectorSheet = ViewBindings.findChildViewById(rootView, id);
      if (subSelectorSheet == null) {
        break missingId;
      }

      id = R.id.serviceTypesRecycler;
      RecyclerView serviceTypesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypesRecycler == null) {
        break missingId;
      }

      return new BreakdownSubSelectorBinding((FrameLayout) rootView, root, subSelectorSheet,
          serviceTypesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
