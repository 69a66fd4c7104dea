/*
 * Shows the details of an active service request from a fixed layout, closes itself when the
 * toolbar's home item is chosen, and answers the emergency-call action by forwarding it to a
 * helper.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests

import android.os.Bundle
import android.view.MenuItem

import com.google.android.material.appbar.MaterialToolbar

import de.renmeno.mobile.galmenia.ui.emergency.CallEmergencyNumberHelper
import de.renmeno.mobile.pannenhilfecomponent.LayoutIds
import de.renmeno.mobile.pannenhilfecomponent.ViewIds

import shared.android.base.BaseActivity

class ActiveRequestDetailActivity : BaseActivity(LayoutIds.activity_active_request_details), ServiceRequestActionsListener {
    /**
     * Must be assigned before callEmergencyNumber runs; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var emergencyNumbersHelper: CallEmergencyNumberHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<MaterialToolbar>(ViewIds.toolbar)
        N(toolbar)
        G()?.s(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var r: Boolean
        // The home item finishes the activity and returns true so the event counts as handled; any
        // other item goes to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            r = true
        } else {
            r = super.onOptionsItemSelected(item)
        }
        return r
    }

    override fun callEmergencyNumber() {
        emergencyNumbersHelper.callEmergencyNumber()
    }
}
