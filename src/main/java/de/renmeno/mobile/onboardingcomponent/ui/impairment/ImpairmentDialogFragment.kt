/*
 * Shows the impairment form as a full-screen dialog. onStart stretches the dialog window to match
 * its parent, and onViewCreated gives the toolbar a tinted back arrow and places an
 * ImpairmentFormFragment in the child container. The form is added only on a fresh creation, so
 * after recreation the child fragment manager restores the existing one instead of stacking a
 * second copy. The toolbar's navigation icon dismisses the whole dialog.
 */
package de.renmeno.mobile.onboardingcomponent.ui.impairment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import de.renmeno.base.BaseBindingInjectFragment
import de.renmeno.mobile.onboardingcomponent.R
import app.ui.binding3.FragmentDialogImpairmentSettingsBinding
import androidx.core.graphics.drawable.DrawableCompat

class ImpairmentDialogFragment :
    BaseBindingInjectFragment<FragmentDialogImpairmentSettingsBinding>() {

    override fun getTheme() = R.style.CoreUiAppTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentDialogImpairmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sizing happens in onStart because the dialog window exists only once the dialog is
        // shown; the safe calls skip the resize when there is no dialog or window.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_left_black_primary)
            // mutate() gives this drawable its own state, so tinting it does not recolour other
            // users of the same resource.
            navigationIcon = drawable?.mutate()?.also { DrawableCompat.setTint(it, ContextCompat.getColor(requireContext(), R.color.color_on_surface)) }
            setNavigationOnClickListener { onCloseClicked(it) }
        }

        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(R.id.impairmentDialogContainer, ImpairmentFormFragment.newInstance())
            }
        }
    }

    private fun onCloseClicked(view: View) {
        // Allowing state loss keeps the dismiss from throwing if it runs after the fragment state
        // has been saved.
        dismissAllowingStateLoss()
    }
}
