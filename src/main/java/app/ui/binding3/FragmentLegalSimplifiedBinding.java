/*
 * Binds the fragment_legal_simplified layout: a ConstraintLayout root with a headline, a body
 * TextView, an icon and a continue button. bind finds the four children by id in the order body,
 * continueButton, headline, icon. It builds the instance only when all four are present and
 * otherwise throws with the id of the first absent view.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import onboarding.R;

public final class FragmentLegalSimplifiedBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView body;
    public final AppCompatButton continueButton;
    public final TextView headline;
    public final ImageView icon;

    private FragmentLegalSimplifiedBinding(ConstraintLayout rootView, TextView body,
                                           AppCompatButton continueButton, TextView headline, ImageView icon) {
        this.rootView = rootView;
        this.body = body;
        this.continueButton = continueButton;
        this.headline = headline;
        this.icon = icon;
    }

    public static FragmentLegalSimplifiedBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of the labeled block to the shared throw, with id still
        // naming that lookup. For example, if headline is missing, body and continueButton are
        // found, id is R.id.headline at the break, and icon is not searched.
        missingId:
        {
            id = R.id.body;
            TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.continueButton;
            AppCompatButton continueButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new FragmentLegalSimplifiedBinding((ConstraintLayout) rootView, body, continueButton, headline,
                    icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentLegalSimplifiedBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // Attaching is a separate addView, so the method returns the inflated root, which bind
        // then casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_legal_simplified, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the ConstraintLayout root that was given to bind, and the four child fields were all
     * found beneath it.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
