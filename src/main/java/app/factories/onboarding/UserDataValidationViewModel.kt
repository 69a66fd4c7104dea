/*
 * Holds onboarding user data and validates a text field live for the screen. userData reads
 * through the repository on each access, and saveUserData writes back. setupValidationRules must
 * run before validate is called with validation enabled, because the lateinit rule would otherwise
 * throw. validate then publishes null for valid or disabled input, and the rule's error message
 * otherwise.
 */
package app.factories.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.user.UserDataRepository
import de.renmeno.mobile.logincomponent.business.userdata.UserData
import validation.CompositeRule
import validation.EmailValidator
import validation.LengthRangeRule

class UserDataValidationViewModel(
        private val userDataRepository: UserDataRepository
) : ViewModel() {

    var isValidationEnabled: Boolean = false
    private val errorMessage: MutableLiveData<String?> = MutableLiveData<String?>()

    val userData: UserData
        get() = userDataRepository.loadUserData()

    val errorMessageData: LiveData<String?> = errorMessage

    private lateinit var validationRule: CompositeRule

    fun saveUserData(user: UserData) {
        userDataRepository.saveUserData(user)
    }

    fun setupValidationRules(lengthErrorMessage: String, invalidEmailErrorMessage: String) {
        // Combines a length limit of 1 to 60 characters with an email format check.
        validationRule = CompositeRule(
                LengthRangeRule(minLength = 1, maxLength = 60, errorMessage = lengthErrorMessage),
                EmailValidator(errorMessage = invalidEmailErrorMessage)
        )
    }

    fun validate(text: CharSequence?) {
        if (isValidationEnabled) {
            validationRule.validate(text)
            errorMessage.value = if (validationRule.isValid) {
                null
            } else {
                validationRule.getErrorMessage()
            }
        } else {
            errorMessage.value = null
        }
    }
}
