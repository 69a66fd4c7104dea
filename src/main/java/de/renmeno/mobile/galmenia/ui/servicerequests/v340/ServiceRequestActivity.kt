/*
 * Hosts the service request flow in its layout and treats the toolbar's home button as a back
 * press, passing all other menu items to the superclass.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340

import android.view.MenuItem
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.galmenia.R

class ServiceRequestActivity : BaseInjectActivity(R.layout.activity_service_request) {

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
