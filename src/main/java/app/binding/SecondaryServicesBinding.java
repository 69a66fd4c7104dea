/*
 * Binds a layout whose root is itself the RecyclerView, so there are no child ids to look up. bind
 * casts the given view once and stores it as both the private root and the public recycler field;
 * inflate builds the view and forwards it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.renmeno.mobile.galmenia.R;

public final class SecondaryServicesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recycler;

  private SecondaryServicesBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secondary_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryServicesBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message "rootView"; a non-null root
    // that is not a RecyclerView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recycler = (RecyclerView) rootView;

    // The second cast yields the same object, so recycler and getRoot always refer to one view.
    return new SecondaryServicesBinding((RecyclerView) rootView, recycler);
  }
}
