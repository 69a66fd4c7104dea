/*
 * Binds the fragment_login_landing_page layout: a LinearLayout root with a body text, a login
 * button, a TextView for the impaired option and a skip button. bind resolves them by id in that
 * order and returns a fully populated instance. On the first absent id it throws a
 * NullPointerException carrying that id's resource name.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import onboarding.R;

public final class FragmentLoginLandingPageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView body;
    public final Button loginButton;
    /**
     * impairedText is typed as a TextView, so the cast in bind accepts any TextView subclass at
     * onboardingLoginImpaired, including a Button.
     */
    public final TextView impairedText;
    public final Button skipButton;

    private FragmentLoginLandingPageBinding(LinearLayout rootView, TextView body, Button loginButton,
                                            TextView impairedText, Button skipButton) {
        this.rootView = rootView;
        this.body = body;
        this.loginButton = loginButton;
        this.impairedText = impairedText;
        this.skipButton = skipButton;
    }

    public static FragmentLoginLandingPageBinding bind(View rootView) {
        int id;
        // Each step sets id and then searches, and a null result jumps to the error path with id
        // unchanged. With onboardingLoginSkip missing, for example, the message names that id
        // after the other three were found.
        missingId:
        {
            id = R.id.onboardingBody;
            TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.onboardingLoginButton;
            Button loginButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.onboardingLoginImpaired;
            TextView impairedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (impairedText == null) {
                break missingId;
            }

            id = R.id.onboardingLoginSkip;
            Button skipButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            return new FragmentLoginLandingPageBinding((LinearLayout) rootView, body, loginButton, impairedText,
                    skipButton);
        }
        // This code is reached only by a break and never by falling through, because the block
        // ends in a return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentLoginLandingPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_login_landing_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
