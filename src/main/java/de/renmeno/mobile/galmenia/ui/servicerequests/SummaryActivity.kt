/*
 * Hosts SummaryFragment, built from the flow control and app data carried in the launching intent,
 * under a toolbar whose home item closes the screen. Activity results are handed on to each
 * fragment in supportFragmentManager.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.google.android.material.appbar.MaterialToolbar

import de.renmeno.coreui.extras.FlowControl
import de.renmeno.mobile.core.AppDataParcel
import de.renmeno.mobile.pannenhilfecomponent.LayoutIds
import de.renmeno.mobile.pannenhilfecomponent.StringIds
import de.renmeno.mobile.pannenhilfecomponent.ViewIds

import shared.android.base.BaseActivity
import shared.android.extensions.delegates.intentExtra

class SummaryActivity : BaseActivity(LayoutIds.ph_activity_summary) {
    /**
     * Both extras are nullable and are passed unchanged to SummaryFragment.newInstance.
     */
    private val flowControl: FlowControl? by intentExtra(this, "EXTRA_FLOW_CONTROL")
    private val appData: AppDataParcel? by intentExtra(this, "EXTRA_APP_DATA")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment in the manager receives each result, whichever one started the request.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment is not added again, and it is also skipped when the
        // container already holds one, so the container never gets a second summary fragment.
        if (savedInstanceState == null) {
            if (supportFragmentManager.i0(ViewIds.uiFragmentContainer) == null) {
                val fragment = SummaryFragment.newInstance(flowControl, appData)
                supportFragmentManager.beginTransaction()
                    .c(ViewIds.uiFragmentContainer, fragment, null)
                    .j()
            }
        }
        val toolbar = findViewById<MaterialToolbar>(ViewIds.uiToolbar)
        N(toolbar)
        // The !! operator throws NullPointerException if G() returns null.
        G()!!.s(true)
        G()!!.w(StringIds.galmenia_request_summary_toolbar_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val r: Boolean
        if (item.itemId == android.R.id.home) {
            finish()
            r = true
        } else {
            r = super.onOptionsItemSelected(item)
        }
        return r
    }


}
