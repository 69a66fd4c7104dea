/*
 * Binds one message list item: a FrameLayout root with call and checklist buttons, an icon, and
 * title, message and time text views. bind looks up the six children in a fixed order and throws
 * on the first one absent, naming its id. Otherwise it wraps them all together with the root.
 * inflate produces an unattached item, adds it to parent only when asked, and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * 'notification item' layout.<br>
 */
public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button callButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button checklistButton;

  private MessageItemBinding(@NonNull FrameLayout rootView, @NonNull Button callButton,
      @NonNull ImageView iconView, @NonNull TextView messageView, @NonNull TextView timeView,
      @NonNull TextView titleView, @NonNull Button checklistButton) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.iconView = iconView;
    this.messageView = messageView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.checklistButton = checklistButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View view) {
    int id;
    // The lookup order decides which id an error names: if both timeTv and titleTv are absent, the
    // break happens at timeTv, so only that name appears in the message.
    missingId: {
      id = R.id.callButton;
      Button callButton = ViewBindings.findChildViewById(view, R.id.callButton);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconView = ViewBindings.findChildViewById(view, R.id.iconIv);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageView = ViewBindings.findChildViewById(view, R.id.messageTv);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeView = ViewBindings.findChildViewById(view, R.id.timeTv);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleView = ViewBindings.findChildViewById(view, R.id.titleTv);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.uiChecklistButton;
      Button checklistButton = ViewBindings.findChildViewById(view, R.id.uiChecklistButton);
      if (checklistButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout rather than looked up; any other root type throws
      // ClassCastException.
      return new MessageItemBinding((FrameLayout) view, callButton, iconView, messageView, timeView,
          titleView, checklistButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the item layout params that fit
    // that parent while returning the item's own root for bind; callers that add the view later
    // pass false.
    View root = inflater.inflate(R.layout.li_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
