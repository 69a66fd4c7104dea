/*
 * Lets the user pick a damage category, then either navigates on directly with the chosen service
 * type or opens a bottom sheet that lists finer options under a header. Every item click goes
 * through handleDamageTypeSelection, which checks the accident location state in
 * serviceRequestViewModel to choose between the two paths. The sheet's RecyclerView is fed by a
 * ConcatAdapter that joins the header adapter, shared by the whole fragment, with a fresh options
 * adapter. Tapping the header's close action or the sheet root hides the sheet again. The view
 * binding is valid only between onCreateView and onDestroyView.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.damagetype

import ui.viewbinding.ViewBindingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import app.breakdown.CloseViewHolder
import app.breakdown.DamageTypeViewHolder
import app.breakdown.BreakdownViewModel as DamageTypeViewModel
import app.binding.BreakdownDamageTypeBinding
import app.binding.LiServiceTypeBinding
import app.binding.LiServiceTypeHeaderBinding
import de.renmeno.mobile.galmenia.R
import app.ext.appCompatActivity
import app.channel2.DamageCategory as ServiceType
import breakdown2.BreakdownItem
import breakdown2.CheckBreakdownBaseFragment
import galmenia.flow.ServiceRequestViewModel
import app.ui.widget.setVisibleOrGone
import app.ui.widget.setVisibleOrGoneAnimated

class DamageTypeSelectionFragment : CheckBreakdownBaseFragment() {

    /**
     * Read in onCreateView and on every selection, so both must be assigned before the view is
     * created.
     */
    lateinit var viewModel: DamageTypeViewModel
    lateinit var serviceRequestViewModel: ServiceRequestViewModel

    private var _binding: BreakdownDamageTypeBinding? = null
    private val binding get() = _binding!!
    /**
     * Reads binding only when it is invoked, not when it is created, so it acts on whichever view
     * is current at the time of the click.
     */
    private val hideSubSelectorAction: () -> Unit = {
        binding.bottomSheet.root.setVisibleOrGoneAnimated(false)
    }

    /**
     * Lazy and owned by the fragment, so it outlives single views and is reused for every
     * sub-selector; its list only ever holds the header.
     */
    private val subSelectorAdapter by lazy {
        ViewBindingAdapter<ServiceType>(
            createBindingViewHolder = { inflater, parent, _ ->
                val headerBinding: LiServiceTypeHeaderBinding =
                    LiServiceTypeHeaderBinding.inflate(inflater, parent, false)
                CloseViewHolder(
                    headerBinding,
                    hideSubSelectorAction
                )
            }
        )
    }

    private fun breakdownTypeSelected(serviceType: ServiceType) {
        // The enum's string form is stored as the request type before the navigation call.
        serviceRequestViewModel.requestType = serviceType.toString()
        findNavController().navigate(
            DamageTypeDirections
                .toUserVehicleData()
        )
    }

    /**
     * Handle damage type selection with service request flow consideration and optional sub-selection.
     */
    private fun handleDamageTypeSelection(damageItem: DamageType) {
        // With a valid accident location, every category is forced into a direct ServiceTypeItem
        // and any sub-selector is skipped; otherwise the item's own kind decides. For example, an
        // item whose item is an OptionsItem opens the bottom sheet only while the location is not
        // valid.
        val item = if (!serviceRequestViewModel.isAccidentLocationValid()) {
            damageItem.item
        } else {
            BreakdownItem.ServiceTypeItem(damageItem.damageType)
        }

        when (item) {
            is BreakdownItem.ServiceTypeItem -> breakdownTypeSelected(item.serviceType)
            is BreakdownItem.OptionsItem -> showSubSelector(
                header = damageItem.damageType,
                options = item.options
            )
        }
    }

    private fun showSubSelector(
        header: ServiceType,
        options: List<ServiceType>,
        onServiceTypeSelected: (serviceType: ServiceType) -> Unit = ::breakdownTypeSelected
    ) {
        // A new options adapter is built on each call and bound to the given selection callback,
        // which defaults to storing the type and navigating.
        val contentAdapter = ViewBindingAdapter<ServiceType>(
            createBindingViewHolder = { inflater, parent, _ ->
                val contentBinding: LiServiceTypeBinding =
                    LiServiceTypeBinding.inflate(inflater, parent, false)
                DamageTypeViewHolder(
                    contentBinding,
                    onServiceTypeSelected
                )
            }
        )

        subSelectorAdapter.submitList(listOf(header))
        contentAdapter.submitList(options)

        val concatAdapter = ConcatAdapter(subSelectorAdapter, contentAdapter)

        binding.bottomSheet.run {
            (serviceTypesRecycler.adapter as? ConcatAdapter)?.removeAdapter(subSelectorAdapter)
            serviceTypesRecycler.adapter = concatAdapter
            root.setVisibleOrGoneAnimated(true)
        }
    }

    /**
     * User wants to report an accident.
     */
    private fun handleAccidentRequest() {
        handleDamageTypeSelection(damageItem = DamageType.Accident)
    }

    /**
     * User wants help because the car does not start.
     */
    private fun handleDoesNotStartRequest() {
        handleDamageTypeSelection(damageItem = DamageType.DoesNotStart)
    }

    /**
     * A key was lost.
     */
    private fun handleKeyRequest() {
        handleDamageTypeSelection(damageItem = DamageType.Key)
    }

    /**
     * Other damage cases.
     */
    private fun handleOtherDamageRequest() {
        handleDamageTypeSelection(damageItem = DamageType.Other)
    }

    /**
     * User wants help with tyre issues.
     */
    private fun handleTireRequest() {
        handleDamageTypeSelection(damageItem = DamageType.Tires)
    }

    private fun hideView(view: View) {
        view.setVisibleOrGoneAnimated(false)
    }

    private fun setUpItems() {
        bindItem(
            binding = binding.itemTypeDoesNotStart,
            type = viewModel.batteryItem,
            onClick = ::handleDoesNotStartRequest
        )

        bindItem(
            binding = binding.itemTypeTire,
            type = viewModel.tyresItem,
            onClick = ::handleTireRequest
        )

        bindItem(
            binding = binding.itemTypeKey,
            type = viewModel.keyItem,
            onClick = ::handleKeyRequest
        )

        bindItem(
            binding = binding.itemTypeOtherDamage,
            type = viewModel.otherItem,
            onClick = ::handleOtherDamageRequest
        )

        // The accident item is only bound and shown while no valid accident location is set.
        if (!serviceRequestViewModel.isAccidentLocationValid()) {
            bindItem(
                binding = binding.itemTypeAccident,
                type = viewModel.accidentItem,
                onClick = ::handleAccidentRequest
            )
            // Made visible only here, so with a valid accident location the item keeps whatever
            // visibility the layout gives it.
            binding.itemTypeAccident.root.setVisibleOrGone(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = BreakdownDamageTypeBinding.inflate(inflater, container, false)

        // Initialize toolbar inside this fragment.
        appCompatActivity()?.run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setTitle(R.string.galmenia_select_damage_toolbar_title)
            }
        }

        setUpItems()
        // Tapping anywhere on the sheet's root hides the sheet itself.
        binding.bottomSheet.root.setOnClickListener { hideView(view = it) }

        return binding.root
    }

    /**
     * Detaches the header adapter, which outlives the view, from the current recycler's
     * ConcatAdapter, then drops the binding so the destroyed view is not held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (_binding?.bottomSheet?.serviceTypesRecycler?.adapter as? ConcatAdapter)?.removeAdapter(subSelectorAdapter)
        _binding = null
    }
}
