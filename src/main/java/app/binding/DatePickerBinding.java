/*
 * Exposes the date-picker screen's views as final fields: a toolbar, day, start and end inputs,
 * TextInputLayout wrappers for day and start, a SpinnerDecorator, two info texts, a button and a
 * LinearLayout. inflate delegates to inflateInto with no parent, which inflates the tree and may
 * attach it, and bind then resolves eleven children in a fixed order. The first child not found
 * stops the search and produces a NullPointerException naming that ID, so a layout that drops or
 * renames one of these IDs fails at bind time instead of on later use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import de.renmeno.coreui.SpinnerDecorator;
import de.renmeno.mobile.galmenia.R;

/**
 * LAYOUT: activity_date_picker.xml
 * REPRESENTS: [RelativeLayout]
 */
public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout pickTerminBottomLine;

  @NonNull
  public final Button pickTerminButton;

  @NonNull
  public final EditText dayInput;

  @NonNull
  public final TextInputLayout dayInputLayout;

  @NonNull
  public final SpinnerDecorator dayPickerDecorator;

  @NonNull
  public final EditText endInput;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final TextView infoClarificationView;

  @NonNull
  public final EditText startInput;

  @NonNull
  public final TextInputLayout startInputLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private DatePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout pickTerminBottomLine, @NonNull Button pickTerminButton,
      @NonNull EditText dayInput, @NonNull TextInputLayout dayInputLayout,
      @NonNull SpinnerDecorator dayPickerDecorator, @NonNull EditText endInput,
      @NonNull TextView infoView, @NonNull TextView infoClarificationView,
      @NonNull EditText startInput, @NonNull TextInputLayout startInputLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.pickTerminBottomLine = pickTerminBottomLine;
    this.pickTerminButton = pickTerminButton;
    this.dayInput = dayInput;
    this.dayInputLayout = dayInputLayout;
    this.dayPickerDecorator = dayPickerDecorator;
    this.endInput = endInput;
    this.infoView = infoView;
    this.infoClarificationView = infoClarificationView;
    this.startInput = startInput;
    this.startInputLayout = startInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the tree is built detached and without layout params derived from
    // a parent.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static DatePickerBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done by hand below
    // so the returned view is always the RelativeLayout root, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a break out of this labeled block leaves id naming
    // the view that was missing.
    missingId: {
      id = R.id.pick_termin_bottom_line;
      LinearLayout pickTerminBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (pickTerminBottomLine == null) {
        break missingId;
      }

      id = R.id.pick_termin_button;
      Button pickTerminButton = ViewBindings.findChildViewById(rootView, id);
      if (pickTerminButton == null) {
        break missingId;
      }

      id = R.id.pick_termin_day;
      EditText dayInput = ViewBindings.findChildViewById(rootView, id);
      if (dayInput == null) {
        break missingId;
      }

      id = R.id.pick_termin_day_TI;
      TextInputLayout dayInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dayInputLayout == null) {
        break missingId;
      }

      // The SpinnerDecorator is found under the wrapper ID, which is separate from the day
      // TextInputLayout ID looked up just before; both must be present.
      id = R.id.pick_termin_day_TI_wrapper;
      SpinnerDecorator dayPickerDecorator = ViewBindings.findChildViewById(rootView, id);
      if (dayPickerDecorator == null) {
        break missingId;
      }

      id = R.id.pick_termin_end;
      EditText endInput = ViewBindings.findChildViewById(rootView, id);
      if (endInput == null) {
        break missingId;
      }

      id = R.id.pick_termin_info;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.pick_termin_info_clarification;
      TextView infoClarificationView = ViewBindings.findChildViewById(rootView, id);
      if (infoClarificationView == null) {
        break missingId;
      }

      id = R.id.pick_termin_start;
      EditText startInput = ViewBindings.findChildViewById(rootView, id);
      if (startInput == null) {
        break missingId;
      }

      id = R.id.pick_termin_start_TI;
      TextInputLayout startInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (startInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new DatePickerBinding((RelativeLayout) rootView, pickTerminBottomLine, pickTerminButton,
          dayInput, dayInputLayout, dayPickerDecorator, endInput, infoView, infoClarificationView,
          startInput, startInputLayout, toolbar);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
