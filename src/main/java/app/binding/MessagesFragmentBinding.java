/*
 * Binds the messages fragment layout: a CoordinatorLayout root containing a RecyclerView found by
 * the notificationsRecycler id. bind throws with that id's name if the list is absent, and inflate
 * hands a freshly inflated, unattached root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * 'notifications' layout.<br>
 */
public final class MessagesFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same CoordinatorLayout object as rootView; both are set from the view passed to
   * bind.
   */
  @NonNull
  public final CoordinatorLayout container;

  private MessagesFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout container) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagesFragmentBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.notificationsRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.notificationsRecycler);
      if (recyclerView == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or id update and cannot cause a
      // missing-view error; a root that is not a CoordinatorLayout throws ClassCastException here
      // instead.
      CoordinatorLayout container = (CoordinatorLayout) view;

      return new MessagesFragmentBinding((CoordinatorLayout) view, recyclerView, container);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
