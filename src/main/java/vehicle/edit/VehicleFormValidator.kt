/*
 * Validates the vehicle basic info inputs through rule watchers bound to each input and reports a
 * ValidationResult to the callback stored by the latest onValidationRequired call. A rule change
 * re-reports using the current rule states, while explicit requests may re-run all active rules
 * and the plates checks. The vehiclePlatesType switch picks which plates rules count: the abroad
 * input alone when checked, otherwise both plates inputs.
 */
package vehicle.edit

import android.widget.TextView
import app.binding2.VehicleBasicInfoBinding
import app.vehicle.ValidationCallback
import app.vehicle.ValidationResult
import de.renmeno.mobile.galmenia.R.string as StringRes
import validation.AlphaCodeRule
import validation.AlphanumericCodeRule
import validation.LengthRangeRule
import validation.LongTextRule
import validation.Rule
import validation.RuleWatcher
import validation.ShortTextRule
import validation.bindTo
import validation.optional

/**
 * A VehicleFormValidator validates the form-fields of the vehicle basic info form and reports the result to the
 * callback of the last validation request. Depending on the plates type switch, either the abroad plates input
 * or both plates inputs are validated.
 */
internal class VehicleFormValidator(
        private val contentBinding: VehicleBasicInfoBinding
) {

    /**
     * Holds the callback of the latest request; it is null until onValidationRequired runs, so
     * earlier results are not reported.
     */
    private var validationCallback: ((ValidationResult) -> Unit)? = null

    private val invalidEntryText: String = contentBinding.root.context.getString(StringRes.cardata_vehicle_details_label_invalid_entry)

    private val brandRule: RuleWatcher = LongTextRule(invalidEntryText).optional()
            .bindTo(contentBinding.seriesAutocomplete, ::onValidationChanged)

    private val modelRule: RuleWatcher = AlphaCodeRule(invalidEntryText)
            .bindTo(contentBinding.vehiclePlatesEdit1, ::onValidationChanged)

    private val yearRule: RuleWatcher = AlphanumericCodeRule(invalidEntryText)
            .bindTo(contentBinding.vehiclePlatesEdit2, ::onValidationChanged)

    private val mileageRule: RuleWatcher = LengthRangeRule(1, 15, invalidEntryText)
            .bindTo(contentBinding.vehiclePlatesAbroadInput, ::onValidationChanged)

    private val vinRule: RuleWatcher = ShortTextRule(invalidEntryText).optional()
            .bindTo(contentBinding.brandAutocomplete, ::onValidationChanged)

    /**
     * Reports with the rules' current states instead of re-running every active rule.
     */
    private fun onValidationChanged(view: TextView?, errors: List<Rule>) {
        validate(true)
    }

    /**
     * True when the plates type switch is checked, which selects mileageRule instead of yearRule
     * and modelRule.
     */
    private val isNotApplicable: Boolean get() = contentBinding.vehiclePlatesType.isChecked

    /**
     * Kotlin runs initializers in declaration order, so this block sits after the rule properties
     * and their states are set before any request.
     */
    init {
        validateAll()
    }

    /**
     * Recomputed on each access, so toggling the switch changes the set without rebuilding the
     * watchers.
     */
    private val activeRules: List<RuleWatcher>
        get() = listOf(vinRule, brandRule)  + if (isNotApplicable) listOf(mileageRule) else listOf(yearRule, modelRule)

    private val isValid: Boolean get() = activeRules.all { it.allValid() }

    private fun validateAll() {
        for (rule in activeRules) {
            rule.validate()
        }
    }

    private val isEmissionValid: Boolean get() = if (isNotApplicable) mileageRule.allValid() else modelRule.allValid() && yearRule.allValid()

    private fun validateEmission() {
        if (isNotApplicable) {
            mileageRule.validate()
        } else {
            modelRule.validate()
            yearRule.validate()
        }
    }

    fun onValidationRequired(validationRequired: ValidationCallback) {
        // Failure and Always skip re-running all rules; Success and Always add the plates checks.
        val skipAdditionalValidation = validationRequired is ValidationCallback.Failure || validationRequired is ValidationCallback.Always
        val checkEmission = validationRequired is ValidationCallback.Success || validationRequired is ValidationCallback.Always

        validationCallback = validationRequired.callback

        validate(skipAdditionalValidation, checkEmission)
    }

    /**
     * Example: a Success request passes false and true, so all active rules and the plates rules
     * run and valid needs both checks; Failure passes true and false, so it reports isValid from
     * the current states.
     */
    fun validate(skipValidation: Boolean = false, includeEmptyRule: Boolean = false) {
        if (!skipValidation) validateAll()
        if (includeEmptyRule) validateEmission()

        val valid = isValid && (!includeEmptyRule || isEmissionValid)

        validationCallback?.invoke(ValidationResult(valid))
    }
}
