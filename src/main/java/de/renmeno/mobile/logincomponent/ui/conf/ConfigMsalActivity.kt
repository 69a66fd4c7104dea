/*
 * Lets the user view and override the authentication settings for the current environment: the
 * keep-me-signed-in switch and the authorization user agent. initViews loads the default for the
 * environment named by the core config, then shows either that name or the manual label, depending
 * on whether overrides are already stored in SessionPrefs. A user change to the switch, or picking
 * a spinner item that differs from the default, turns the label to manual. saveSettings uses that
 * label to decide whether to persist the overrides or clear them, while resetForm restores the
 * displayed defaults without saving.
 */
package de.renmeno.mobile.logincomponent.ui.conf

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import app.login.AssetB2CAuthConfigLoader
import app.ui.binding.ActivityConfigBinding
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.core.CoreApiProvider
import app.ext.showToast
import javax.inject.Inject
import app.msal.repository.SessionPrefs
import resources.R

class ConfigMsalActivity : BaseInjectActivity() {

    private lateinit var binding: ActivityConfigBinding

    @Inject
    lateinit var msalConfigRepository: SessionPrefs

    @Inject
    lateinit var b2CAuthConfigListReader: AssetB2CAuthConfigLoader

    private lateinit var userAgentSpinnerAdapter: ArrayAdapter<String>

    private lateinit var configAuthUserAgent: String

    /**
     * Default switch state from the loaded layout state, used when no override is stored and when
     * the form is reset.
     */
    private var isManualEnabled = false

    private val manualLabel: String by lazy { getString(R.string.login_config_manual_label) }

    private fun resetForm() {
        val initialEnvironment = coreConfig.getConfig().name
        binding.environmentText.text = initialEnvironment

        updateManualCheckbox(isManualEnabled)

        val userAgentDisplayValues = UserAgent.getLabels()
        // Labels follow enum order, so the index is the enum position; for example, a default of
        // DEFAULT selects index 1.
        val defaultUserAgentIndex = userAgentDisplayValues.indexOf(configAuthUserAgent)

        binding.userAgentSpinner.setSelection(defaultUserAgentIndex)
    }

    private val coreConfig by lazy { CoreApiProvider.getInstance().configManager }

    private fun saveSettings() {
        // The label text is the only record of whether the form is in manual mode.
        if (binding.environmentText.text == manualLabel) {
            // manual selected, so store values
            msalConfigRepository.kmsi = binding.ksmiSwitch.isChecked
            msalConfigRepository.userAgent = UserAgent.getLabels()[binding.userAgentSpinner.selectedItemPosition]
        } else {
            // otherwise reset all manual values
            msalConfigRepository.clear()
        }

        showToast(R.string.save_confirm_msg)
    }

    private fun updateManualCheckbox(isEnabled: Boolean) {
        // Detaching the listener while setting the state keeps programmatic changes from switching
        // the label to manual; only user toggles, through the listener reattached below, do.
        binding.ksmiSwitch.setOnCheckedChangeListener(null)
        binding.ksmiSwitch.isChecked = isEnabled
        binding.ksmiSwitch.setOnCheckedChangeListener { _: CompoundButton, _: Boolean -> showManualLabel() }
    }

    private fun showManualLabel() {
        binding.environmentText.text = manualLabel
    }

    private fun initViews() {
        val encodedCoreConfigName = coreConfig.getConfig().name
        val b2CAuthConfigList = b2CAuthConfigListReader.loadConfigurations()
        val ksmiSwitchState = msalConfigRepository.kmsi
        val userAgentSpinner = msalConfigRepository.userAgent

        var isManualSetting = false

        // Any stored override, even one equal to the default, marks the settings as manual.
        if (ksmiSwitchState != null || userAgentSpinner != null) {
            isManualSetting = true
        }

        // Throws if no loaded configuration matches the current environment name.
        val defaultConfiguration = b2CAuthConfigList.configsList.firstOrNull { config -> config.environment == encodedCoreConfigName }!!
        isManualEnabled = b2CAuthConfigList.layoutState.displayCheckboxKeepMeSignedIn
        configAuthUserAgent = defaultConfiguration.config.authUserAgent

        binding.userAgentLabel.text = "authorization_user_agent"

        if (isManualSetting) {
            showManualLabel()
        } else {
            binding.environmentText.text = encodedCoreConfigName
        }

        userAgentSpinnerAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            UserAgent.getLabels()
        )

        binding.userAgentSpinner.adapter = userAgentSpinnerAdapter

        binding.userAgentSpinner.setSelection(
            UserAgent.getLabels().indexOf(userAgentSpinner ?: configAuthUserAgent)
        )

        // when the spinner changes its item value from the default config value
        // refresh the label and show.
        binding.userAgentSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selecting the default value leaves the label as it is; it does not switch back
                // from manual.
                if (parent?.getItemAtPosition(position) != configAuthUserAgent) {
                    showManualLabel()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // A stored switch value overrides the layout default.
        updateManualCheckbox(ksmiSwitchState ?: isManualEnabled)

        binding.saveButton.setOnClickListener {
            saveSettings()
        }

        binding.cancelButton.setOnClickListener {
            finish()
        }

        binding.resetButton.setOnClickListener {
            resetForm()
        }
    }

    companion object {
        private enum class UserAgent(private val value: String) {
            USER_AGENT_BROWSER("BROWSER"),
            USER_AGENT_DEFAULT("DEFAULT"),
            USER_AGENT_WEBVIEW("WEBVIEW");

            companion object {
                /**
                 * Computed once, in declaration order: BROWSER, DEFAULT, WEBVIEW.
                 */
                private val labels = values().map { it.value }

                fun getLabels(): List<String> {
                    return labels
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }
}
