/*
 * Typed holder for the views of an already inflated layout whose root is a LinearLayout holding
 * five GenericMaterialLayout children. bind is the only way to create it: the caller supplies the
 * inflated root, and bind looks up each child by id in a fixed order, casts it, and either builds
 * the holder or throws, naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import de.renmeno.coreui.GenericMaterialLayout;

import de.renmeno.mobile.galmenia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under id uiLoginAndContact; every field here drops the ui prefix of its id.
     */
    @NonNull
    public final GenericMaterialLayout loginAndContact;

    @NonNull
    public final GenericMaterialLayout myAdac;

    @NonNull
    public final GenericMaterialLayout myBankData;

    @NonNull
    public final GenericMaterialLayout myMembership;

    @NonNull
    public final GenericMaterialLayout myUserData;

    /**
     * Private; bind is the only caller, and it calls only after all five views were found.
     */
    private MyAccountBinding(@NonNull LinearLayout rootView,
                             @NonNull GenericMaterialLayout loginAndContact,
                             @NonNull GenericMaterialLayout myAdac,
                             @NonNull GenericMaterialLayout myBankData,
                             @NonNull GenericMaterialLayout myMembership,
                             @NonNull GenericMaterialLayout myUserData) {
        this.rootView = rootView;
        this.loginAndContact = loginAndContact;
        this.myAdac = myAdac;
        this.myBankData = myBankData;
        this.myMembership = myMembership;
        this.myUserData = myUserData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyAccountBinding bind(@NonNull View rootView) {
        // The first child view that cannot be found ends the block and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.uiLoginAndContact;
            // Casting a null result is allowed, so an absent view reaches the null check; a view
            // of another class under this id throws ClassCastException.
            GenericMaterialLayout loginAndContact = (GenericMaterialLayout) ViewBindings.findChildViewById(rootView, id);
            if (loginAndContact == null) {
                break missingId;
            }

            id = R.id.uiMyAdac;
            GenericMaterialLayout myAdac = (GenericMaterialLayout) ViewBindings.findChildViewById(rootView, id);
            if (myAdac == null) {
                break missingId;
            }

            id = R.id.uiMyBankData;
            GenericMaterialLayout myBankData = (GenericMaterialLayout) ViewBindings.findChildViewById(rootView, id);
            if (myBankData == null) {
                break missingId;
            }

            id = R.id.uiMyMembership;
            GenericMaterialLayout myMembership = (GenericMaterialLayout) ViewBindings.findChildViewById(rootView, id);
            if (myMembership == null) {
                break missingId;
            }

            id = R.id.uiMyUserData;
            GenericMaterialLayout myUserData = (GenericMaterialLayout) ViewBindings.findChildViewById(rootView, id);
            if (myUserData == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a LinearLayout is detected only when
            // all five children exist.
            return new MyAccountBinding((LinearLayout) rootView, loginAndContact, myAdac, myBankData,
                    myMembership, myUserData);
        }
        // Because id is set before each lookup, it holds the failing one here; for example, with
        // only uiMyBankData absent, the first two lookups pass and the message names
        // uiMyBankData's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
