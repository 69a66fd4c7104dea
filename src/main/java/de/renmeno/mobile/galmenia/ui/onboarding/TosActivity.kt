/*
 * Shows the terms-of-service step. The accept button stays disabled until the checkbox is ticked,
 * and accepting records the legal documents through AcceptLegalDocumentsUseCase. On success the
 * activity finishes itself and opens IntroActivity. On failure an error dialog is shown and the
 * user stays on this screen.
 */
package de.renmeno.mobile.galmenia.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.ViewDataBinding
import common.ui.support.extensions.showErrorDialog
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.business.legal.AcceptLegalDocumentsUseCase
import de.renmeno.mobile.galmenia.business.legal.GetTosLinkTextUseCase
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_onboarding_tos.*

class TosActivity : BaseOnboardingActivity<ViewDataBinding>(R.layout.activity_onboarding_tos) {
    @Inject
    internal lateinit var getTosLinkTextUseCase: GetTosLinkTextUseCase

    @Inject
    internal lateinit var acceptLegalDocumentsUseCase: AcceptLegalDocumentsUseCase

    private fun onAcceptCheckChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The button's enabled state mirrors the checkbox, so unticking disables it again.
        uiOnboardingAcceptTos.isEnabled = isChecked
    }

    private fun onAcceptClicked(view: View) {
        // The checkbox is tested again here as well as through the enabled state. If it is
        // unticked, the click does nothing.
        if (uiOnboardingTosAcceptCheckbox.isChecked) {
            if (!acceptLegalDocumentsUseCase.execute()) {
                showErrorDialog(R.string.galmenia_request_error_title_label)
            } else {
                finish()
                startActivity(Intent(this, IntroActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getTosLinkTextUseCase.execute(this, R.color.black_99).let {
            // LinkMovementMethod lets the links inside the returned text respond to taps.
            uiOnboardingTosAcceptText.movementMethod = LinkMovementMethod()
            uiOnboardingTosAcceptText.text = it
        }

        uiOnboardingAcceptTos.isEnabled = false

        uiOnboardingTosAcceptCheckbox.setOnCheckedChangeListener(this::onAcceptCheckChanged)
        uiOnboardingAcceptTos.setOnClickListener(this::onAcceptClicked)

        OnboardingAnalytics.trackTosScreen()
    }
}
