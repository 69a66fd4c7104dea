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
import damage.DamageTypeViewModel
import app.binding.BreakdownDamageTypeBinding
import app.binding.LiServiceTypeBinding
import app.binding.LiServiceTypeHeaderBinding
import de.renmeno.mobile.galmenia.R
import extensions.appCompatActivity
import model.ServiceType
import breakdown2.BreakdownItem
import breakdown2.CheckBreakdownBaseFragment
import galmenia.flow.ServiceRequestViewModel
import widget.setVisibleOrGone
import widget.setVisibleOrGoneAnimated

class DamageTypeSelectionFragment : CheckBreakdownBaseFragment() {

    lateinit var viewModel: DamageTypeViewModel
    lateinit var serviceRequestViewModel: ServiceRequestViewModel

    private var _binding: BreakdownDamageTypeBinding? = null
    private val binding get() = _binding!!
    /**
     * Reads binding when invoked. It must run only while the view exists.
     */
    private val hideSubSelectorAction: () -> Unit = {
        binding.bottomSheet.breakdownSubSelectorParent.setVisibleOrGoneAnimated(isVisible = false)
    }

    /**
     * Created once and reused for every sub-selector opening. It is always given a single header
     * item.
     */
    private val subSelectorAdapter by lazy {
        ViewBindingAdapter<ServiceType>(
            onCreate = { inflater, parent, _ ->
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
        serviceRequestViewModel.setRequestType(serviceType.toString())
        findNavController().navigate(
            DamageTypeDirections
                .toAccidentLocationAction()
        )
    }

    /**
     * Handle damage type selection with service request flow consideration and optional sub-selection.
     */
    private fun handleDamageTypeSelection(damageItem: DamageType) {
        // With a valid accident location, the item is always treated as a direct service type. No
        // sub-selector opens, and any options on damageItem.item are skipped.
        val item = if (!serviceRequestViewModel.isAccidentLocationValid) {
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
        // A new content adapter per opening, so the click callback matches this call's
        // onServiceTypeSelected.
        val contentAdapter = ViewBindingAdapter<ServiceType>(
            onCreate = { inflater, parent, _ ->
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

        // The header adapter comes first, so the close row sits above the options.
        val concatAdapter = ConcatAdapter(subSelectorAdapter, contentAdapter)

        binding.bottomSheet.run {
            serviceTypesRecycler.adapter = concatAdapter
            breakdownSubSelectorParent.setVisibleOrGoneAnimated(isVisible = true)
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
        handleDamageTypeSelection(damageItem = DamageType.Key2)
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
        view.setVisibleOrGoneAnimated(isVisible = false)
    }

    private fun setUpItems() {
        bindItem(
            viewHolder = binding.itemTypeDoesNotStart,
            itemLayout = viewModel.getBatteryItem(),
            action = ::handleDoesNotStartRequest
        )

        bindItem(
            viewHolder = binding.itemTypeTire,
            itemLayout = viewModel.getTyresItem(),
            action = ::handleTireRequest
        )

        bindItem(
            viewHolder = binding.itemTypeKey,
            itemLayout = viewModel.getKeyItem(),
            action = ::handleKeyRequest
        )

        bindItem(
            viewHolder = binding.itemTypeOtherDamage,
            itemLayout = viewModel.getOtherItem(),
            action = ::handleOtherDamageRequest
        )

        // The accident item is only bound and shown while no valid accident location is set.
        if (!serviceRequestViewModel.isAccidentLocationValid) {
            bindItem(
                viewHolder = binding.itemTypeAccident,
                itemLayout = viewModel.getAccidentItem(),
                action = ::handleAccidentRequest
            )
            // Outside this branch the accident item is neither bound nor made visible here.
            binding.itemTypeAccident.root.setVisibleOrGone(isVisible = true)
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
        // A click on the sheet's parent hides it, as does the header's close action.
        binding.bottomSheet.breakdownSubSelectorParent.setOnClickListener { hideView(view = it) }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
