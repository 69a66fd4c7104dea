/*
 * Shows a warning dialog whose two text fields come from DangerousLocationWarningViewModel. Both
 * values are observed with the view lifecycle owner, so updates stop once the view is destroyed.
 * Pressing the continue button dismisses the dialog. If the dialog's parent fragment is a
 * BreakdownLocationFragment, that parent is then told to move on to its next step.
 */
package app.address.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.PhFragmentDangerousLocationWarningBinding
import de.renmeno.base.BaseBindingInjectFragment
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.servicerequests.v340.location.BreakdownLocationFragment
import javax.inject.Inject

class DangerousLocationWarningDialog :
  BaseBindingInjectFragment<PhFragmentDangerousLocationWarningBinding>() {

  @Inject
  lateinit var dangerousLocationWarningViewModel: DangerousLocationWarningViewModel

  /**
   * Setting the style in the initializer applies it before the dialog is first created.
   */
  init {
    setStyle(
      DialogFragment.STYLE_NORMAL,
      R.style.CoreUiDialog,
    )
  }

  private fun dismissAndNotify() {
    // Allowing state loss lets the dismissal go through even after the host's state has been
    // saved. The parent is notified only when it is a BreakdownLocationFragment; otherwise nothing
    // happens.
    dismissAllowingStateLoss()
    (parentFragment as? BreakdownLocationFragment)?.navigateToNextStep()
  }

  private fun onOkClicked(v: View) {
    dismissAndNotify()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    _binding = PhFragmentDangerousLocationWarningBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The view model's message carries the warning header, so the header ends up in
    // warningHeadline and the message text in warningContent.
    dangerousLocationWarningViewModel.message.observe(viewLifecycleOwner) { binding.warningHeadline.text = it }
    dangerousLocationWarningViewModel.title.observe(viewLifecycleOwner) { binding.warningContent.text = it }


    binding.continueButton.setOnClickListener { this.onOkClicked(it) }
  }
}
