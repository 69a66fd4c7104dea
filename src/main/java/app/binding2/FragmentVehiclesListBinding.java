/*
 * Binds the fragment_vehicles_list layout, a CoordinatorLayout root containing a
 * FloatingActionButton and a RecyclerView. inflate builds the view tree and hands the root to
 * bind. bind looks up both children by ID and returns a binding only when both are found.
 * Otherwise it throws a NullPointerException that names the first missing ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;




public final class FragmentVehiclesListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentVehiclesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fab = fab;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehiclesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without adopting it. Adoption is left to the
    // attachToParent branch.
    View root = inflater.inflate(de.renmeno.mobile.galmenia.R.layout.fragment_vehicles_list, parent, false);
    if (attachToParent) {
      // attachToParent set to true assumes a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehiclesListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still holding its ID.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, so an ID placed on the root itself would not
      // be found here.
      id = de.renmeno.mobile.galmenia.R.id.uiFabButton;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiRecyclerView;
      // The RecyclerView is looked up only after the fab lookup succeeds, so a layout missing both
      // views reports the fab ID.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout. Any other root type throws
      // ClassCastException.
      return new FragmentVehiclesListBinding((CoordinatorLayout) rootView, fab, recyclerView);
    }
    // This line runs only after a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
