/*
 * Gives typed access to the breakdown location screen: toolbar, map container and map fragment
 * host, centre icon, bottom sheet, several location buttons and a not-found text. inflate creates
 * the fragment layout and hands its root to bind. bind looks up fourteen children in declaration
 * order, stops at the first absent one and throws with that view's resource name. The root is held
 * privately for getRoot and is also exposed as container. Every lookup searches the same root, so
 * the binding reflects the tree as it stands when bind runs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.renmeno.coreui.AdacChipButton;
import de.renmeno.mobile.galmenia.R;

public final class BreakdownLocationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout bottomSheet;

    @NonNull
    public final FrameLayout bottomSheetContent;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView mapCenterIcon;

    @NonNull
    public final FrameLayout mapContainer;

    /**
     * Typed as FrameLayout, so the view carrying the map_fragment id must be a FrameLayout, or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout mapFragment;

    /**
     * Same view as root; bind stores the cast rootView under both names.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AdacChipButton breakdownLocationPill;

    @NonNull
    public final FloatingActionButton centerOnLocationButton;

    @NonNull
    public final TextView locationNotFoundText;

    @NonNull
    public final FrameLayout manualEntryContainer;

    @NonNull
    public final AppCompatButton mapLocationButton;

    @NonNull
    public final AdacChipButton markLocationButton;

    private BreakdownLocationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout bottomSheet,
            @NonNull FrameLayout bottomSheetContent,
            @NonNull LinearLayout buttonContainer,
            @NonNull Guideline guideline,
            @NonNull ImageView mapCenterIcon,
            @NonNull FrameLayout mapContainer,
            @NonNull FrameLayout mapFragment,
            @NonNull ConstraintLayout container,
            @NonNull MaterialToolbar toolbar,
            @NonNull AdacChipButton breakdownLocationPill,
            @NonNull FloatingActionButton centerOnLocationButton,
            @NonNull TextView locationNotFoundText,
            @NonNull FrameLayout manualEntryContainer,
            @NonNull AppCompatButton mapLocationButton,
            @NonNull AdacChipButton markLocationButton) {
        this.root = rootView;
        this.bottomSheet = bottomSheet;
        this.bottomSheetContent = bottomSheetContent;
        this.buttonContainer = buttonContainer;
        this.guideline = guideline;
        this.mapCenterIcon = mapCenterIcon;
        this.mapContainer = mapContainer;
        this.mapFragment = mapFragment;
        this.container = container;
        this.toolbar = toolbar;
        this.breakdownLocationPill = breakdownLocationPill;
        this.centerOnLocationButton = centerOnLocationButton;
        this.locationNotFoundText = locationNotFoundText;
        this.manualEntryContainer = manualEntryContainer;
        this.mapLocationButton = mapLocationButton;
        this.markLocationButton = markLocationButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BreakdownLocationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the inflated view parent-based layout
        // params while still returning the layout's root rather than parent. A true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_breakdown_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BreakdownLocationBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw below names the view that was absent rather than
        // the last one declared.
        int id;
        missingId: {
            id = R.id.bottomSheet;
            // findChildViewById returns null when rootView is not a ViewGroup, so such a root
            // fails here with the bottomSheet id. With duplicate ids, the match in the earliest
            // child subtree is returned.
            FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, R.id.bottomSheet);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.bottomSheetContent;
            FrameLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, R.id.bottomSheetContent);
            if (bottomSheetContent == null) {
                break missingId;
            }

            id = R.id.button_container;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.button_container);
            if (buttonContainer == null) {
                break missingId;
            }

            // Unlike the other ids, the guideline id comes from a separate R class; it is still
            // searched under the same root.
            id = com.elronex.R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, com.elronex.R.id.guideline);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.mapCenterIcon;
            ImageView mapCenterIcon = ViewBindings.findChildViewById(rootView, R.id.mapCenterIcon);
            if (mapCenterIcon == null) {
                break missingId;
            }

            id = R.id.map_container;
            FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, R.id.map_container);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.map_fragment;
            FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, R.id.map_fragment);
            if (mapFragment == null) {
                break missingId;
            }

            // The root itself is taken by cast, since lookups only search below it. Because the
            // cast comes mid-sequence, it fails only after the first seven lookups have succeeded.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.uiBreakdownLocationPill;
            AdacChipButton breakdownLocationPill = ViewBindings.findChildViewById(rootView, R.id.uiBreakdownLocationPill);
            if (breakdownLocationPill == null) {
                break missingId;
            }

            id = R.id.ui_center_on_location;
            FloatingActionButton centerOnLocationButton = ViewBindings.findChildViewById(rootView, R.id.ui_center_on_location);
            if (centerOnLocationButton == null) {
                break missingId;
            }

            id = R.id.uiLocationNotFoundText;
            TextView locationNotFoundText = ViewBindings.findChildViewById(rootView, R.id.uiLocationNotFoundText);
            if (locationNotFoundText == null) {
                break missingId;
            }

            id = R.id.uiManualEntryContainer;
            FrameLayout manualEntryContainer = ViewBindings.findChildViewById(rootView, R.id.uiManualEntryContainer);
            if (manualEntryContainer == null) {
                break missingId;
            }

            id = R.id.uiMapLocationButton;
            AppCompatButton mapLocationButton = ViewBindings.findChildViewById(rootView, R.id.uiMapLocationButton);
            if (mapLocationButton == null) {
                break missingId;
            }

            id = R.id.ui_mark_location_on_map;
            // This is the last lookup; once it succeeds every required view has been found and the
            // binding is built.
            AdacChipButton markLocationButton = ViewBindings.findChildViewById(rootView, R.id.ui_mark_location_on_map);
            if (markLocationButton == null) {
                break missingId;
            }

            // rootView is passed twice, once as the private root and once as container; the other
            // arguments follow the order of the lookups.
            return new BreakdownLocationBinding(
                    (ConstraintLayout) rootView,
                    bottomSheet,
                    bottomSheetContent,
                    buttonContainer,
                    guideline,
                    mapCenterIcon,
                    mapContainer,
                    mapFragment,
                    container,
                    toolbar,
                    breakdownLocationPill,
                    centerOnLocationButton,
                    locationNotFoundText,
                    manualEntryContainer,
                    mapLocationButton,
                    markLocationButton);
        }
        // Example: if the toolbar is absent, id holds R.id.toolbar and the message is the prefix
        // followed by the full package:id/toolbar resource name. Later views such as the location
        // pill are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
