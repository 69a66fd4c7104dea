/*
 * Connects the activity_config_network layout to typed fields for its buttons, certificate input,
 * pinning checkbox, environment spinner and list. inflate and inflateInto create the view tree
 * from the layout, then bind looks up each required child by ID and builds the binding. If a child
 * is absent, bind throws a NullPointerException that names the first missing ID. The root view
 * must be a LinearLayout; it serves as both the root and containerLayout, and getRoot returns it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.mobile.galmenia.R;

/**
 * View binding for the activity_config_network layout.
 */
public final class ActivityConfigNetworkBinding implements ViewBinding {

    public final AppCompatButton cancelButton;

    public final EditText certificateInput;

    public final CheckBox certificatePinningSwitch;

    /**
     * Not found by ID: bind fills this with the root view itself, so it is the same object getRoot
     * returns.
     */
    public final LinearLayout containerLayout;

    public final Spinner environmentSpinner;

    public final RecyclerView recyclerView;

    public final AppCompatButton saveButton;

    private final LinearLayout rootView;

    private ActivityConfigNetworkBinding(LinearLayout rootView, AppCompatButton cancelButton, EditText certificateInput, CheckBox certificatePinningSwitch, Spinner environmentSpinner, RecyclerView recyclerView, LinearLayout containerLayout, AppCompatButton saveButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.certificateInput = certificateInput;
        this.certificatePinningSwitch = certificatePinningSwitch;
        this.environmentSpinner = environmentSpinner;
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        this.saveButton = saveButton;
    }

    /**
     * With no parent, the inflater has no ViewGroup to build layout params from, so the layout_
     * attributes on the layout's root element are not applied.
     */
    @NonNull
    public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    /**
     * The parent goes to inflate with attachToRoot false, so its layout params are used while this
     * method controls attaching. When attachToParent is true, the parent must not be null, because
     * addView is called on it.
     */
    @NonNull
    public static ActivityConfigNetworkBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.activity_config_network, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityConfigNetworkBinding bind(@NonNull View view) {
        // The local named cancelButton holds the root view; every lookup below searches its
        // children.
        final View cancelButton = view;
        int id;
        // id holds the ID being looked up, so when a lookup returns null and control leaves the
        // labelled block, the exception below reports that ID. For example, a layout without
        // certificateInput ends with id set to R.id.certificateInput.
        missingId: {
            id = R.id.cancelButton;
            final AppCompatButton cancelButtonId = ViewBindings.findChildViewById(cancelButton, id);
            if (cancelButtonId != null) {
                id = R.id.certificateInput;
                final EditText certificateInputId = ViewBindings.findChildViewById(cancelButton, id);
                if (certificateInputId != null) {
                    id = R.id.certificatePinningSwitch;
                    final CheckBox certificatePinningSwitchId = ViewBindings.findChildViewById(cancelButton, id);
                    if (certificatePinningSwitchId != null) {
                        id = R.id.environmentSpinner;
                        final Spinner environmentSpinnerId = ViewBindings.findChildViewById(cancelButton, id);
                        if (environmentSpinnerId != null) {
                            id = R.id.recyclerView;
                            final RecyclerView recyclerViewId = ViewBindings.findChildViewById(cancelButton, id);
                            if (recyclerViewId != null) {
                                // The cast throws ClassCastException if the layout root is not a
                                // LinearLayout.
                                final LinearLayout containerLayoutId = (LinearLayout) cancelButton;
                                id = R.id.saveButton;
                                final AppCompatButton saveButtonId = ViewBindings.findChildViewById(cancelButton, id);
                                if (saveButtonId != null) {
                                    return new ActivityConfigNetworkBinding(containerLayoutId, cancelButtonId, certificateInputId, certificatePinningSwitchId, environmentSpinnerId, recyclerViewId, containerLayoutId, saveButtonId);
                                }
                                // Only a missing saveButton needs this explicit break; the other
                                // failed lookups reach the throw by falling out of their if
                                // blocks.
                                break missingId;
                            }
                        }
                    }
                }
            }
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This method returns the root view.
     *
     * @return LinearLayout
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // bind passes the root to both the rootView and containerLayout slots, so this returns the
        // same object as containerLayout.
        return rootView;
    }
}
