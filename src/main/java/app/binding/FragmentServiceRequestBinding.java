/*
 * Binds the fragment_service_request layout, whose LinearLayout root holds a toolbar and two
 * FrameLayout containers. inflate creates the tree and bind resolves the three children in order.
 * If one is absent, bind throws with the name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

public final class FragmentServiceRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionsContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentServiceRequestBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionsContainer, @NonNull FrameLayout container,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_service_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceRequestBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // With three required ids, a layout holding only the toolbar fails here, naming
      // actions_container before the other two are tried.
      FrameLayout actionsContainer = ViewBindings.findChildViewById(rootView, R.id.actions_container);
      if (actionsContainer == null) {
        id = R.id.actions_container;
        break missingId;
      }
      // This id is taken from the com.elronex R class, not the app's, so the layout must use
      // that package's id for this view.
      FrameLayout container = ViewBindings.findChildViewById(rootView, com.elronex.R.id.container);
      if (container == null) {
        id = com.elronex.R.id.container;
        break missingId;
      }
      // This is the app's R.id.toolbar, the same id ServiceRequestUserDataBinding looks up, so
      // both layouts use that id name.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      return new FragmentServiceRequestBinding((LinearLayout) rootView, actionsContainer, container,
          toolbar);
    }
    // The saved id may belong to either R class. getResourceName resolves it through the root's
    // Resources and throws Resources.NotFoundException if it is unknown there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
