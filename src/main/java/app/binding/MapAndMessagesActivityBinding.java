/*
 * Binds the map-and-messages screen: a ConstraintLayout root with address text views, call and
 * club-card buttons, a map view, a fragment container for messages, a toolbar, layout helpers and
 * a nested divider binding. bind looks up sixteen children in a fixed order and stops at the first
 * one that is absent, throwing with its resource name. Only when all sixteen are present does it
 * build the binding. The inflate overloads feed a freshly inflated, unattached root into bind and
 * add it to the parent only on request.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ptvag.android.map.core.LayeredMapView;

import de.renmeno.mobile.galmenia.R;

/**
 * 'map' Activity.<br>
 */
public final class MapAndMessagesActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressLineView;

  /**
   * A ConstraintLayout Barrier, a layout helper whose position follows the views it references
   * rather than content of its own.
   */
  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final AppCompatButton callButton;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final AppCompatButton clubCardButton;

  @NonNull
  public final TextView companyNameView;

  @NonNull
  public final TextView countryView;

  /**
   * Holds a nested binding over the subtree found under uiDivider rather than a plain view, so
   * that subtree's children are reached through it.
   */
  @NonNull
  public final DividerBinding dividerBinding;

  @NonNull
  public final LayeredMapView mapView;

  @NonNull
  public final Barrier mapBarrier;

  /**
   * Only the container view is kept here; this binding adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView messagesContainer;

  @NonNull
  public final TextView messagesSectionLabel;

  @NonNull
  public final TextView postalCodeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A ConstraintLayout Group, whose visibility is applied to every view it references, so one call
   * shows or hides that set of views together.
   */
  @NonNull
  public final Group visibilityGroup;

  private MapAndMessagesActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressLineView, @NonNull Barrier buttonBarrier,
      @NonNull AppCompatButton callButton, @NonNull TextView cityView,
      @NonNull AppCompatButton clubCardButton, @NonNull TextView companyNameView,
      @NonNull TextView countryView, @NonNull DividerBinding dividerBinding,
      @NonNull LayeredMapView mapView, @NonNull Barrier mapBarrier,
      @NonNull FragmentContainerView messagesContainer, @NonNull TextView messagesSectionLabel,
      @NonNull TextView postalCodeView, @NonNull TextView titleView,
      @NonNull MaterialToolbar toolbar, @NonNull Group visibilityGroup) {
    this.rootView = rootView;
    this.addressLineView = addressLineView;
    this.buttonBarrier = buttonBarrier;
    this.callButton = callButton;
    this.cityView = cityView;
    this.clubCardButton = clubCardButton;
    this.companyNameView = companyNameView;
    this.countryView = countryView;
    this.dividerBinding = dividerBinding;
    this.mapView = mapView;
    this.mapBarrier = mapBarrier;
    this.messagesContainer = messagesContainer;
    this.messagesSectionLabel = messagesSectionLabel;
    this.postalCodeView = postalCodeView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.visibilityGroup = visibilityGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapAndMessagesActivityBinding bind(@NonNull View view) {
    int id;
    // id is assigned before each lookup so a break reports the right view; for example, if uiCity
    // is absent, the first three lookups succeed, id holds R.id.uiCity, and the message carries
    // that name.
    missingId: {
      id = R.id.uiAddressLine;
      TextView addressLineView = ViewBindings.findChildViewById(view, R.id.uiAddressLine);
      if (addressLineView == null) {
        break missingId;
      }

      id = R.id.uiButtonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(view, R.id.uiButtonBarrier);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.uiCallButton;
      AppCompatButton callButton = ViewBindings.findChildViewById(view, R.id.uiCallButton);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.uiCity;
      TextView cityView = ViewBindings.findChildViewById(view, R.id.uiCity);
      if (cityView == null) {
        break missingId;
      }

      id = R.id.uiClubCardButton;
      AppCompatButton clubCardButton = ViewBindings.findChildViewById(view, R.id.uiClubCardButton);
      if (clubCardButton == null) {
        break missingId;
      }

      id = R.id.uiCompanyName;
      TextView companyNameView = ViewBindings.findChildViewById(view, R.id.uiCompanyName);
      if (companyNameView == null) {
        break missingId;
      }

      id = R.id.uiCountry;
      TextView countryView = ViewBindings.findChildViewById(view, R.id.uiCountry);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.uiDivider;
      // The divider is fetched as a plain View and wrapped only after the null check, so
      // DividerBinding.bind is never given null.
      View dividerView = ViewBindings.findChildViewById(view, R.id.uiDivider);
      if (dividerView == null) {
        break missingId;
      }
      DividerBinding dividerBinding = DividerBinding.bind(dividerView);

      id = R.id.uiMap;
      LayeredMapView mapView = ViewBindings.findChildViewById(view, R.id.uiMap);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.uiMapBarrier;
      Barrier mapBarrier = ViewBindings.findChildViewById(view, R.id.uiMapBarrier);
      if (mapBarrier == null) {
        break missingId;
      }

      id = R.id.uiMessagesContainer;
      FragmentContainerView messagesContainer = ViewBindings.findChildViewById(view, R.id.uiMessagesContainer);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.uiMessagesSectionLabel;
      TextView messagesSectionLabel = ViewBindings.findChildViewById(view, R.id.uiMessagesSectionLabel);
      if (messagesSectionLabel == null) {
        break missingId;
      }

      id = R.id.uiPostalCode;
      TextView postalCodeView = ViewBindings.findChildViewById(view, R.id.uiPostalCode);
      if (postalCodeView == null) {
        break missingId;
      }

      id = R.id.uiTitle;
      TextView titleView = ViewBindings.findChildViewById(view, R.id.uiTitle);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.uiToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.uiToolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uiVisibilityGroup;
      Group visibilityGroup = ViewBindings.findChildViewById(view, R.id.uiVisibilityGroup);
      if (visibilityGroup == null) {
        break missingId;
      }

      // All sixteen lookups passed; the root itself is cast to ConstraintLayout and kept as
      // rootView, throwing ClassCastException if the layout root is another type.
      return new MapAndMessagesActivityBinding((ConstraintLayout) view, addressLineView,
          buttonBarrier, callButton, cityView, clubCardButton, companyNameView, countryView,
          dividerBinding, mapView, mapBarrier, messagesContainer, messagesSectionLabel,
          postalCodeView, titleView, toolbar, visibilityGroup);
    }
    // getResourceName returns the full package:type/entry name and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MapAndMessagesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapAndMessagesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the screen's own root for bind rather than the
    // parent; with attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_map_and_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
