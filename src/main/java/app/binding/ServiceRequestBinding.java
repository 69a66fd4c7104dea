/*
 * Binds one completed-request list item: a primary ServiceItemLayout, a SecondaryServicesView,
 * title and subtitle texts and a separator image under a LinearLayout root. bind looks up the five
 * children in order, uses the root itself as contentLayout, and throws a NullPointerException
 * naming the first ID it cannot find. Callers get typed fields instead of repeated findViewById
 * calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;
import de.renmeno.mobile.galmenia.ui.servicerequests.ServiceItemLayout;
import de.renmeno.mobile.galmenia.ui.servicerequests.secondary.SecondaryServicesView;

/**
 * LAYOUT: li_completed_request.xml
 * REPRESENTS: [LinearLayout]
 */
public final class ServiceRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ServiceItemLayout primaryServiceItem;

  @NonNull
  public final SecondaryServicesView secondaryServices;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatImageView separatorView;

  private ServiceRequestBinding(@NonNull LinearLayout rootView,
      @NonNull ServiceItemLayout primaryServiceItem,
      @NonNull SecondaryServicesView secondaryServices, @NonNull LinearLayout contentLayout,
      @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull AppCompatImageView separatorView) {
    this.rootView = rootView;
    this.primaryServiceItem = primaryServiceItem;
    this.secondaryServices = secondaryServices;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by hand so the returned view is
    // the item itself, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.li_completed_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.primaryServiceItem;
      ServiceItemLayout primaryServiceItem = ViewBindings.findChildViewById(rootView, id);
      if (primaryServiceItem == null) {
        break missingId;
      }

      id = R.id.secondaryServicesView;
      SecondaryServicesView secondaryServices = ViewBindings.findChildViewById(rootView, id);
      if (secondaryServices == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so id keeps the previous lookup's
      // value; only the cast can fail here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The title ID comes from a different R class than the other IDs; the lookup and the error
      // message work the same with it.
      id = com.elronex.R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.uiCompletedRequestSeparator;
      AppCompatImageView separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Runs only when all five lookups succeed.
      return new ServiceRequestBinding((LinearLayout) rootView, primaryServiceItem,
          secondaryServices, contentLayout, subtitleView, titleView, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
