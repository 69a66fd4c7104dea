/*
 * Lets the user pick a breakdown type for a new service request, then moves on to the user and
 * vehicle data step. Each type button passes its ServiceType to
 * NewRequestViewModel.resolveTypeSelection. A direct result is stored in the view model at once. A
 * subselection opens a bottom sheet listing the options, and a tap on one of its rows goes through
 * the same store-and-navigate step. Tapping the subselector backdrop hides it again. The lateinit
 * view model has to be assigned before onCreateView, which reads it for the bicycle button.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.newflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import base.ui.screens.BindingFragment
import de.renmeno.coreui.behaviors.findBottomSheetBehavior
import de.renmeno.coreui.setShown
import de.renmeno.mobile.logincomponent.extensions.setVisible
import de.renmeno.mobile.galmenia.business.ServiceType
import de.renmeno.mobile.galmenia.ui.servicerequests.asAppCompatActivity
import de.renmeno.mobile.pannenhilfecomponent.R
import de.renmeno.mobile.pannenhilfecomponent.databinding.FragmentSelectBreakdownTypeBinding
import de.renmeno.mobile.pannenhilfecomponent.databinding.ItemServiceTypeBinding
import de.renmeno.utils.typedviewholder.TypedViewHolder
import de.renmeno.utils.typedviewholder.TypedViewHolderAdapter
import de.renmeno.utils.typedviewholder.TypedViewHolderFactory

class BreakdownTypeSelectionFragment :
    BindingFragment<FragmentSelectBreakdownTypeBinding>(R.layout.fragment_select_breakdown_type) {
    lateinit var newRequestViewModel: NewRequestViewModel

    /**
     * The accident flag is true only for ServiceType.ACCIDENT, and the type is stored as its
     * toString text. Both are written to the shared view model before navigating, so the next step
     * can read them.
     */
    private fun breakdownTypeSelected(serviceType: ServiceType) {
        newRequestViewModel.setAccident(serviceType == ServiceType.ACCIDENT)
        newRequestViewModel.setServiceType(serviceType.toString())
        findNavController().navigate(R.id.action_breakdown_type_selection_to_user_vehicle_data)
    }

    private fun chooseBreakdownType(type: ServiceType) {
        // The view model decides whether a type is final or needs a second choice. A Subselect
        // result shows its options and waits for a row tap instead of navigating.
        when (val typeSelection = newRequestViewModel.resolveTypeSelection(type)) {
            is NewRequestViewModel.TypeSelection.Direct -> {
                breakdownTypeSelected(typeSelection.serviceType)
            }
            is NewRequestViewModel.TypeSelection.Subselect -> {
                showSubselector(typeSelection.options)
            }
        }
    }

    /**
     * onSelected defaults to breakdownTypeSelected, so a row tap finishes the selection the same
     * way a direct type does.
     */
    private fun showSubselector(
        options: List<ServiceType>,
        onSelected: (ServiceType) -> Unit = ::breakdownTypeSelected
    ) {
        val subselectorParent = binding.breakdownSubselectorParent
        subselectorParent.setEnabledWithTransition(true)

        val bottomSheetBehavior = binding.subselectorSheet.findBottomSheetBehavior()

        // This expands the sheet on every call. If no BottomSheetBehavior
        // is found, the sheet is left as it is.
        bottomSheetBehavior?.setSheetExpanded(true)

        val recyclerView = binding.subselectorSheet.findViewById<RecyclerView>(R.id.serviceTypesRecycler)

        // The adapter and its factory are built only on the first call. Later calls reuse them and
        // only swap the items, so the onSelected captured the first time stays in effect.
        if (recyclerView.adapter == null) {
            val adapter = TypedViewHolderAdapter.Builder<ServiceType>()
                .also { it.addFactory(ServiceTypeHolderFactory(ServiceType::class.java, this, onSelected)) }
                .build()
            recyclerView.adapter = adapter
        }
        (recyclerView.adapter as TypedViewHolderAdapter<ServiceType>).setItems(options)
    }

    private fun onAccidentClicked(view: View) {
        chooseBreakdownType(ServiceType.ACCIDENT)
    }

    private fun onDoesNotStartClicked(view: View) {
        chooseBreakdownType(ServiceType.DOES_NOT_START)
    }

    private fun onTiresClicked(view: View) {
        chooseBreakdownType(ServiceType.TIRES)
    }

    private fun onKeyClicked(view: View) {
        chooseBreakdownType(ServiceType.KEY)
    }

    private fun onOtherClicked(view: View) {
        chooseBreakdownType(ServiceType.OTHER)
    }

    private fun onBicycleClicked(view: View) {
        chooseBreakdownType(ServiceType.BICYCLE)
    }

    /**
     * Tapping the backdrop hides it with a transition; the sheet's behavior state is not changed
     * here.
     */
    private fun onSubselectorParentClicked(view: View) {
        view.setEnabledWithTransition(false)
    }

    // Animates the change inside the parent (or the view itself if it has no parent)
    private fun View.setEnabledWithTransition(enabled: Boolean) {
        // parent is a ViewParent, so the safe cast skips the animation when neither it nor this
        // view is a ViewGroup. setShown still runs in that case.
        val transitionRoot = parent ?: this
        (transitionRoot as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        setShown(enabled)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // When the host is not an AppCompatActivity, neither the toolbar nor any type button
        // listener is set up; only the backdrop listener below is attached.
        val appCompatActivity = asAppCompatActivity()
        if (appCompatActivity != null) {

            appCompatActivity.setSupportActionBar(binding.toolbar)

            appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

            binding.accidentBtn.setOnClickListener(::onAccidentClicked)
            binding.otherBtn.setOnClickListener(::onOtherClicked)
            binding.tiresBtn.setOnClickListener(::onTiresClicked)
            binding.doesNotStartBtn.setOnClickListener(::onDoesNotStartClicked)
            binding.keyBtn.setOnClickListener(::onKeyClicked)
            // The bicycle button is shown only while isBicycleUnavailable() returns false, but its
            // listener is set either way.
            binding.bicycleBtn.setVisible(newRequestViewModel.isBicycleUnavailable().not())
            binding.bicycleBtn.setOnClickListener(::onBicycleClicked)
        }

        binding.breakdownSubselectorParent.setOnClickListener(::onSubselectorParentClicked)

        setHasOptionsMenu(true)

        // The view returned by super is ignored, and the binding's root becomes the fragment's
        // view.
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up arrow acts as a back press, and any other item goes to the default
        // handling.
        return if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    class ServiceTypeViewHolder(private val binding: ItemServiceTypeBinding, val onClick: (ServiceType) -> Unit) :
        TypedViewHolder<ServiceType>(binding.root) {

        /**
         * The click listener is reset on every bind, so a recycled row reports the item it
         * currently shows.
         */
        override fun bind(dataItem: ServiceType) {
            with(binding) {
                title.text = itemView.resources.getString(dataItem.titleRes)
                root.setOnClickListener {
                    onClick(dataItem)
                }
            }
        }
    }

    class ServiceTypeHolderFactory(
        dataItemClass: Class<ServiceType>,
        private val fragment: BreakdownTypeSelectionFragment,
        private val onClick: (ServiceType) -> Unit
    ) : TypedViewHolderFactory<ServiceType>(dataItemClass) {

        override fun build(parent: ViewGroup): TypedViewHolder<ServiceType> {
            // Rows are inflated with the fragment's inflater and not attached to parent, because
            // RecyclerView attaches them itself.
            val binding = ItemServiceTypeBinding.inflate(fragment.layoutInflater, parent, false)
            return ServiceTypeViewHolder(binding, onClick)
        }
    }
}
