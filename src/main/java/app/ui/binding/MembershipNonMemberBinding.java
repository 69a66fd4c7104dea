/*
 * Typed holder for the views of the fragment_membership_non_member layout, whose root must be a
 * LinearLayout. inflate builds the layout and passes its root to bind, which finds four child
 * views by id in order, casts each to its declared type, and either stores them in a new instance
 * or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MembershipNonMemberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the view with id becomeMemberBtn as a FrameLayout; this field name differs from its
     * id, as does spannableText's from spannableTextTv.
     */
    @NonNull
    public final FrameLayout becomeMemberButton;

    @NonNull
    public final TextView spannableText;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final WebView webView;

    private MembershipNonMemberBinding(@NonNull LinearLayout rootView,
                                       @NonNull FrameLayout becomeMemberButton, @NonNull TextView spannableText,
                                       @NonNull MaterialToolbar toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.becomeMemberButton = becomeMemberButton;
        this.spannableText = spannableText;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MembershipNonMemberBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root itself for bind; attaching to parent, when
        // asked for, is done afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_membership_non_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MembershipNonMemberBinding bind(@NonNull View rootView) {
        // The first child view that cannot be found ends the block and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.becomeMemberBtn;
            // A null result passes the cast and is caught below; a view of another class under
            // this id throws ClassCastException instead of the missing-view message.
            FrameLayout becomeMemberButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (becomeMemberButton == null) {
                break missingId;
            }

            id = R.id.spannableTextTv;
            TextView spannableText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (spannableText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups, so a root that is not a
            // LinearLayout is detected last.
            return new MembershipNonMemberBinding((LinearLayout) rootView, becomeMemberButton,
                    spannableText, toolbar, webView);
        }
        // id holds whichever lookup failed, for example R.id.webView when only the web view is
        // absent, since each step sets id before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
