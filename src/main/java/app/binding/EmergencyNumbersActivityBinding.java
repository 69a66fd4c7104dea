/*
 * Binds the emergency-numbers screen layout: a ConstraintLayout root holding a FrameLayout
 * container and a MaterialToolbar, both required. The inflate overloads inflate the layout
 * unattached, optionally add it to a parent, then hand the root to bind. bind looks up each child
 * by id and either returns a binding holding all three views or throws naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

/**
 * 'emergency numbers' Activity.<br>
 */
public final class EmergencyNumbersActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emergencyNumbersContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private EmergencyNumbersActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emergencyNumbersContainer, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emergencyNumbersContainer = emergencyNumbersContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyNumbersActivityBinding bind(@NonNull View view) {
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves the id of the
    // missing view, which the code after the block turns into the error message.
    missingId: {
      id = R.id.emergency_numbers_container;
      FrameLayout emergencyNumbersContainer = ViewBindings.findChildViewById(view, R.id.emergency_numbers_container);
      if (emergencyNumbersContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up; a layout whose root is not a ConstraintLayout fails here
      // with ClassCastException.
      return new EmergencyNumbersActivityBinding((ConstraintLayout) view,
          emergencyNumbersContainer, toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmergencyNumbersActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmergencyNumbersActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_emergency_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
