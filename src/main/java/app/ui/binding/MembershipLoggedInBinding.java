/*
 * Typed holder for the views of the fragment_membership_logged_in layout. inflate builds the
 * layout and hands its root to bind, which casts the root to CoordinatorLayout and then looks up
 * eleven child views by id in a fixed order, casting each to its expected type. If every lookup
 * succeeds the views are stored in public final fields; if one is absent, an exception names it
 * and no holder is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import de.renmeno.mobile.galmenia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MembershipLoggedInBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as coordinator.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Not looked up by id: bind fills it with the root itself, so it and rootView always refer to
     * one view.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final Space bottomMarginBalance;

    @NonNull
    public final FrameLayout bottomSheet;

    @NonNull
    public final ConstraintLayout cardConstraintLayout;

    @NonNull
    public final FrameLayout cardContainer;

    @NonNull
    public final Space cardTopMargin;

    @NonNull
    public final Space internalMarginBalance;

    @NonNull
    public final FrameLayout membershipContainer;

    /**
     * Declared as plain View, so bind applies no cast and a view of any class with this id is
     * accepted.
     */
    @NonNull
    public final View statusBarBackground;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ConstraintLayout toolbarConstraintLayout;

    @NonNull
    public final ImageButton uiCloseButton;

    /**
     * Private, so instances come only from bind, after every view has been found and cast.
     */
    private MembershipLoggedInBinding(@NonNull CoordinatorLayout rootView,
                                      @NonNull CoordinatorLayout coordinator, @NonNull Space bottomMarginBalance,
                                      @NonNull FrameLayout bottomSheet, @NonNull ConstraintLayout cardConstraintLayout,
                                      @NonNull FrameLayout cardContainer, @NonNull Space cardTopMargin,
                                      @NonNull Space internalMarginBalance, @NonNull FrameLayout membershipContainer,
                                      @NonNull View statusBarBackground, @NonNull MaterialToolbar toolbar,
                                      @NonNull ConstraintLayout toolbarConstraintLayout,
                                      @NonNull ImageButton uiCloseButton) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.bottomMarginBalance = bottomMarginBalance;
        this.bottomSheet = bottomSheet;
        this.cardConstraintLayout = cardConstraintLayout;
        this.cardContainer = cardContainer;
        this.cardTopMargin = cardTopMargin;
        this.internalMarginBalance = internalMarginBalance;
        this.membershipContainer = membershipContainer;
        this.statusBarBackground = statusBarBackground;
        this.toolbar = toolbar;
        this.toolbarConstraintLayout = toolbarConstraintLayout;
        this.uiCloseButton = uiCloseButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MembershipLoggedInBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root rather than parent, which bind
        // needs; parent is still passed so the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.fragment_membership_logged_in, parent, false);
        if (attachToParent) {
            // Callers passing true must supply a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MembershipLoggedInBinding bind(@NonNull View rootView) {
        // The first child view that cannot be found ends the block and is reported by its resource name.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a CoordinatorLayout fails
            // with ClassCastException rather than with the missing-view message.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            id = R.id.bottomMarginBalance;
            // Casting null succeeds in Java, so an absent view reaches the null check below; a
            // view present under this id but of another class throws ClassCastException here
            // instead.
            Space bottomMarginBalance = (Space) ViewBindings.findChildViewById(rootView, id);
            if (bottomMarginBalance == null) {
                break missingId;
            }

            id = R.id.bottomSheet;
            FrameLayout bottomSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.cardConstraintLayout;
            ConstraintLayout cardConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardConstraintLayout == null) {
                break missingId;
            }

            id = R.id.cardContainer;
            FrameLayout cardContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.cardTopMargin;
            Space cardTopMargin = (Space) ViewBindings.findChildViewById(rootView, id);
            if (cardTopMargin == null) {
                break missingId;
            }

            id = R.id.internalMarginBalance;
            Space internalMarginBalance = (Space) ViewBindings.findChildViewById(rootView, id);
            if (internalMarginBalance == null) {
                break missingId;
            }

            id = R.id.membershipContainer;
            FrameLayout membershipContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (membershipContainer == null) {
                break missingId;
            }

            id = R.id.statusBarBackground;
            // No cast, matching the View-typed field.
            View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (statusBarBackground == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarConstraintLayout;
            ConstraintLayout toolbarConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarConstraintLayout == null) {
                break missingId;
            }

            id = R.id.uiCloseButton;
            ImageButton uiCloseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (uiCloseButton == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null; the root is cast again and
            // passed twice, as rootView and as coordinator.
            return new MembershipLoggedInBinding((CoordinatorLayout) rootView, coordinator,
                    bottomMarginBalance, bottomSheet, cardConstraintLayout, cardContainer, cardTopMargin,
                    internalMarginBalance, membershipContainer, statusBarBackground, toolbar,
                    toolbarConstraintLayout, uiCloseButton);
        }
        // id still holds the value set just before the failed lookup, because each step assigns id
        // before searching; for example, if bottomSheet is absent, id equals R.id.bottomSheet here
        // and that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
