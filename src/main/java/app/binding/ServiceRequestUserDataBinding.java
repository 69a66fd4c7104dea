/*
 * Binds the fragment_service_request_user_data layout: a ConstraintLayout root with a toolbar, a
 * continue button, its container and a FrameLayout for user data. inflate creates the tree and
 * bind looks up the four children by id in order. If one is absent, bind throws with the resource
 * name of the first id not found. On success every field refers to a view found under the given
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

public final class ServiceRequestUserDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final FrameLayout continueButtonContainer;

  @NonNull
  public final FrameLayout fragmentUserData;

  @NonNull
  public final MaterialToolbar toolbar;

  private ServiceRequestUserDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton continueButton, @NonNull FrameLayout continueButtonContainer,
      @NonNull FrameLayout fragmentUserData, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueButtonContainer = continueButtonContainer;
    this.fragmentUserData = fragmentUserData;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceRequestUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching happens through addView, which fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_service_request_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceRequestUserDataBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // The ids mix naming styles (continue_button, continueButtonContainer), and each must match
      // the layout exactly. A layout lacking both reports continue_button, because it is looked up
      // first.
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, R.id.continue_button);
      if (continueButton == null) {
        id = R.id.continue_button;
        break missingId;
      }
      FrameLayout continueButtonContainer = ViewBindings.findChildViewById(rootView, R.id.continueButtonContainer);
      if (continueButtonContainer == null) {
        id = R.id.continueButtonContainer;
        break missingId;
      }
      FrameLayout fragmentUserData = ViewBindings.findChildViewById(rootView, R.id.fragment_user_data);
      if (fragmentUserData == null) {
        id = R.id.fragment_user_data;
        break missingId;
      }
      // If the layout holds more than one view with the id toolbar, only one of them is bound
      // here.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // The ConstraintLayout cast runs only once all four children are found. A root of another
      // type throws ClassCastException rather than the missing-view message.
      return new ServiceRequestUserDataBinding((ConstraintLayout) rootView, continueButton,
          continueButtonContainer, fragmentUserData, toolbar);
    }
    // getResourceName gives the full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
