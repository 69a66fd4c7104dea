/*
 * Hosts the new service request flow layout and turns the toolbar's Up arrow into a back press,
 * leaving other menu items to the default handling.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import android.view.MenuItem
import base.ui.screens.LayoutActivity
import de.renmeno.mobile.pannenhilfecomponent.R

class NewServiceRequestActivity : LayoutActivity(R.layout.activity_new_service_request) {
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
