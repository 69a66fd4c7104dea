/*
 * Gives typed access to the user data form: name, surname, email and phone inputs, a title
 * spinner, a number field, a progress bar and a group. inflate builds the fragment layout and
 * passes its root to bind. bind resolves eight children in order and throws with the first missing
 * view's resource name. The root is held privately for getRoot and also exposed as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.renmeno.coreui.BottomSheetSpinner;
import de.renmeno.coreui.ClearingEditText;
import de.renmeno.coreui.PrefixSpinnerInputLayout;
import de.renmeno.mobile.galmenia.R;

public final class UserDataBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ClearingEditText adacNumber;

    @NonNull
    public final BottomSheetSpinner titleSpinner;

    @NonNull
    public final ClearingEditText email;

    @NonNull
    public final PrefixSpinnerInputLayout phoneInputLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A ConstraintLayout Group helper; it lives in the hierarchy, so bind finds it by id like any
     * other child.
     */
    @NonNull
    public final Group userDataGroup;

    /**
     * Same view as root, taken by cast rather than lookup.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ClearingEditText nameInput;

    @NonNull
    public final ClearingEditText surnameInput;

    private UserDataBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ClearingEditText adacNumber,
            @NonNull BottomSheetSpinner titleSpinner,
            @NonNull ClearingEditText email,
            @NonNull PrefixSpinnerInputLayout phoneInputLayout,
            @NonNull ProgressBar progressBar,
            @NonNull Group userDataGroup,
            @NonNull ConstraintLayout container,
            @NonNull ClearingEditText nameInput,
            @NonNull ClearingEditText surnameInput) {
        this.root = rootView;
        this.adacNumber = adacNumber;
        this.titleSpinner = titleSpinner;
        this.email = email;
        this.phoneInputLayout = phoneInputLayout;
        this.progressBar = progressBar;
        this.userDataGroup = userDataGroup;
        this.container = container;
        this.nameInput = nameInput;
        this.surnameInput = surnameInput;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserDataBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the fragment layout's own root for bind, while parent
        // supplies layout params. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserDataBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so the final throw reports the view that was actually
        // absent.
        int id;
        missingId: {
            id = R.id.adacNumberTI;
            // Searched first, so in a tree missing several views the error names the earliest of
            // them in this order.
            ClearingEditText adacNumber = ViewBindings.findChildViewById(rootView, R.id.adacNumberTI);
            if (adacNumber == null) {
                break missingId;
            }

            id = R.id.titleSpinner;
            BottomSheetSpinner titleSpinner = ViewBindings.findChildViewById(rootView, R.id.titleSpinner);
            if (titleSpinner == null) {
                break missingId;
            }

            id = R.id.uiEmail;
            ClearingEditText email = ViewBindings.findChildViewById(rootView, R.id.uiEmail);
            if (email == null) {
                break missingId;
            }

            id = R.id.uiPhoneInputLayout;
            PrefixSpinnerInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, R.id.uiPhoneInputLayout);
            if (phoneInputLayout == null) {
                break missingId;
            }

            id = R.id.uiProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.uiProgressBar);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.userDataGroup;
            Group userDataGroup = ViewBindings.findChildViewById(rootView, R.id.userDataGroup);
            if (userDataGroup == null) {
                break missingId;
            }

            // Cast midway through the sequence. A ViewGroup root of another type fails here only
            // after six lookups succeed, while a non-ViewGroup root already fails at the first
            // lookup.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.user_data_name_TI;
            ClearingEditText nameInput = ViewBindings.findChildViewById(rootView, R.id.user_data_name_TI);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.user_data_surname_TI;
            ClearingEditText surnameInput = ViewBindings.findChildViewById(rootView, R.id.user_data_surname_TI);
            if (surnameInput == null) {
                break missingId;
            }

            // rootView appears both as the private root and, through container, as a public field;
            // the other arguments match the lookup order.
            return new UserDataBinding((ConstraintLayout) rootView, adacNumber, titleSpinner, email,
                    phoneInputLayout, progressBar, userDataGroup, container, nameInput, surnameInput);
        }
        // Example: without uiProgressBar in the tree, id stops at that value and the message names
        // it. The group, name and surname lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
