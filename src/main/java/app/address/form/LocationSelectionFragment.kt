/*
 * A screen that lists location entries from an activity-scoped LocationSearchViewModel. Each
 * emission of resultItems goes to the adapter and then scrolls to the first selected location if
 * it is off screen. The manual-entry row opens an AddressConfirmationDialog aimed at this
 * fragment. Confirming publishes the selected name through the view model, and cancelling
 * dismisses the dialog.
 */
package app.address.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SelectionListBinding
import de.renmeno.base.BaseBindingDaggerFragment
import app.ext.dp
import app.ext.lazyUnsafe
import ui.LocationListEntry
import ui.LocationSearchViewModel

class LocationSelectionFragment :
    BaseBindingDaggerFragment<SelectionListBinding>(),
    AddressConfirmationDialog.ConfirmationListener {

    companion object {
    }

    override fun onConfirm() {
        viewModel.publishSelectedName()
    }

    override fun onCancel() {
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * Null until the first showConfirmationDialog call; onCancel does nothing while it is null.
     */
    private var dialog: AddressConfirmationDialog? = null

    private val viewModel: LocationSearchViewModel by lazyUnsafe {
        // Scoped to the activity, so other fragments of the same activity that ask the activity's
        // provider get this same instance.
        ViewModelProvider(requireActivity(), vmFactory).get(LocationSearchViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = SelectionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Rows that are tapped forward their entry to viewModel.selectItem.
     */
    private val adapter: LocationAdapter by lazy {
        LocationAdapter(::showConfirmationDialog) { location -> viewModel.selectItem(location) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(this.context)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager

        viewModel.resultItems.observe(viewLifecycleOwner) { data ->
            adapter.submitList(data)

            // Pairs each DisplayedLocation with its list position, then keeps the first pair whose
            // entry is selected.
            data.mapIndexedNotNull { index, item ->
                if (item is LocationListEntry.DisplayedLocation) index to item else null
            }.firstOrNull {
                it.second.selected
            }?.let { (index, _) ->
                val selectedIndex = if (index == 1) 0 else index
                // Before layout both finders return RecyclerView.NO_POSITION (-1), giving -1..-1,
                // so any real index is treated as off screen.
                val visibleRange = IntRange(
                    linearLayoutManager.findFirstVisibleItemPosition(),
                    linearLayoutManager.findLastVisibleItemPosition(),
                )

                if (selectedIndex !in visibleRange) {
                    // Places the target 64dp below the list's top edge.
                    linearLayoutManager.scrollToPositionWithOffset(selectedIndex, 64.0.dp.toInt())
                }
            }
        }
    }

    private fun showConfirmationDialog() {
        dialog = AddressConfirmationDialog().also {
            // Uses request code 0, and this class implements
            // AddressConfirmationDialog.ConfirmationListener for the dialog's outcome.
            it.setTargetFragment(this, 0)
            it.show(parentFragmentManager, null)
        }
    }
}
