/*
 * Produces the last-name hint resource by validating the current text whenever it or the mandatory
 * flag changes. The check uses a text rule together with a length range rule from 1 to maxLength.
 */
package app.personaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import de.renmeno.mobile.galmenia.R
import validation.CompositeRule
import validation.LengthRangeRule
import validation.Rule
import validation.TextRule

class LastNameHintViewModel(
    val mandatory: LiveData<Boolean>
) : FormField() {

    override val maxLength: Int = 30

    val hintResId: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(mandatory) {
            // liveValue.value may still be null here; validate receives it unchanged.
            value = validate(liveValue.value, it, validationRule)
        }
        addSource(liveValue) {
            // An unset mandatory flag is passed as false.
            value = validate(it, mandatory.value ?: false, validationRule)
        }
    }

    private val mandatoryHintResId = mandatory.map {
        if (it) R.string.galmenia_personal_details_text_input_hint_lastname_mandatory
        else R.string.galmenia_personal_details_text_input_hint_lastname
    }

    override val validationRule: Rule
        get() = validator

    private val validator: Rule = CompositeRule(
        TextRule(""), LengthRangeRule(1, maxLength, "")
    )
}
