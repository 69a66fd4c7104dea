/*
 * Binds the FAQ question row layout to typed fields. inflate loads the layout unattached and adds
 * it to the parent only on request, then hands the root to bind. bind looks up the question text,
 * the expand icon and the answer text by ID. uiFaqItemContainer is not looked up: the root view
 * itself, cast to LinearLayout, fills both rootView and that field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * LAYOUT: li_faq_question.xml
 * REPRESENTS: [LinearLayout]
 */
public final class FaqQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout uiFaqItemContainer;

  @NonNull
  public final TextView uiFaqQuestion;

  @NonNull
  public final ImageView ivFaqExpand;

  @NonNull
  public final TextView uiFaqAnswer;

  private FaqQuestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout uiFaqItemContainer, @NonNull TextView uiFaqQuestion, @NonNull ImageView ivFaqExpand, @NonNull TextView uiFaqAnswer) {
    this.rootView = rootView;
    this.uiFaqItemContainer = uiFaqItemContainer;
    this.uiFaqQuestion = uiFaqQuestion;
    this.ivFaqExpand = ivFaqExpand;
    this.uiFaqAnswer = uiFaqAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout parameters, and
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order question, icon, answer. The first missing one leaves its ID in id
    // and breaks out, so the NullPointerException below carries that view's resource name instead
    // of a generic message.
    missingId: {
      id = R.id.uiFaqQuestion;
      TextView uiFaqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (uiFaqQuestion == null) {
        break missingId;
      }

      id = R.id.ivFaqExpand;
      ImageView ivFaqExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivFaqExpand == null) {
        break missingId;
      }

      id = R.id.uiFaqAnswer;
      TextView uiFaqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (uiFaqAnswer == null) {
        break missingId;
      }

      return new FaqQuestionBinding((LinearLayout) rootView, (LinearLayout) rootView, uiFaqQuestion, ivFaqExpand, uiFaqAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
