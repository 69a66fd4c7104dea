/*
 * Lets the user pick a predefined network environment, or edit endpoint URLs and certificate pins
 * by hand, and then saves the result through the config manager. All edits accumulate in one
 * EndpointsConfig, preselectedConfig, which every change replaces with an updated copy. Choosing a
 * named environment in the spinner loads that environment instead. A URL row edit, the pinning
 * switch or the pin text field first calls syncSpinnerSelection, which moves the spinner to the
 * manual entry. The spinner's tag marks a programmatic selection so the listener does not reload
 * an environment over manual edits. Save stores preselectedConfig as it stands; cancel only
 * finishes.
 */
package de.renmeno.mobile.network.conf

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.ActivityConfigNetworkBinding
import app.config.CoreConfigManager
import de.renmeno.base.BaseActivity
import de.renmeno.mobile.core.CoreApiProvider
import de.renmeno.mobile.core.config.EndpointsConfig
import de.renmeno.mobile.core.config.Environments
import app.couchbase.EnvironmentsLoader
import app.ext.setEditEnabled
import app.ext.showToast
import app.config2.ConfigEditViewHolder
import netconf.R
import recycler.base.BaseViewHolder
import recycler.base.DiffAdapter
import recycler.base.ItemFactory

internal class ConfigNetworkActivity : BaseActivity(), TextWatcher {

    /**
     * Resolved lazily because string resources are only usable once the activity is attached. The
     * label is both the spinner's last option and the name given to hand-edited configs.
     */
    private val manualLabel: String by lazy {
        getString(R.string.manual_label)
    }

    /**
     * Both repositories come from the CoreApiProvider singleton and are fetched on first use.
     */
    private val environmentsProvider: EnvironmentsLoader by lazy {
        CoreApiProvider.getInstance().documentsRepository
    }

    private val configRepository: CoreConfigManager by lazy {
        CoreApiProvider.getInstance().configManager
    }

    /**
     * Currently edited endpoints config
     */
    private lateinit var preselectedConfig: EndpointsConfig

    /**
     * Adapter for environment options
     */
    private lateinit var spinnerAdapter: ArrayAdapter<String>

    /**
     * Rows are endpoint-to-URL pairs. The unchecked cast is needed because Pair::class.java
     * carries no type arguments.
     */
    private val urlAdapter: DiffAdapter<Any> by lazy {
        DiffAdapter.AdapterBuilder<Any>()
                .addFactory(UrlItemAdapterFactory(
                        @Suppress("UNCHECKED_CAST")
                        (Pair::class.java as Class<Pair<String, String>>),
                        this
                ))
                .build()
    }

    private lateinit var binding: ActivityConfigNetworkBinding


    /**
     * New Config DiffAdapter data update based on selected predefined environment
     */
    private fun selectEnvironment(position: Int, name: String) {
        // A tag equal to the selected position means syncSpinnerSelection caused the selection, so
        // nothing reloads. The tag is cleared only after a reload has run.
        if (binding.environmentSpinner.tag != position) {
            // Picking the manual entry keeps the current config and its edits; any other name
            // replaces it with that environment as freshly loaded.
            if (name != manualLabel) {
                preselectedConfig = environmentsProvider.loadEnvironments()
                        .getEnvironment(name)
                        .copy()
            }

            // update pinning config
            bindCertificatePins(preselectedConfig.certificatePinningList)

            // replace pinning id expression with UI input instead
            val urls = preselectedConfig.urls.toList()
                    // remove pinning "expression" from adapter list
                    .filter { kv -> kv.first != "pinned_certificates" }
            urlAdapter.setItems(urls)
            urlAdapter.notifyDataSetChanged()

            // clear the tag that intercepts re-definition
            binding.environmentSpinner.tag = null
        }

    }

    /**
     * Listeners are detached while the switch and text are set, so these programmatic changes do
     * not mark the config as manual. For example, pins ["a", "b"] turn the switch on and show
     * "a,b"; an empty list turns it off, disables input and clears the text.
     */
    private fun bindCertificatePins(pins: List<String>) {
        //update pinning UI state
        binding.certificatePinningSwitch.setOnCheckedChangeListener(null)
        binding.certificateInput.removeTextChangedListener(this)
        binding.certificatePinningSwitch.isChecked = pins.isNotEmpty()
        binding.certificateInput.setEditEnabled(binding.certificatePinningSwitch.isChecked)
        binding.certificateInput.setText(pins.joinToString(","))
        binding.certificatePinningSwitch.setOnCheckedChangeListener { _, isChecked ->
            syncSpinnerSelection()
            binding.certificateInput.setEditEnabled(isChecked)
            // The urls map gains, or overwrites, the pinned_certificates entry with the current
            // text when checked, and loses that key when unchecked.
            val urls = if (isChecked) preselectedConfig.urls + ("pinned_certificates" to binding.certificateInput.text.toString()) else preselectedConfig.urls - "pinned_certificates"
            preselectedConfig = preselectedConfig.copy(urls = urls)
        }
        binding.certificateInput.addTextChangedListener(this)
    }

    /**
     * Switch the config and the spinner selection to the manual entry after an edit
     */
    private fun syncSpinnerSelection() {
        // Any edit means the config no longer matches a named environment, so it is renamed to the
        // manual label.
        if (preselectedConfig.name != manualLabel) {
            preselectedConfig = preselectedConfig.copy(name = manualLabel)
        }
        // The tag is set before setSelection, so the resulting onItemSelected call sees a matching
        // tag and skips reloading. This relies on the manual label being the last option.
        binding.environmentSpinner.tag = spinnerAdapter.count - 1
        binding.environmentSpinner.setSelection(spinnerAdapter.count - 1, false)
    }

    private fun updateUrl(endpoint: String, url: String) {
        syncSpinnerSelection()
        // Map plus pair adds the endpoint or replaces its existing URL.
        preselectedConfig = preselectedConfig.copy(urls = preselectedConfig.urls + (endpoint to url))
    }

    private fun setupViews() {
        //build spinner
        val environments: Environments = environmentsProvider.loadEnvironments()
        val currentConfig: EndpointsConfig = configRepository.getConfig()
        val preselectEnvironment: String = currentConfig.name
        // The manual label is appended last, which the count - 1 index in syncSpinnerSelection
        // depends on.
        val options: List<String> = environments.map.keys.toList() + manualLabel
        // Editing starts from the saved config, renamed to the manual label.
        preselectedConfig = currentConfig.copy(name = manualLabel)
        // Capitalisation is only for display; options keeps the raw names, looked up by position.
        val showOptions: List<String> = options.map { it.capitalize() }
        spinnerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, showOptions)
        binding.environmentSpinner.adapter = spinnerAdapter
        // The spinner preselects the saved config's environment by matching its name against the
        // raw options.
        binding.environmentSpinner.setSelection(options.indexOf(preselectEnvironment))
        binding.environmentSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectEnvironment(position, options[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        // build DiffAdapter
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = urlAdapter
        // The first rows come from the saved config as-is.
        urlAdapter.setItems(currentConfig.urls.toList())

        binding.saveButton.setOnClickListener { saveConfig() }
        binding.cancelButton.setOnClickListener { finish() }
    }

    private fun saveConfig() {
        // Whatever preselectedConfig holds at this moment is saved, including a
        // pinned_certificates entry if one was added.
        configRepository.saveConfig(preselectedConfig)
        this.showToast(R.string.save_confirm_msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfigNetworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setupViews reads binding, so it must run after the binding is inflated.
        setupViews()
    }


    // TextWatcher implementations for certificate pinning input
    // -------------------------------------------
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Update config entity upon input EditText. This should behave same as manual edit for URL
     */
    override fun afterTextChanged(s: Editable?) {
        // A null Editable is ignored. Otherwise each text change stores the whole text under
        // pinned_certificates and switches the spinner to manual, mirroring updateUrl.
        s?.run {
            syncSpinnerSelection()
            preselectedConfig = preselectedConfig.copy(urls = preselectedConfig.urls + ("pinned_certificates" to this.toString()))
        }
    }

    /**
     * As a nested class it can call the activity's private updateUrl, and each row edit is
     * forwarded there as a key and value.
     */
    private class UrlItemAdapterFactory(
            clazz: Class<Pair<String, String>>,
            private val activity: ConfigNetworkActivity
    ) : ItemFactory<Pair<String, String>>(clazz) {
        override fun createViewHolder(parent: ViewGroup): BaseViewHolder<Pair<String, String>> {
            return ConfigEditViewHolder(parent) { key, value -> activity.updateUrl(key, value) }
        }
    }
}
