/*
 * Edits the user's hearing-impaired flag and contact email, then saves them through the injected
 * UserDataValidationViewModel. On view creation the view model first gets its error texts.
 * populateForm then fills the fields from viewModel.userData and wires the listeners, and
 * errorMessageData is observed after that, so the error shown and the confirm button's enabled
 * state follow the validation results. The checkbox switches viewModel.isValidationEnabled and the
 * email field's visibility together. submit copies the form into the stored UserData, then either
 * closes ImpairmentSettingsActivity or calls finishOnboardingFlow, depending on which activity
 * hosts the form.
 */
package de.renmeno.mobile.onboardingcomponent.ui.impairment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.logincomponent.business.userdata.UserData
import de.renmeno.mobile.onboardingcomponent.R
import app.ui.binding3.FragmentImpairmentSettingsBinding
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.finishOnboardingFlow
import javax.inject.Inject
import app.factories.onboarding.UserDataValidationViewModel
import app.ui.widget.OnStringChangeListener
import app.ui.widget.setVisibleOrGone

class ImpairmentFormFragment :
    BaseBindingDaggerFragment<FragmentImpairmentSettingsBinding>() {

    @Inject
    lateinit var viewModel: UserDataValidationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentImpairmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // populateForm calls validate immediately, so the error messages have to be supplied
        // before it runs.
        viewModel.setupValidationRules(
            lengthErrorMessage = getString(R.string.onboarding_personal_details_label_mandatory_error),
            invalidEmailErrorMessage = getString(R.string.onboarding_settings_impairment_email_invalid_error)
        )
        populateForm()
        observeEmailError()
    }

    private fun observeEmailError() {
        viewModel.errorMessageData.observe(viewLifecycleOwner, Observer { errorMsg ->
            binding.emailField.error = errorMsg
            // A null message means no error, and that is the only case in which confirming is
            // enabled.
            binding.confirmButton.isEnabled = errorMsg == null
        })
    }

    private fun populateForm() {
        val userData = viewModel.userData
        // The stored impairedUser flag seeds the validation switch, the email field's visibility
        // and, further down, the checkbox state.
        viewModel.isValidationEnabled = userData.impairedUser
        binding.emailField.apply {
            text = userData.email
            viewModel.validate(text)
            setVisibleOrGone(viewModel.isValidationEnabled)

            setTextChangedListener(object : OnStringChangeListener {
                // Re-validates on every edit using the field's text property rather than the value
                // argument.
                override fun onChange(value: String) = viewModel.validate(text)
            })
        }

        binding.mailCommunicationCheckBox.apply {
            isChecked = viewModel.isValidationEnabled
            setOnCheckedChangeListener { _, isChecked ->
                updateImpairmentStatus(isChecked)
                // This runs after the switch is updated, so unchecking re-validates with
                // validation already off, before the text is cleared.
                viewModel.validate(binding.emailField.text)
                if (!isChecked) {
                    binding.emailField.text = null
                }
            }
        }

        binding.confirmButton.setOnClickListener {
            submit()
        }
    }

    private fun updateImpairmentStatus(impairmentStatus: Boolean) {
        viewModel.isValidationEnabled = impairmentStatus
        binding.emailField.setVisibleOrGone(impairmentStatus)
    }

    private fun submit() {
        val userData =
            buildUserData() ?: return

        viewModel.saveUserData(userData)

        // The form has two hosts: on its own settings screen it closes that activity, and anywhere
        // else it hands over to the onboarding flow.
        if (requireActivity() is ImpairmentSettingsActivity) {
            requireActivity().finish()
        } else {
            finishOnboardingFlow()
        }
    }

    /**
     * Returns null when the email field has no text, and submit then does nothing. Otherwise the
     * existing UserData is copied with only email and impairedUser replaced; for example, a
     * checked box with text "x" gives impairedUser = true and email = "x".
     */
    private fun buildUserData(): UserData? {
        val userData = viewModel.userData
        val isImpaired = binding.mailCommunicationCheckBox.isChecked
        val maybeEmail = binding.emailField.text

        if (maybeEmail == null) return null

        val email = maybeEmail.toString()

        return userData.copy(
            email = email,
            impairedUser = isImpaired
        )
    }


    companion object {
        fun newInstance() = ImpairmentFormFragment()
    }
}
