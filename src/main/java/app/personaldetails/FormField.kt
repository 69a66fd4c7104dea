/*
 * Holds one form field's text in LiveData and checks it against a Rule. validate returns a string
 * resource id for an error, and getValidatedValue returns a cleaned value for saving. Subclasses
 * supply the rule and the length cap.
 */
package app.personaldetails

import androidx.lifecycle.MutableLiveData
import de.renmeno.mobile.galmenia.R
import validation.Rule

abstract class FormField {
  val liveValue = MutableLiveData<String?>()

  abstract val validationRule: Rule

  abstract val maxLength: Int

  /**
   * Returns null when the text is valid. Empty text passes unless mandatory, and the rule passed
   * in is used rather than the field's own.
   */
  fun validate(text: String?, mandatory: Boolean, validationRule: Rule): Int? {
    val isEmpty = text.isNullOrEmpty()
    return when {
      mandatory && isEmpty -> R.string.galmenia_personal_details_label_mandatory_error
      else -> {
        if (!isEmpty) {
          validationRule.validate(text)
          if (!validationRule.isValid)
            return R.string.galmenia_personal_details_label_mandatory_error
        }
        null
      }
    }
  }

  // Truncates the current value to maxLength and falls back to defaultValue when it fails validation.
  fun getValidatedValue(defaultValue: String?, emptyAllowed: Boolean): String? {
    var value = liveValue.value
    if ((value?.length ?: 0) > maxLength)
      value = value?.substring(0, maxLength)
    val rule = validationRule
    rule.validate(value)
    val valid = rule.isValid
    return when {
      emptyAllowed && value.isNullOrEmpty() -> value
      valid -> value
      else -> defaultValue
    }
  }
}
