/*
 * Wraps the views of the fragment_service_request_active layout in typed final fields so callers
 * can use them without their own lookups. inflate builds the view tree and hands its root to bind.
 * bind finds each required child by id in a fixed order, and either returns a fully populated
 * binding or throws on the first id it cannot find. The LinearLayout root is exposed both through
 * getRoot and through the rootLayout field. After construction the binding only holds these
 * references and has no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class ActiveRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeRequestGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout miniMapContainer;

  /**
   * Refers to the same object as the private rootView, because bind fills it by casting the root
   * rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView etaLabel;

  @NonNull
  public final TextView etaTime;

  @NonNull
  public final TextView locationInfo;

  @NonNull
  public final Button callButton;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView moreDetails;

  @NonNull
  public final TextView phone;

  @NonNull
  public final CardView rootCard;

  private ActiveRequestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeRequestGroup, @NonNull View divider,
      @NonNull FrameLayout miniMapContainer, @NonNull LinearLayout rootLayout,
      @NonNull TextView etaLabel, @NonNull TextView etaTime, @NonNull TextView locationInfo,
      @NonNull Button callButton, @NonNull ImageView messageIcon, @NonNull TextView messageText,
      @NonNull TextView messageTime, @NonNull TextView messageTitle, @NonNull TextView moreDetails,
      @NonNull TextView phone, @NonNull CardView rootCard) {
    this.rootView = rootView;
    this.activeRequestGroup = activeRequestGroup;
    this.divider = divider;
    this.miniMapContainer = miniMapContainer;
    this.rootLayout = rootLayout;
    this.etaLabel = etaLabel;
    this.etaTime = etaTime;
    this.locationInfo = locationInfo;
    this.callButton = callButton;
    this.messageIcon = messageIcon;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
    this.moreDetails = moreDetails;
    this.phone = phone;
    this.rootCard = rootCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so parent here only
    // supplies layout parameters and attaching happens through addView afterwards. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_service_request_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required view is absent the exception is thrown while
    // the new root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActiveRequestBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order and each null ends the block. For example, if both
      // activeRequestGroup and divider were absent, only activeRequestGroup's name would appear in
      // the exception.
      LinearLayout activeRequestGroup = ViewBindings.findChildViewById(rootView, R.id.activeRequestGroup);
      if (activeRequestGroup == null) {
        id = R.id.activeRequestGroup;
        break missingId;
      }
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      FrameLayout miniMapContainer = ViewBindings.findChildViewById(rootView, R.id.miniMapContainer);
      if (miniMapContainer == null) {
        id = R.id.miniMapContainer;
        break missingId;
      }
      // The root is cast rather than looked up, so this step never produces a missing id. A root
      // that is not a LinearLayout fails here with ClassCastException, but only after the first
      // three lookups have passed.
      LinearLayout rootLayout = (LinearLayout) rootView;
      TextView etaLabel = ViewBindings.findChildViewById(rootView, R.id.ui_eta_label);
      if (etaLabel == null) {
        id = R.id.ui_eta_label;
        break missingId;
      }
      TextView etaTime = ViewBindings.findChildViewById(rootView, R.id.ui_eta_time);
      if (etaTime == null) {
        id = R.id.ui_eta_time;
        break missingId;
      }
      TextView locationInfo = ViewBindings.findChildViewById(rootView, R.id.ui_location_info);
      if (locationInfo == null) {
        id = R.id.ui_location_info;
        break missingId;
      }
      Button callButton = ViewBindings.findChildViewById(rootView, R.id.uiMessageCallButton);
      if (callButton == null) {
        id = R.id.uiMessageCallButton;
        break missingId;
      }
      ImageView messageIcon = ViewBindings.findChildViewById(rootView, R.id.uiMessageIcon);
      if (messageIcon == null) {
        id = R.id.uiMessageIcon;
        break missingId;
      }
      TextView messageText = ViewBindings.findChildViewById(rootView, R.id.uiMessageTextTv);
      if (messageText == null) {
        id = R.id.uiMessageTextTv;
        break missingId;
      }
      TextView messageTime = ViewBindings.findChildViewById(rootView, R.id.uiMessageTimeTv);
      if (messageTime == null) {
        id = R.id.uiMessageTimeTv;
        break missingId;
      }
      TextView messageTitle = ViewBindings.findChildViewById(rootView, R.id.uiMessageTitleTv);
      if (messageTitle == null) {
        id = R.id.uiMessageTitleTv;
        break missingId;
      }
      TextView moreDetails = ViewBindings.findChildViewById(rootView, R.id.ui_more_details);
      if (moreDetails == null) {
        id = R.id.ui_more_details;
        break missingId;
      }
      TextView phone = ViewBindings.findChildViewById(rootView, R.id.ui_phone);
      if (phone == null) {
        id = R.id.ui_phone;
        break missingId;
      }
      CardView rootCard = ViewBindings.findChildViewById(rootView, R.id.uiRootContainer);
      if (rootCard == null) {
        id = R.id.uiRootContainer;
        break missingId;
      }
      // Reached only when every lookup above returned non-null, so no public field of a returned
      // binding is ever null; the root is cast again for the private rootView field.
      return new ActiveRequestBinding((LinearLayout) rootView, activeRequestGroup, divider,
          miniMapContainer, rootLayout, etaLabel, etaTime, locationInfo, callButton, messageIcon,
          messageText, messageTime, messageTitle, moreDetails, phone, rootCard);
    }
    // Converts the numeric id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
