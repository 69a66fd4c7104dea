/*
 * Gives typed access to the location selection list item: header, number, two subheaders, two
 * dividers, a barrier and an icon. inflate builds the layout and passes its root to bind. bind
 * resolves each child through nested null checks, so a binding is built only in the innermost
 * branch and every failed lookup falls through to one throw. The root is stored privately for
 * getRoot and again as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * Binding for {@code ph_li_location_selection.xml}. The root {@link ConstraintLayout} is also
 * exposed as {@link #container}.
 */
public final class LocationSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Barrier is a ConstraintLayout helper placed in the view hierarchy, so it is found with the
     * same child lookup as ordinary views.
     */
    @NonNull
    public final Barrier barrier;

    /**
     * Typed as plain View, so any view class carrying the divider id is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View dividerLong;

    @NonNull
    public final TextView locationHeader;

    @NonNull
    public final TextView locationNumber;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView subheader1;

    @NonNull
    public final TextView subheader2;

    /**
     * Looked up last. If only this icon is missing, every other view has been found and then
     * discarded before the throw.
     */
    @NonNull
    public final ImageView dangerousIcon;

    private LocationSelectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier,
            @NonNull View divider,
            @NonNull View dividerLong,
            @NonNull TextView locationHeader,
            @NonNull TextView locationNumber,
            @NonNull ConstraintLayout container,
            @NonNull TextView subheader1,
            @NonNull TextView subheader2,
            @NonNull ImageView dangerousIcon) {
        this.root = rootView;
        this.barrier = barrier;
        this.divider = divider;
        this.dividerLong = dividerLong;
        this.locationHeader = locationHeader;
        this.locationNumber = locationNumber;
        this.container = container;
        this.subheader1 = subheader1;
        this.subheader2 = subheader2;
        this.dangerousIcon = dangerousIcon;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LocationSelectionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ph_li_location_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocationSelectionBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. Despite its name it is an int; the string built for the
        // message is missingId02.
        int missingId;
        // The barrier id comes from a separate R class from the other ids; the lookup still
        // searches below this rootView.
        missingId = com.elronex.R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(rootView, com.elronex.R.id.barrier);
        if (barrier != null) {
            missingId = R.id.uiDivider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.uiDivider);
            if (divider != null) {
                missingId = R.id.uiDividerLong;
                View dividerLong = ViewBindings.findChildViewById(rootView, R.id.uiDividerLong);
                if (dividerLong != null) {
                    missingId = R.id.uiLocationHeader;
                    TextView locationHeader = ViewBindings.findChildViewById(rootView, R.id.uiLocationHeader);
                    if (locationHeader != null) {
                        missingId = R.id.uiLocationNumber;
                        TextView locationNumber = ViewBindings.findChildViewById(rootView, R.id.uiLocationNumber);
                        if (locationNumber != null) {
                            // This local named root is the cast rootView and ends up as container.
                            // A ViewGroup root of another type fails here only after five lookups
                            // succeed, while a non-ViewGroup root already fails at the barrier
                            // lookup.
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            missingId = R.id.uiLocationSubheader1;
                            TextView subheader1 = ViewBindings.findChildViewById(rootView, R.id.uiLocationSubheader1);
                            if (subheader1 != null) {
                                missingId = R.id.uiLocationSubheader2;
                                TextView subheader2 = ViewBindings.findChildViewById(rootView, R.id.uiLocationSubheader2);
                                if (subheader2 != null) {
                                    missingId = R.id.uiPhDangerousIv;
                                    ImageView dangerousIcon = ViewBindings.findChildViewById(rootView, R.id.uiPhDangerousIv);
                                    if (dangerousIcon != null) {
                                        // rootView is cast again for the private root, so root and
                                        // container refer to the same view.
                                        return new LocationSelectionBinding(
                                                (ConstraintLayout) rootView,
                                                barrier,
                                                divider,
                                                dividerLong,
                                                locationHeader,
                                                locationNumber,
                                                root,
                                                subheader1,
                                                subheader2,
                                                dangerousIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any nested check fails. For example, a missing second subheader leaves
        // missingId at uiLocationSubheader2, and getResourceName turns it into the
        // package:id/uiLocationSubheader2 text appended to the message.
        String missingId02 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId02));
    }
}
