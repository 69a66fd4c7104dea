/*
 * Binds a dropdown row with a country name, a flag image and a prefix text under a LinearLayout
 * root. inflate builds the row and forwards it to bind, which checks telCountryName, telFlagIcon
 * and telPrefix in that order and throws NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

public final class TelExtensionDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names drop the tel prefix of their ids: countryName comes from telCountryName,
   * flagIcon from telFlagIcon, prefix from telPrefix.
   */
  @NonNull
  public final TextView countryName;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final TextView prefix;

  private TelExtensionDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countryName, @NonNull ImageView flagIcon, @NonNull TextView prefix) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.flagIcon = flagIcon;
    this.prefix = prefix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelExtensionDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flag_telextension_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelExtensionDropdownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.telCountryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.telFlagIcon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      // The same id the single-prefix binding uses, so both item layouts expose their prefix text
      // under R.id.telPrefix.
      id = R.id.telPrefix;
      TextView prefix = ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }

      return new TelExtensionDropdownBinding((LinearLayout) rootView, countryName, flagIcon,
          prefix);
    }
    // Example: with the flag image missing, id holds R.id.telFlagIcon at the break, and the
    // country name found earlier is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
