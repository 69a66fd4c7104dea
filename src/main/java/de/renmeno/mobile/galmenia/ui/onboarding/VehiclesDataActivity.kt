/*
 * Lets the user enter vehicles during onboarding, each in its own VehiclesFragment inside an
 * inflated card. Each card's container gets a generated view id. These ids are kept in
 * vehicleViewIds, saved in onSaveInstanceState and read back in onCreate to rebuild the same
 * cards. vehicleFragments tracks the fragments currently shown. At most 10 cards exist at once.
 * Continue saves every fragment, sets the step to COMPLETED and opens OnboardingCompletedActivity.
 */
package de.renmeno.mobile.galmenia.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import de.renmeno.mobile.cardatacomponent.ui.vehicles.VehiclesFragment
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.onboarding.model.OnboardingStep
import kotlinx.android.synthetic.main.activity_onboarding_vehicles.*
import kotlinx.android.synthetic.main.include_car_info_card_wrapper.view.*

class VehiclesDataActivity : BaseOnboardingActivity<ViewDataBinding>(R.layout.activity_onboarding_vehicles) {

    private lateinit var inflater: LayoutInflater
    // Holds one container id per card in display order. The first entry is the card that cannot be
    // removed.
    private var vehicleViewIds = ArrayList<Int>()
    private val vehicleFragments = mutableListOf<VehiclesFragment>()

    private fun addVehicleCard(id: Int, transaction: FragmentTransaction, removable: Boolean) {
        // Caps the list at 10 cards: with 10 fragments present, the call adds nothing.
        if (vehicleFragments.size >= 10) return

        TransitionManager.beginDelayedTransition(uiOnboardingUserScroll)
        inflater.inflate(R.layout.include_car_info_card_wrapper, fragments_list_container, false).run {

            // The card's container takes the caller's id, so the fragment added under that id
            // lands in this card and the same id is found again after a restore.
            findViewById<FrameLayout>(R.id.vehicleFragmentContainer).id = id

            fragments_list_container.addView(this)

            VehiclesFragment.newInstance(null, true).let { vehiclesFragment ->
                vehicleFragments.add(vehiclesFragment)
                transaction.b(id, vehiclesFragment)

                if (removable) {
                    close_button.visibility = View.VISIBLE
                    close_button.setOnClickListener {
                        // Dropping the id here keeps a removed card from being rebuilt from saved
                        // state.
                        vehicleViewIds.remove(id)
                        removeVehicleCard(this, vehiclesFragment)
                    }
                } else {
                    // INVISIBLE still takes up the button's space in the layout, unlike GONE.
                    close_button.visibility = View.INVISIBLE
                }
            }
        }

        // Example: adding the tenth card brings the size to 10 and hides the add button. Removing
        // one brings it back to 9, and removeVehicleCard shows the button again.
        if (vehicleFragments.size >= 10) {
            addVehicleButton.visibility = View.GONE
        }
    }

    private fun removeVehicleCard(vehicleView: View, vehiclesFragment: VehiclesFragment) {
        TransitionManager.beginDelayedTransition(uiOnboardingUserScroll)

        fragments_list_container.removeView(vehicleView)

        supportFragmentManager.beginTransaction().run {
            q(vehiclesFragment)
            j()
        }


        vehicleFragments.remove(vehiclesFragment)
        if (vehicleFragments.size < 10)
            addVehicleButton.visibility = View.VISIBLE
    }

    private fun submitVehicles() {
        // Every fragment saves before any data is collected for the analytics event.
        vehicleFragments.forEach { it.saveVehicle() }
        val vehicles = vehicleFragments.map { it.getVehicleData() }

        onboardingState.setStep(OnboardingStep.COMPLETED)
        startActivity(Intent(this, OnboardingCompletedActivity::class.java))
        OnboardingAnalytics.trackVehiclesSubmitted(vehicles)
    }

    private fun onSkipClicked(view: View) {
        onSkipClicked()
    }

    private fun onContinueClicked(view: View) {
        submitVehicles()
    }

    private fun onAddVehicleClicked(view: View) {
        TransitionManager.beginDelayedTransition(fragments_list_container)
        supportFragmentManager.beginTransaction().let { transaction ->
            val vehicleViewId = View.generateViewId()
            vehicleViewIds.add(vehicleViewId)
            addVehicleCard(vehicleViewId, transaction, true)
            transaction.j()
        }
    }

    private fun restoreVehicleCards(savedInstanceState: Bundle?) {
        (savedInstanceState?.getIntegerArrayList(CAR_ENTRY_VIEW_IDS_KEY) ?: arrayListOf(View.generateViewId())).let {
            vehicleViewIds = it
            supportFragmentManager.beginTransaction().run {
                vehicleViewIds.forEachIndexed { index, id ->
                    addVehicleCard(id, this, index != 0)
                }
                j()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.skipButton).setOnClickListener { onSkipClicked(it) }
        findViewById<Button>(R.id.uiOnboardingVehiclesContinue).setOnClickListener { onContinueClicked(it) }

        inflater = LayoutInflater.from(this)

        // Cards must be rebuilt after inflater is set, because addVehicleCard uses it.
        restoreVehicleCards(savedInstanceState)

        addVehicleButton.setOnClickListener { onAddVehicleClicked(it) }

        OnboardingAnalytics.trackVehiclesScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putIntegerArrayList(CAR_ENTRY_VIEW_IDS_KEY, vehicleViewIds)
    }

    companion object {
        const val CAR_ENTRY_VIEW_IDS_KEY = "CAR_ENTRY_VIEW_IDS"
    }
}
