/*
 * Binds the activity_start_breakdown layout: a toolbar and five LinearLayout rows, stored in final
 * fields, all found under a LinearLayout root. inflate parses the layout, optionally attaches it,
 * then calls bind. bind checks the views in a fixed order (accident, key, not starting, other,
 * toolbar, tyres) and stops at the first one missing, throwing a NullPointerException that names
 * it. A successful bind returns an immutable holder whose getRoot is that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import de.renmeno.mobile.galmenia.R;

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

public final class ActivityStartBreakdownBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The rows are held as LinearLayout; the cast in bind fails if the layout declares another view
   * type under that id.
   */
  public final LinearLayout accidentButton;

  public final LinearLayout keyButton;

  public final LinearLayout notStartingButton;

  public final LinearLayout otherButton;

  public final Toolbar toolbar;

  public final LinearLayout tyresButton;

  private ActivityStartBreakdownBinding(LinearLayout rootView,
      LinearLayout accidentButton, LinearLayout keyButton,
      LinearLayout notStartingButton, LinearLayout otherButton,
      Toolbar toolbar, LinearLayout tyresButton) {
    this.rootView = rootView;
    this.accidentButton = accidentButton;
    this.keyButton = keyButton;
    this.notStartingButton = notStartingButton;
    this.otherButton = otherButton;
    this.toolbar = toolbar;
    this.tyresButton = tyresButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for an activity's content view: no parent supplies layout params and nothing is attached.
   */
  public static ActivityStartBreakdownBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStartBreakdownBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching is done below with
    // addView so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.activity_start_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStartBreakdownBinding bind(View rootView) {
    // id holds the view currently looked up so a missing one can be reported
    int id;
    missingId: {
      // If several views are missing, only the first in this order is reported; for example, with
      // both keyBtn and tyresBtn absent, the message names keyBtn.
      id = R.id.accidentBtn;
      LinearLayout accidentButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.accidentBtn);
      if (accidentButton == null) {
        break missingId;
      }

      id = R.id.keyBtn;
      LinearLayout keyButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.keyBtn);
      if (keyButton == null) {
        break missingId;
      }

      id = R.id.notStartingBtn;
      LinearLayout notStartingButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.notStartingBtn);
      if (notStartingButton == null) {
        break missingId;
      }

      id = R.id.otherBtn;
      LinearLayout otherButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.otherBtn);
      if (otherButton == null) {
        break missingId;
      }

      // This toolbar is the appcompat Toolbar, so the layout's toolbar must be that class or a
      // subclass for the cast to succeed.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tyresBtn;
      LinearLayout tyresButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tyresBtn);
      if (tyresButton == null) {
        break missingId;
      }

      return new ActivityStartBreakdownBinding((LinearLayout) rootView, accidentButton, keyButton,
          notStartingButton, otherButton, toolbar, tyresButton);
    }
    // Reached only through a break; the exception is a NullPointerException even though the cause
    // is a missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
