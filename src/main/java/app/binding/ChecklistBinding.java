/*
 * Holds typed references to the views of the checklist layout: a toolbar and a RecyclerView under
 * a LinearLayout root. inflate and inflateInto build the view tree, and bind looks up each
 * required child by ID, failing at once with a NullPointerException that names the first ID it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

/**
 * LAYOUT: activity_checklist.xml
 * REPRESENTS: [LinearLayout]
 */
public final class ChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RecyclerView checklistRecycler;

  private ChecklistBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull RecyclerView checklistRecycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.checklistRecycler = checklistRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the tree is built detached and gets no layout params from a
    // parent.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static ChecklistBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so the inflater can derive layout
    // params from it and still return the layout's own root; the root is added by hand only when
    // asked, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so breaking out of this block leaves id holding
    // the view that was not found, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uiChecklistRecycler;
      RecyclerView checklistRecycler = ViewBindings.findChildViewById(rootView, id);
      if (checklistRecycler == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ChecklistBinding((LinearLayout) rootView, toolbar, checklistRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
