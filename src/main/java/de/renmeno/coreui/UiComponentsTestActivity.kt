/*
 * Shows a test screen of buttons and inputs whose enabled state follows a single switch. The
 * switch writes into a StateFlow, and a coroutine collects that flow for the activity's lifetime
 * and applies each value to every listed control, so the flow is the one source of the enabled
 * state. The input layout is given a fixed error text so that its error styling can be checked.
 */
package de.renmeno.coreui

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding4.UiComponentsTestBinding
import app.ext.showToast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class UiComponentsTestActivity : AppCompatActivity() {

  private lateinit var binding: UiComponentsTestBinding
  /**
   * Starts as true, so all controls begin enabled and the switch reads "Enabled" before it is
   * touched.
   */
  private val enabledState = MutableStateFlow(true)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = UiComponentsTestBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
    }
    binding.enabledSwitch.setOnCheckedChangeListener(::handleCheckedChange)
    binding.borderlessSecondaryLightLayout.setOnClickListener(::handleButtonClick)
    // Collected in lifecycleScope, so collection stops when the activity is destroyed; a StateFlow
    // delivers its current value to a new collector, so applyEnabled first receives true.
    collectEnabledState()
    binding.uiTextInputLayout.error = "Some error"
  }

  override fun onSupportNavigateUp(): Boolean {
    // Routes the toolbar up arrow to the same handling as back.
    onBackPressed()
    return true
  }

  private fun collectEnabledState() = lifecycleScope.launch {
    enabledState.collect { applyEnabled(it) }
  }

  private fun applyEnabled(enabled: Boolean) {
    binding.enabledSwitch.text = if (enabled) "Enabled" else "Disabled"

    binding.primaryLightSmallButton.isEnabled = enabled
    binding.secondaryLightSmallButton.isEnabled = enabled
    binding.secondaryLightBigButton.isEnabled = enabled
    binding.primaryDarkSmallButton.isEnabled = enabled
    binding.primaryDarkBigButton.isEnabled = enabled
    binding.secondaryDarkSmallButton.isEnabled = enabled
    binding.secondaryDarkBigButton.isEnabled = enabled
    binding.borderlessPrimaryLightLayout.isEnabled = enabled
    binding.borderlessSecondaryLightLayout.isEnabled = enabled
    binding.spinnerButton.isEnabled = enabled
    binding.chipButton.isEnabled = enabled
    binding.imageButton.isEnabled = enabled
    binding.prefixSpinnerInputLayout.isEnabled = enabled
  }

  private fun handleCheckedChange(button: CompoundButton, isChecked: Boolean) {
    // A StateFlow ignores a value equal to its current one, so applyEnabled runs only on real
    // changes.
    enabledState.value = isChecked
  }

  private fun handleButtonClick(view: View) {
    // The toast shows the view's toString output.
    showToast("Clicked $view")
  }
}
