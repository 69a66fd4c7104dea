/*
 * Binds the fragment_generic_consent layout: a LinearLayout root with a title, an image, a WebView
 * for the body, and accept and decline buttons. bind resolves the five children by id in a fixed
 * order (accept, body, decline, image, title). It builds the instance only when all five are
 * present, and the first missing one aborts with a NullPointerException naming its id. inflate
 * creates the tree and forwards it to bind.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import onboarding.R;

public final class FragmentGenericConsentBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * The public fields are final and set once in the private constructor, and each is non-null on
     * any instance returned by bind.
     */
    public final AppCompatButton acceptButton;
    public final WebView bodyWebView;
    public final AppCompatButton declineButton;
    public final ImageView image;
    public final AppCompatTextView title;

    private FragmentGenericConsentBinding(LinearLayout rootView, AppCompatButton acceptButton, WebView bodyWebView,
                                          AppCompatButton declineButton, ImageView image, AppCompatTextView title) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.bodyWebView = bodyWebView;
        this.declineButton = declineButton;
        this.image = image;
        this.title = title;
    }

    public static FragmentGenericConsentBinding bind(View rootView) {
        int id;
        // Each lookup overwrites id before searching, so at a break id identifies exactly the
        // missing view. If genericConsentAccept and genericConsentBody were both absent, only the
        // accept button is reported, because the search stops at the first failure.
        missingId:
        {
            id = R.id.genericConsentAccept;
            AppCompatButton acceptButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.genericConsentBody;
            // The cast requires the view with this id to be a WebView. A view of a different type
            // throws ClassCastException rather than the missing-view error.
            WebView bodyWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (bodyWebView == null) {
                break missingId;
            }

            id = R.id.genericConsentDecline;
            AppCompatButton declineButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (declineButton == null) {
                break missingId;
            }

            id = R.id.genericConsentImage;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.genericConsentTitle;
            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentGenericConsentBinding((LinearLayout) rootView, acceptButton, bodyWebView, declineButton,
                    image, title);
        }
        // The message is the fixed prefix followed by the package:type/entry name that
        // getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentGenericConsentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_generic_consent, parent, false);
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
