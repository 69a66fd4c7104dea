/*
 * Binds the FAQ category list-item layout to typed fields. inflate loads the layout without
 * attaching it, adds it to the parent only when asked, and hands the root to bind. bind looks up
 * the title text, the expand icon and the item list by ID, and builds the binding only when all
 * three exist. The root itself is cast to LinearLayout and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * LAYOUT: li_faq_category.xml
 * REPRESENTS: [LinearLayout]
 */
public final class FaqCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final ImageView ivSectionExpand;

  @NonNull
  public final RecyclerView rvFaqItems;

  private FaqCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSectionTitle, @NonNull ImageView ivSectionExpand, @NonNull RecyclerView rvFaqItems) {
    this.rootView = rootView;
    this.tvSectionTitle = tvSectionTitle;
    this.ivSectionExpand = ivSectionExpand;
    this.rvFaqItems = rvFaqItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent here only supplies layout
    // parameters; the addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.li_faq_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first view that is not found. id still holds that view's
    // ID at that point, so the exception after the block names exactly the missing view, for
    // example R.id.tvSectionTitle when the layout lacks the title.
    missingId: {
      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.ivSectionExpand;
      ImageView ivSectionExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivSectionExpand == null) {
        break missingId;
      }

      id = R.id.rvFaqItems;
      RecyclerView rvFaqItems = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqItems == null) {
        break missingId;
      }

      return new FaqCategoryBinding((LinearLayout) rootView, tvSectionTitle, ivSectionExpand, rvFaqItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
