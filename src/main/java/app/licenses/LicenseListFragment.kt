/*
 * Lists license headers from the shared view model and records the tapped one as the selected
 * header. Each resume clears that selection and resets licenseText to the toolbar title string, so
 * returning to the list starts without a selection.
 */
package app.licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.providers.LicensesViewModel
import app.ui.binding4.LiGenericBody1WrapperBinding
import app.ui.binding4.LicensesListBinding
import de.renmeno.mobile.galmenia.R.string as StringRes
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.core.licenses.model.LicenseHeaderData
import javax.inject.Inject
import ui.viewbinding.ViewBindingAdapter

internal class LicenseListFragment : BaseBindingDaggerFragment<LicensesListBinding>() {

    @Inject
    lateinit var viewModel: LicensesViewModel

    /**
     * Built lazily, so its first use in onViewCreated comes after the view model has been
     * injected; each view holder writes its tapped item into selectedHeader.
     */
    val adapter by lazy {
        ViewBindingAdapter<LicenseHeaderData> { layoutInflater, viewGroup, _ ->
            val itemBinding = LiGenericBody1WrapperBinding.inflate(layoutInflater, viewGroup, false)
            LicenseViewHolder(itemBinding) { licenceData ->
                viewModel.selectedHeader.value = licenceData
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = LicensesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.selectedHeader.value = null
        viewModel.licenseText.value = getString(StringRes.core_licence_selection_toolbar_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // The observer is tied to the view lifecycle, so each recreated view registers again, and
        // every emitted header list is handed to the adapter.
        viewModel.licenseHeaders.observe(viewLifecycleOwner, LicenseListObserver { data ->
            adapter.submitList(data)
        })
    }
}
