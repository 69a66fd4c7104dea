/*
 * Builds the email field's hint resource by re-running the inherited validate call whenever the
 * entered text or the mandatory flag changes. The text is checked against a composite of an email
 * rule and a length range rule from 1 to maxLength.
 */
package app.personaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import de.renmeno.mobile.galmenia.R
import validation.CompositeRule
import validation.EmailValidator
import validation.LengthRangeRule
import validation.Rule

class EmailHintViewModel(
    val mandatory: LiveData<Boolean>
) : FormField() {

    override val maxLength: Int = 30

    val hintResId: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(mandatory) {
            // If mandatory has no value yet, the liveValue branch treats the field as optional.
            value = validate(liveValue.value, it, validationRule)
        }
        addSource(liveValue) {
            value = validate(it, mandatory.value ?: false, validationRule)
        }
    }

    private val mandatoryHintResId = mandatory.map {
        if (it) R.string.galmenia_personal_details_text_input_hint_email_mandatory
        else R.string.galmenia_personal_details_text_input_hint_email
    }

    override val validationRule: Rule
        get() = validator

    /**
     * The mediator's lambdas run only once hintResId has an active observer, so validator is
     * already set by then.
     */
    private val validator: Rule = CompositeRule(
        EmailValidator(""), LengthRangeRule(1, maxLength, "")
    )
}
