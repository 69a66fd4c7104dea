/*
 * Binds the inc_li_vehicle views into a container the caller already owns, rather than creating a
 * separate root. inflate adds the layout's children directly into the given parent and then runs
 * bind on that parent, so the parent itself becomes the binding's root. bind resolves seven child
 * views, including text fields, an image, a more-actions icon with its container, and a separator,
 * and it fails on the first ID it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;




public final class IncLiVehicleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final ImageView moreActions;

  @NonNull
  public final FrameLayout moreActionsContainer;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView serieModelText;

  @NonNull
  public final View separator;

  private IncLiVehicleBinding(@NonNull View rootView, @NonNull LinearLayout textContainer,
      @NonNull ImageView moreActions, @NonNull FrameLayout moreActionsContainer,
      @NonNull TextView brandText, @NonNull ImageView image, @NonNull TextView serieModelText,
      @NonNull View separator) {
    this.rootView = rootView;
    this.textContainer = textContainer;
    this.moreActions = moreActions;
    this.moreActionsContainer = moreActionsContainer;
    this.brandText = brandText;
    this.image = image;
    this.serieModelText = serieModelText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncLiVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the layout is inflated straight into it, and there is no
    // standalone root to fall back on. A null parent throws at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to the non-null parent. The returned
    // view is ignored because the lookups below run against the parent anyway.
    inflater.inflate(de.renmeno.mobile.galmenia.R.layout.inc_li_vehicle, parent);
    // Binding against the parent means that if the parent already contains views with these IDs,
    // for example from an earlier inflate call, the lookups may resolve to those views instead of
    // the ones just added.
    return bind(parent);
  }

  @NonNull
  public static IncLiVehicleBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id still holding its ID.
    int id;
    missingId: {
      // The text container is checked first, so a layout missing several views reports this ID
      // before any of the others.
      id = de.renmeno.mobile.galmenia.R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiMoreActions;
      // moreActions and moreActionsContainer are resolved separately. This gives callers both the
      // icon itself and the frame around it, for example to attach a click handler to the larger
      // area.
      ImageView moreActions = ViewBindings.findChildViewById(rootView, id);
      if (moreActions == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiMoreActionsContainer;
      FrameLayout moreActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreActionsContainer == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclesItemBrand;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclesItemImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclesItemSerieModel;
      TextView serieModelText = ViewBindings.findChildViewById(rootView, id);
      if (serieModelText == null) {
        break missingId;
      }

      id = de.renmeno.mobile.galmenia.R.id.uiVehiclesSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // No cast is needed here, unlike the sibling bindings, because the root is kept as a View.
      return new IncLiVehicleBinding(rootView, textContainer, moreActions, moreActionsContainer,
          brandText, image, serieModelText, separator);
    }
    // This line is reached only through a break out of the block above. The ID is rendered as its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
