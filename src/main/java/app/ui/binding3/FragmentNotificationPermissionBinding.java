/*
 * Binds the fragment_notification_permission layout: a ConstraintLayout root with a headline, a
 * body, an icon, a LinearLayout button container, and allow and later buttons. The root is exposed
 * twice, as getRoot() and as the container field, while the six children are looked up by id. bind
 * returns an instance only when all six exist and otherwise throws a NullPointerException naming
 * the first missing id. The inflate method creates the tree and always passes it to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import onboarding.R;

public final class FragmentNotificationPermissionBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * container is the root view itself rather than a child, so it is the same object that
     * getRoot() returns.
     */
    public final ConstraintLayout container;
    public final LinearLayout buttonContainer;
    public final AppCompatButton allowButton;
    public final AppCompatTextView body;
    public final AppCompatTextView headline;
    public final ImageView icon;
    public final AppCompatButton laterButton;

    private FragmentNotificationPermissionBinding(ConstraintLayout rootView, ConstraintLayout container,
                                                  LinearLayout buttonContainer, AppCompatButton allowButton,
                                                  AppCompatTextView body, AppCompatTextView headline, ImageView icon,
                                                  AppCompatButton laterButton) {
        this.rootView = rootView;
        this.container = container;
        this.buttonContainer = buttonContainer;
        this.allowButton = allowButton;
        this.body = body;
        this.headline = headline;
        this.icon = icon;
        this.laterButton = laterButton;
    }

    public static FragmentNotificationPermissionBinding bind(View rootView) {
        // The root is cast before any lookup, so a root of the wrong type fails with
        // ClassCastException even when every child is present.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        // The lookups follow a fixed order: button container, allow button, body, headline, icon,
        // later button. id is set before each one, so a break leaves it on the failing view. If
        // notificationPermissionIcon is absent, four lookups succeed, the message names the icon
        // id, and the later button is never searched.
        missingId:
        {
            id = R.id.notificationButtonContainer;
            LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.notification_permission_allow_button;
            AppCompatButton allowButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (allowButton == null) {
                break missingId;
            }

            id = R.id.notificationPermissionBody;
            AppCompatTextView body = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.notificationPermissionHeadline;
            AppCompatTextView headline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.notificationPermissionIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.notificationPermissionLaterButton;
            AppCompatButton laterButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (laterButton == null) {
                break missingId;
            }

            // The root is passed twice, re-cast as rootView and as the earlier container variable,
            // and both refer to the same view.
            return new FragmentNotificationPermissionBinding((ConstraintLayout) rootView, container, buttonContainer,
                    allowButton, body, headline, icon, laterButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentNotificationPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                                boolean attachToParent) {
        // The root is inflated unattached and added only when attachToParent is true, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notification_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
