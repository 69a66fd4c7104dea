/*
 * Binds the fragment_impairment_settings layout: a ConstraintLayout root with nine required
 * children. They are a title, two icon-and-text bullet pairs, a ClearingEditText for an email
 * address, a checkbox, a FrameLayout container and a confirm button. bind looks them up in the
 * order of the constructor parameters and stops at the first one missing, throwing a
 * NullPointerException that names its resource. The single inflate method always finishes through
 * bind, so a returned instance holds non-null references to all nine views.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import de.renmeno.coreui.ClearingEditText;
import onboarding.R;

public final class FragmentImpairmentSettingsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout buttonContainer;
    /**
     * ClearingEditText is a custom view type, and the cast in bind requires the email_address view
     * to be that type or a subclass of it.
     */
    public final ClearingEditText emailField;
    public final ImageView bullet1Icon;
    public final TextView bullet1Text;
    public final ImageView bullet2Icon;
    public final TextView bullet2Text;
    public final TextView title;
    public final CheckBox mailCommunicationCheckBox;
    public final Button confirmButton;

    private FragmentImpairmentSettingsBinding(ConstraintLayout rootView, FrameLayout buttonContainer,
                                              ClearingEditText emailField, ImageView bullet1Icon, TextView bullet1Text,
                                              ImageView bullet2Icon, TextView bullet2Text, TextView title,
                                              CheckBox mailCommunicationCheckBox, Button confirmButton) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.emailField = emailField;
        this.bullet1Icon = bullet1Icon;
        this.bullet1Text = bullet1Text;
        this.bullet2Icon = bullet2Icon;
        this.bullet2Text = bullet2Text;
        this.title = title;
        this.mailCommunicationCheckBox = mailCommunicationCheckBox;
        this.confirmButton = confirmButton;
    }

    public static FragmentImpairmentSettingsBinding bind(View rootView) {
        int id;
        // The lookups run in a fixed sequence of nine steps, and id is reassigned before each one,
        // so a break leaves id at the failing step. For example, if only mail_communication_toggle
        // is missing, the first seven lookups succeed, id is R.id.mail_communication_toggle at the
        // break, and uiConfirmButton is never searched.
        missingId:
        {
            id = R.id.confirmButtonContainer;
            // A null result, meaning no view below rootView carries the id, is the only condition
            // that leads to the error path. A view that has the id but the wrong class throws
            // ClassCastException at the cast instead.
            FrameLayout buttonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.email_address;
            ClearingEditText emailField = (ClearingEditText) ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }

            id = R.id.impairment_bullet1;
            ImageView bullet1Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bullet1Icon == null) {
                break missingId;
            }

            id = R.id.impairment_bullet1_text;
            TextView bullet1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bullet1Text == null) {
                break missingId;
            }

            id = R.id.impairment_bullet2;
            ImageView bullet2Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bullet2Icon == null) {
                break missingId;
            }

            id = R.id.impairment_bullet2_text;
            TextView bullet2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bullet2Text == null) {
                break missingId;
            }

            id = R.id.impairment_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.mail_communication_toggle;
            CheckBox mailCommunicationCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (mailCommunicationCheckBox == null) {
                break missingId;
            }

            id = R.id.uiConfirmButton;
            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The root cast comes last, after all nine children were found, so a root that is not
            // a ConstraintLayout is reported only once the children check out.
            return new FragmentImpairmentSettingsBinding((ConstraintLayout) rootView, buttonContainer, emailField,
                    bullet1Icon, bullet1Text, bullet2Icon, bullet2Text, title, mailCommunicationCheckBox,
                    confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentImpairmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflating against parent with attach set to false gives the root layout params from
        // parent yet returns the root itself. addView is then called only on request, and it needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_impairment_settings, parent, false);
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
