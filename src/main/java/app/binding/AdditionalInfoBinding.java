/*
 * Holds typed references to the views of the fragment_additional_info layout, whose root is a
 * LinearLayout. A caller gets an instance from inflate, which builds the layout and hands its root
 * to bind, or from bind directly on a root that is already inflated. bind looks up fourteen child
 * views by id in a fixed order and stops at the first one that is absent, throwing an error that
 * names that id. Once an instance exists, every field is set, final and non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import de.renmeno.coreui.SpinnerDecorator;
import de.renmeno.mobile.galmenia.R;

public final class AdditionalInfoBinding implements ViewBinding {
  /**
   * The inflated layout root. It is private and reached only through getRoot, which callers use to
   * place the screen in a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bulletPoints;

  @NonNull
  public final AppCompatButton callbackSend;

  @NonNull
  public final AppCompatEditText filledEditBox;

  @NonNull
  public final TextView filledEditBoxCounter;

  @NonNull
  public final AppCompatEditText pickDateAndTime;

  @NonNull
  public final TextInputLayout pickTerminDayTI;

  @NonNull
  public final SpinnerDecorator pickTerminDayTIWrapper;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout uiDateSelectionSection;

  @NonNull
  public final RadioButton uiRadioAsap;

  @NonNull
  public final CardView uiRadioAsapCard;

  @NonNull
  public final RadioGroup uiRadioGroup;

  @NonNull
  public final RadioButton uiRadioSelectTime;

  @NonNull
  public final CardView uiRadioSelectTimeCard;

  /**
   * Private, so instances come only from bind, which has already checked every reference. The
   * parameters are stored as given, in the same order as the fields.
   */
  private AdditionalInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bulletPoints,
      @NonNull AppCompatButton callbackSend, @NonNull AppCompatEditText filledEditBox,
      @NonNull TextView filledEditBoxCounter, @NonNull AppCompatEditText pickDateAndTime,
      @NonNull TextInputLayout pickTerminDayTI,
      @NonNull SpinnerDecorator pickTerminDayTIWrapper, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout uiDateSelectionSection, @NonNull RadioButton uiRadioAsap,
      @NonNull CardView uiRadioAsapCard, @NonNull RadioGroup uiRadioGroup,
      @NonNull RadioButton uiRadioSelectTime, @NonNull CardView uiRadioSelectTimeCard) {
    this.rootView = rootView;
    this.bulletPoints = bulletPoints;
    this.callbackSend = callbackSend;
    this.filledEditBox = filledEditBox;
    this.filledEditBoxCounter = filledEditBoxCounter;
    this.pickDateAndTime = pickDateAndTime;
    this.pickTerminDayTI = pickTerminDayTI;
    this.pickTerminDayTIWrapper = pickTerminDayTIWrapper;
    this.toolbar = toolbar;
    this.uiDateSelectionSection = uiDateSelectionSection;
    this.uiRadioAsap = uiRadioAsap;
    this.uiRadioAsapCard = uiRadioAsapCard;
    this.uiRadioGroup = uiRadioGroup;
    this.uiRadioSelectTime = uiRadioSelectTime;
    this.uiRadioSelectTimeCard = uiRadioSelectTimeCard;
  }

  /**
   * Returns the root as a LinearLayout rather than a plain View, which the covariant override of
   * the interface method allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater with attachment off, so the root gets layout parameters suited
   * to parent without being added. When attachToParent is true the root is added afterwards, and
   * parent must then be non-null. The new root then goes through bind, so a layout that lacks a
   * required id fails here too.
   */
  @NonNull
  public static AdditionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_additional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalInfoBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress. When a break leaves the labeled block, id names
    // exactly the view that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the return. Reaching its end with no
    // break means all fourteen views were found. For example, if callback_send is absent,
    // bulletPoints is found, id becomes R.id.callback_send, the lookup yields null and control
    // jumps to the error below.
    missingId: {
      id = R.id.bulletpoints;
      LinearLayout bulletPoints = ViewBindings.findChildViewById(rootView, id);
      if (bulletPoints == null) {
        break missingId;
      }

      id = R.id.callback_send;
      AppCompatButton callbackSend = ViewBindings.findChildViewById(rootView, id);
      if (callbackSend == null) {
        break missingId;
      }

      id = R.id.filled_edit_box;
      AppCompatEditText filledEditBox = ViewBindings.findChildViewById(rootView, id);
      if (filledEditBox == null) {
        break missingId;
      }

      id = R.id.filled_edit_box_counter;
      TextView filledEditBoxCounter = ViewBindings.findChildViewById(rootView, id);
      if (filledEditBoxCounter == null) {
        break missingId;
      }

      id = R.id.pick_date_and_time;
      AppCompatEditText pickDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (pickDateAndTime == null) {
        break missingId;
      }

      id = R.id.pick_termin_day_TI;
      TextInputLayout pickTerminDayTI = ViewBindings.findChildViewById(rootView, id);
      if (pickTerminDayTI == null) {
        break missingId;
      }

      id = R.id.pick_termin_day_TI_wrapper;
      SpinnerDecorator pickTerminDayTIWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pickTerminDayTIWrapper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ui_date_selection_section;
      LinearLayout uiDateSelectionSection = ViewBindings.findChildViewById(rootView, id);
      if (uiDateSelectionSection == null) {
        break missingId;
      }

      id = R.id.ui_radio_asap;
      RadioButton uiRadioAsap = ViewBindings.findChildViewById(rootView, id);
      if (uiRadioAsap == null) {
        break missingId;
      }

      id = R.id.ui_radio_asap_card;
      CardView uiRadioAsapCard = ViewBindings.findChildViewById(rootView, id);
      if (uiRadioAsapCard == null) {
        break missingId;
      }

      id = R.id.ui_radio_group;
      RadioGroup uiRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (uiRadioGroup == null) {
        break missingId;
      }

      id = R.id.ui_radio_select_time;
      RadioButton uiRadioSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (uiRadioSelectTime == null) {
        break missingId;
      }

      id = R.id.ui_radio_select_time_card;
      CardView uiRadioSelectTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (uiRadioSelectTimeCard == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, even though every child was found.
      return new AdditionalInfoBinding((LinearLayout) rootView, bulletPoints, callbackSend,
          filledEditBox, filledEditBoxCounter, pickDateAndTime, pickTerminDayTI,
          pickTerminDayTIWrapper, toolbar, uiDateSelectionSection, uiRadioAsap, uiRadioAsapCard,
          uiRadioGroup, uiRadioSelectTime, uiRadioSelectTimeCard);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message names
    // the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
