/*
 * Tracks a hint resource for the membership number field, recomputing it through the inherited
 * validate call on each text or mandatory change. The value must satisfy a digits rule and a
 * length range rule from 1 to maxLength.
 */
package app.personaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.ext.LiveDataFactory
import de.renmeno.mobile.galmenia.R
import validation.CompositeRule
import validation.DigitsRule
import validation.LengthRangeRule
import validation.Rule

class MembershipNoHintViewModel(
    val mandatory: LiveData<Boolean>
) : FormField() {

    // max allowed length
    override val maxLength: Int = 9

    val hintResId: LiveData<Int> = MediatorLiveData<Int>().apply {
        addSource(mandatory) {
            // Both branches fall back to false when mandatory is null, so a missing flag validates
            // the field as optional.
            value = validate(liveValue.value, it ?: false, validationRule)
        }
        addSource(liveValue) {
            value = validate(it, mandatory.value ?: false, validationRule)
        }
    }

    private val fixedHintResId: LiveData<Int> = LiveDataFactory.create(MutableLiveData(), R.string.galmenia_personal_details_text_input_hint_membership_no)

    override val validationRule: Rule
        get() = validator

    /**
     * Both rules must accept the text for the composite to accept it.
     */
    private val validator: Rule = CompositeRule(
        DigitsRule(""), LengthRangeRule(1, maxLength, "")
    )
}
