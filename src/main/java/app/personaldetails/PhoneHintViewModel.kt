/*
 * Keeps the phone field's hint resource current by validating the text with a numeric code rule
 * and a length range rule from 1 to maxLength. This runs whenever the text or the mandatory flag
 * changes.
 */
package app.personaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import de.renmeno.mobile.galmenia.R
import validation.CompositeRule
import validation.LengthRangeRule
import validation.NumericCodeRule
import validation.Rule

class PhoneHintViewModel(
    val mandatory: LiveData<Boolean>
) : FormField() {

    // max allowed length
    override val maxLength = 17

    val hintResId: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(mandatory) {
            // The mandatory branch passes the flag as delivered, while the text branch below
            // substitutes false for null.
            value = validate(liveValue.value, it, validationRule)
        }
        addSource(liveValue) {
            value = validate(it, mandatory.value ?: false, validationRule)
        }
    }

    /**
     * Maps the mandatory flag to one of two phone hint strings through hintResFor.
     */
    private val mandatoryHintResId: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(mandatory) {
            value = hintResFor(it)
        }
    }

    override val validationRule: Rule
        get() = validator

    private val validator: Rule = CompositeRule(
        NumericCodeRule(""), LengthRangeRule(1, maxLength, "")
    )

    /**
     * Only an explicit true selects the mandatory hint; false and null both select the plain hint.
     */
    private fun hintResFor(isMandatory: Boolean?) =
        if (isMandatory == true) R.string.galmenia_personal_details_text_input_hint_phone_mandatory
        else R.string.galmenia_personal_details_text_input_hint_phone
}
