/*
 * Shows the emergency numbers as a list. The injected view model's LiveData feeds the adapter, and
 * each view holder gets the view model's helper so that a tap dials. The view is inflated in
 * onCreateView and wired in onViewCreated, which needs the view model to be injected first.
 */
package app.emergency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.EmergencyNumberBinding
import app.binding.EmergencyNumbersBinding
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import javax.inject.Inject
import ui.viewbinding.ViewBindingAdapter
import app.ui.widget.DividerItemDecoration as PaddedDividerItemDecoration

class EmergencyNumbersFragment : BaseBindingDaggerFragment<EmergencyNumbersBinding>() {

    /**
     * Created on first use in onViewCreated and kept by the fragment, so a recreated view gets the
     * same adapter again; the helper is read each time a holder is made.
     */
    private val adapter by lazy {
        ViewBindingAdapter<EmergencyNumberVM>(createBindingViewHolder = { inflater, parent, _ ->
            EmergencyNumberBinding.inflate(inflater, parent, false).let { EmergencyNumberViewHolder(it, viewModel.emergencyNumbersHelper) }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = EmergencyNumbersBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(PaddedDividerItemDecoration(requireContext(), R.dimen.emergency_list_divider_padding))

        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed;
        // a null list is ignored.
        viewModel.numbersList.observe(viewLifecycleOwner, { list ->
            list?.let {
                adapter.submitList(it)
            }
        }
        )
    }

    /**
     * Reading this before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: EmergencyNumbersViewModel
}
