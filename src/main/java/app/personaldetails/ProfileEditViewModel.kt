/*
 * Backs a personal-data form: fetchUserData copies the stored user data into per-field LiveData
 * and loads the phone-prefix country list, choosing the stored prefix; saveUserData writes the
 * form back. The fields' mandatory flags come from the request type, combined for the email field
 * with the impaired-user flag and for the membership number with the editing flag. editedState
 * validates all five fields again whenever any value or flag changes. dataLoaded turns true once
 * the prefix load ends, whether it succeeded or failed, and onCleared disposes that load.
 */
package app.personaldetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.ext.Logger
import app.user.UserDataRepository
import countryinfo.CountryInfoRepository
import country.SupportedCountry
import de.renmeno.mobile.logincomponent.business.userdata.UserData
import io.reactivex.disposables.Disposable

/**
 * Holds the personal-data form shared by the user data screens of one activity: the stored
 * UserData, one FormField per input, the salutation, the phone prefix and the country list.
 */
class ProfileEditViewModel(
    private val userDataRepository: UserDataRepository,
    private val countryInfoRepository: CountryInfoRepository,
) : ViewModel() {

    private val requestType = MutableLiveData<NavigationTarget>()
    private val editing = MutableLiveData(false)
    private val impairedUser = MutableLiveData<Boolean>()
    private val dataLoaded = MutableLiveData(false)
    private val salutation = MutableLiveData<Salutation>()
    private val phoneExtension = MutableLiveData<SupportedCountry>()
    private val prefixes = MutableLiveData<List<SupportedCountry>>(emptyList())
    /**
     * Last data loaded or saved; a default UserData until fetchUserData runs, and loadPrefixes
     * matches the stored phone prefix against it.
     */
    private var repositoryUserData = UserData()
    /**
     * Kept so a repeated load replaces the earlier one and onCleared can stop it.
     */
    private var prefixesSubscription: Disposable? = null

    /**
     * Accident and request screens send the data on, so there the fields are mandatory.
     */
    private val accidentOrRequest: LiveData<Boolean> = requestType.map {
        it == NavigationTarget.ACCIDENT || it == NavigationTarget.REQUEST
    }

    private val firstNameField = FirstNameHintViewModel(accidentOrRequest)
    private val lastNameField = LastNameHintViewModel(accidentOrRequest)
    private val telNumberField = PhoneHintViewModel(accidentOrRequest)
    private val emailField = EmailHintViewModel(accidentOrRequest and impairedUser)
    private val membershipNumberField = MembershipNoHintViewModel(accidentOrRequest and editing)

    /**
     * Whether every field passes its check (areAllFieldsNull), followed as the values and the
     * fields' mandatory flags (some shared) change: the request's user-data step goes on only then.
     */
    val editedState: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // distinct keeps a LiveData that several fields share from being added twice, which
        // MediatorLiveData rejects when the observer differs.
        listOf(firstNameField.liveValue, firstNameField.mandatory, lastNameField.liveValue, lastNameField.mandatory,
            telNumberField.liveValue, telNumberField.mandatory, emailField.liveValue, emailField.mandatory,
            membershipNumberField.liveValue, membershipNumberField.mandatory).distinct()
            .forEach { source -> addSource(source) { value = areAllFieldsNull() } }
    }

    /**
     * Reads the stored data into the form. With impairedOnly only the impaired flag is read again,
     * so the values typed in so far stay.
     */
    fun fetchUserData(impairedOnly: Boolean = false) {
        repositoryUserData = userDataRepository.loadUserData()
        // Set before the early return, so an impaired-only refresh still updates the email field's
        // mandatory flag.
        impairedUser.value = repositoryUserData.impairedUser
        if (impairedOnly) return

        firstNameField.liveValue.value = repositoryUserData.firstName
        lastNameField.liveValue.value = repositoryUserData.lastName
        telNumberField.liveValue.value = repositoryUserData.telNumber
        emailField.liveValue.value = repositoryUserData.email
        membershipNumberField.liveValue.value = repositoryUserData.userId
        // An unknown or missing title falls back to Salutation.None.
        salutation.value = Salutation.values().firstOrNull { it.key == repositoryUserData.title } ?: Salutation.None
        loadPrefixes()
    }

    private fun loadPrefixes() {
        // Dropping the previous load first keeps an older response from overwriting the newer
        // list.
        prefixesSubscription?.dispose()
        prefixesSubscription = countryInfoRepository.getSupportedCountryList()
            .subscribe({ countries ->
                prefixes.value = countries
                // With no matching country, phoneExtension keeps its earlier value.
                countries.firstOrNull { it.phoneCountryCode == repositoryUserData.telCountryExtension }
                    ?.let { phoneExtension.value = it }
                dataLoaded.value = true
            }, { error ->
                Logger.logError(this, "Failed to load the phone prefixes: $error")
                // Set on failure too, so the screen stops waiting even with an empty prefix list.
                dataLoaded.value = true
            })
    }

    fun saveUserData(userData: UserData) {
        // Keeps what the repository returns, not the argument, so later reads see the stored form.
        repositoryUserData = userDataRepository.saveUserData(userData)
    }

    /**
     * True when no field shows an error for its current value.
     */
    fun areAllFieldsNull(): Boolean = listOf<FormField>(
        firstNameField,
        lastNameField,
        telNumberField,
        emailField,
        membershipNumberField,
    ).all { it.validate(it.liveValue.value, it.isMandatory(), it.validationRule) == null }

    /**
     * Reads the mandatory flag through each concrete field type; an unset flag or any other
     * FormField counts as optional.
     */
    private fun FormField.isMandatory(): Boolean = when (this) {
        is FirstNameHintViewModel -> mandatory.value
        is LastNameHintViewModel -> mandatory.value
        is PhoneHintViewModel -> mandatory.value
        is EmailHintViewModel -> mandatory.value
        is MembershipNoHintViewModel -> mandatory.value
        else -> null
    } ?: false

    fun setEditing(isEditing: Boolean) {
        // Feeds the membership number field's mandatory flag together with the request type.
        editing.value = isEditing
    }

    /**
     * Exposed as mutable so the screen can set the request type, which drives the mandatory flags.
     */
    fun getRequestType(): MutableLiveData<NavigationTarget> = requestType
    fun isAccidentOrRequest(): LiveData<Boolean> = accidentOrRequest
    fun getRepositoryUserData(): UserData = repositoryUserData
    fun getFirstNameField(): FirstNameHintViewModel = firstNameField
    fun getLastNameField(): LastNameHintViewModel = lastNameField
    fun getTelNumberField(): PhoneHintViewModel = telNumberField
    fun getEmailField(): EmailHintViewModel = emailField
    fun getMembershipNumberField(): MembershipNoHintViewModel = membershipNumberField
    fun getSalutation(): LiveData<Salutation> = salutation
    fun getPhoneExtension(): LiveData<SupportedCountry> = phoneExtension
    fun getPrefixes(): LiveData<List<SupportedCountry>> = prefixes
    fun getImpairedUser(): LiveData<Boolean> = impairedUser
    /**
     * Same LiveData as getImpairedUser.
     */
    fun getImpairedUserFlag(): LiveData<Boolean> = impairedUser
    fun getDataLoaded(): LiveData<Boolean> = dataLoaded

    override fun onCleared() {
        // Stops a pending prefix load so it sets no values after the view model is gone.
        prefixesSubscription?.dispose()
    }
}
