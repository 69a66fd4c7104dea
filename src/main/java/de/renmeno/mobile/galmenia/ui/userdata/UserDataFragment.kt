/*
 * Shows and edits a user's personal data (salutation, names, membership number, email and phone
 * with country prefix) for one of four screen types, choosing one of three view-binding layouts
 * from the screen argument. onCreateView starts the data fetch and wires each widget both ways to
 * the activity-scoped ProfileEditViewModel: typed text goes into each field's liveValue, while
 * values, error resources, mandatory flags, salutation and phone extension flow back into the
 * widgets. onViewCreated then sets up the salutation spinner, the country-prefix adapter with its
 * search callbacks, and the loading indicator. The public buildRequestModel, buildUserData and
 * saveUserData read the current state back out of the view model and the widgets.
 */
package de.renmeno.mobile.galmenia.ui.userdata

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.viewbinding.ViewBinding
import app.ext.argument
import app.ext.lazyUnsafe
import app.ext.withArguments
import app.provider.LoginFlow
import app.ui.widget.OnStringChangeListener
import app.ui.widget.Visibility
import app.ui.widget.setVisibleOrGone
import app.ui.widget.setVisibleOrInvisible
import country.SupportedCountry
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.coreui.ClearingEditText
import de.renmeno.coreui.PrefixSpinnerInputLayout
import de.renmeno.mobile.logincomponent.business.userdata.UserData
import de.renmeno.mobile.galmenia.R
import app.binding.UserDataAccidentBinding as FragmentUserDataAccidentBinding
import app.binding.UserDataBinding as FragmentUserDataBinding
import app.binding.UserDataOnboardingBinding as FragmentUserDataOnboardingBinding
import app.personaldetails.FlagExtArrayAdapter
import app.personaldetails.NavigationTarget as UserDataScreen
import app.personaldetails.ProfileEditViewModel
import app.personaldetails.Salutation
import app.personaldetails.SalutationAdapter
import app.personaldetails.UserDataParcel
import javax.inject.Inject

class UserDataFragment : BaseBindingDaggerFragment<ViewBinding>() {

  @Inject
  lateinit var analyticsTracker: LoginFlow

  /**
   * Scoped to the activity, so the same ProfileEditViewModel instance and its field values are
   * shared with anything else in that activity and outlive a recreated view of this fragment. The
   * first access must happen while attached, because requireActivity throws otherwise.
   */
  private val viewModel by lazyUnsafe { ViewModelProvider(requireActivity(), vmFactory)[ProfileEditViewModel::class.java] }

  /**
   * A missing argument falls back to REQUEST, which uses the same layout as SETTINGS.
   */
  private val screenType by argument(ARG_SCREEN_TYPE, defaultValue = UserDataScreen.REQUEST)
  /**
   * Only createAccident and createRequest put this argument; every other instance reads false.
   */
  private val isInGermany by argument(ARG_IN_GERMANY, defaultValue = false)

  /**
   * Assigned only once getPrefixes() delivers a non-empty list. The search and reset callbacks
   * read it, so they need that assignment to have happened first.
   */
  private lateinit var flagsAdapter: FlagExtArrayAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // The when over the screen enum covers every value, so _binding is always set here. SETTINGS
    // and REQUEST both inflate FragmentUserDataBinding, so every later is FragmentUserDataBinding
    // branch serves both screens.
    _binding = when (screenType) {
      UserDataScreen.SETTINGS -> FragmentUserDataBinding.inflate(inflater, container, false)
      UserDataScreen.ONBOARDING -> FragmentUserDataOnboardingBinding.inflate(inflater, container, false)
      UserDataScreen.ACCIDENT -> FragmentUserDataAccidentBinding.inflate(inflater, container, false)
      UserDataScreen.REQUEST -> FragmentUserDataBinding.inflate(inflater, container, false)
    }
    // Only the onboarding screen counts as impaired here.
    val isImpaired = screenType == UserDataScreen.ONBOARDING
    // Onboarding posts fetchUserData(true) to run 500 ms later on the main thread. Other screens
    // post fetchUserData(false) with no delay, which still waits in the main looper queue until
    // onCreateView has returned.
    Handler(Looper.getMainLooper()).postDelayed({ viewModel.fetchUserData(isImpaired) }, if(isImpaired) 500L else 0L)
    // This fetch runs at once, so it comes before the posted one.
    viewModel.fetchUserData()
    viewModel.getRequestType().value = screenType

    // Settings and onboarding never carry ARG_IN_GERMANY, so they always call setEditing(false).
    viewModel.setEditing(isInGermany)

    // Input bindings are set up here, before onViewCreated, so the observers exist before the view
    // lifecycle starts delivering values.
    when(val localBinding = binding) {
      is FragmentUserDataOnboardingBinding -> bindOnboardingInputs(localBinding)
      is FragmentUserDataBinding -> bindSettingsInputs(localBinding)
      is FragmentUserDataAccidentBinding -> bindAccidentInputs(localBinding)
    }

    return binding.root
  }

  /**
   * The spinner adapters and flag picker are set up only after the inputs were bound in
   * onCreateView.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    when(val localBinding = binding) {
      is FragmentUserDataOnboardingBinding -> setupOnboardingFlagPicker(localBinding)
      is FragmentUserDataBinding -> setupSettingsFlagPicker(localBinding)
      is FragmentUserDataAccidentBinding -> setupAccidentFlagPicker(localBinding)
    }

    observeLoading()
  }


  /**
   * Every field is wired two ways. bindTextInput pushes edits into liveValue, and the liveValue
   * observers below push values from the view model, such as fetched data, back into the widget.
   */
  private fun bindOnboardingInputs(bindingUserData: FragmentUserDataOnboardingBinding) {
    bindTextInput(bindingUserData.nameInput, viewModel.getFirstNameField().liveValue)
    bindTextInput(bindingUserData.surnameInput, viewModel.getLastNameField().liveValue)
    bindTextInput(bindingUserData.adacNumber, viewModel.getMembershipNumberField().liveValue)
    bindTextInput(bindingUserData.email, viewModel.getEmailField().liveValue)

    bindPhoneInput(bindingUserData.phoneInputLayout, viewModel.getTelNumberField().liveValue)
    // LiveData delivers to this observer only once the view lifecycle is started, after
    // onViewCreated, so a stored salutation overrides the selectPosition(0) made in
    // setupOnboardingFlagPicker.
    viewModel.getSalutation().observe(viewLifecycleOwner) { setOnboardingSelectedItem(bindingUserData, it) }

    viewModel.getFirstNameField().hintResId.observe(viewLifecycleOwner) { bindingUserData.nameInput.setErrorRes(it) }
    viewModel.getFirstNameField().liveValue.observe(viewLifecycleOwner) { bindingUserData.nameInput.text = it }

    viewModel.getLastNameField().hintResId.observe(viewLifecycleOwner) { bindingUserData.surnameInput.setErrorRes(it) }
    viewModel.getLastNameField().liveValue.observe(viewLifecycleOwner) { bindingUserData.surnameInput.text = it }

    viewModel.getMembershipNumberField().liveValue.observe(viewLifecycleOwner) { bindingUserData.adacNumber.text = it }
    viewModel.getMembershipNumberField().hintResId.observe(viewLifecycleOwner) { bindingUserData.adacNumber.setErrorRes(it) }

    viewModel.getPhoneExtension().observe(viewLifecycleOwner) { bindingUserData.phoneInputLayout.selectedItem = it }
    // A null error resource clears the error by writing an empty string. A non-null id is resolved
    // to its text.
    viewModel.getTelNumberField().hintResId.observe(viewLifecycleOwner) { bindingUserData.phoneInputLayout.error = it?.let { id -> getString(id) } ?: "" }
    viewModel.getTelNumberField().liveValue.observe(viewLifecycleOwner) { bindingUserData.phoneInputLayout.text = it }

    viewModel.getEmailField().liveValue.observe(viewLifecycleOwner) { bindingUserData.email.text = it }
    viewModel.getEmailField().hintResId.observe(viewLifecycleOwner) { bindingUserData.email.error = it?.let { id -> getString(id) } ?: "" }

    // On onboarding the email input is shown only while the impaired flag is true, and removed
    // from layout otherwise.
    viewModel.getImpairedUserFlag().observe(viewLifecycleOwner) {
      bindingUserData.email.setVisibleOrGone(it)
    }

    bindOnboardingHints(bindingUserData)
  }

  private fun bindSettingsInputs(bindingUserData: FragmentUserDataBinding) {
    bindTextInput(bindingUserData.nameInput, viewModel.getFirstNameField().liveValue)
    bindTextInput(bindingUserData.surnameInput, viewModel.getLastNameField().liveValue)
    bindTextInput(bindingUserData.adacNumber, viewModel.getMembershipNumberField().liveValue)
    bindTextInput(bindingUserData.email, viewModel.getEmailField().liveValue)
    bindPhoneInput(bindingUserData.phoneInputLayout, viewModel.getTelNumberField().liveValue)

    viewModel.getSalutation().observe(viewLifecycleOwner) { setSettingsSelectedItem(bindingUserData, it) }

    viewModel.getFirstNameField().hintResId.observe(viewLifecycleOwner) { bindingUserData.nameInput.setErrorRes(it) }
    viewModel.getFirstNameField().liveValue.observe(viewLifecycleOwner) { bindingUserData.nameInput.text = it }

    viewModel.getLastNameField().hintResId.observe(viewLifecycleOwner) { bindingUserData.surnameInput.setErrorRes(it) }
    viewModel.getLastNameField().liveValue.observe(viewLifecycleOwner) { bindingUserData.surnameInput.text = it }

    viewModel.getMembershipNumberField().liveValue.observe(viewLifecycleOwner) { bindingUserData.adacNumber.text = it }
    viewModel.getMembershipNumberField().hintResId.observe(viewLifecycleOwner) { bindingUserData.adacNumber.setErrorRes(it) }

    // Set only for the settings/request layout; the onboarding and accident phone inputs keep
    // their default error visibility.
    bindingUserData.phoneInputLayout.errorVisibility = Visibility.IF_CONTENT
    viewModel.getPhoneExtension().observe(viewLifecycleOwner) { bindingUserData.phoneInputLayout.selectedItem = it }
    viewModel.getTelNumberField().hintResId.observe(viewLifecycleOwner) { bindingUserData.phoneInputLayout.error = it?.let { id -> getString(id) } ?: "" }
    viewModel.getTelNumberField().liveValue.observe(viewLifecycleOwner) { bindingUserData.phoneInputLayout.text = it }

    viewModel.getEmailField().liveValue.observe(viewLifecycleOwner) { bindingUserData.email.text = it }
    viewModel.getEmailField().hintResId.observe(viewLifecycleOwner) { bindingUserData.email.error = it?.let { id -> getString(id) } ?: "" }

    viewModel.getImpairedUserFlag().observe(viewLifecycleOwner) {
      // This layout serves both SETTINGS and REQUEST, so the email field can only appear on
      // REQUEST. For example, with the flag true, SETTINGS gives false (gone) and REQUEST gives
      // true (visible).
      bindingUserData.email.setVisibleOrGone(it && screenType != UserDataScreen.SETTINGS)
    }

    bindSettingsHints(bindingUserData)
  }

  /**
   * The accident layout has no salutation spinner and no membership-number input, so neither is
   * bound here.
   */
  private fun bindAccidentInputs(bindingUserData: FragmentUserDataAccidentBinding) {
    bindTextInput(bindingUserData.nameField, viewModel.getFirstNameField().liveValue)
    bindTextInput(bindingUserData.surnameField, viewModel.getLastNameField().liveValue)
    bindTextInput(bindingUserData.emailField, viewModel.getEmailField().liveValue)

    bindPhoneInput(bindingUserData.phoneInputLayout, viewModel.getTelNumberField().liveValue)
    viewModel.getFirstNameField().hintResId.observe(viewLifecycleOwner) { bindingUserData.nameField.setErrorRes(it) }
    viewModel.getFirstNameField().liveValue.observe(viewLifecycleOwner) { bindingUserData.nameField.text = it }

    viewModel.getLastNameField().hintResId.observe(viewLifecycleOwner) { bindingUserData.surnameField.setErrorRes(it) }
    viewModel.getLastNameField().liveValue.observe(viewLifecycleOwner) { bindingUserData.surnameField.text = it }

    viewModel.getPhoneExtension().observe(viewLifecycleOwner) { bindingUserData.phoneInputLayout.selectedItem = it }
    viewModel.getTelNumberField().hintResId.observe(viewLifecycleOwner) { bindingUserData.phoneInputLayout.error = it?.let { id -> getString(id) } ?: "" }
    viewModel.getTelNumberField().liveValue.observe(viewLifecycleOwner) { bindingUserData.phoneInputLayout.text = it }

    // The email field and the call-us text swap visibility: a true flag shows email and hides the
    // text, and a false flag does the reverse.
    viewModel.getImpairedUserFlag().observe(viewLifecycleOwner) {
      bindingUserData.emailField.setVisibleOrGone(it)
      bindingUserData.callUsDirectlyText.setVisibleOrGone(!it)
    }

    viewModel.getEmailField().liveValue.observe(viewLifecycleOwner) { bindingUserData.emailField.text = it }
    viewModel.getEmailField().hintResId.observe(viewLifecycleOwner) { bindingUserData.emailField.error = it?.let { id -> getString(id) } ?: "" }

    bindAccidentHints(bindingUserData)
  }

  /**
   * Unlike the other two hint binders, this one skips the membership hint, because this layout has
   * no such input.
   */
  private fun bindAccidentHints(bindingUserData: FragmentUserDataAccidentBinding) {
    bindFirstNameHint(viewModel, bindingUserData.nameField)
    bindLastNameHint(viewModel, bindingUserData.surnameField)
    bindEmailHint(viewModel, bindingUserData.emailField)
    bindPhoneHint(viewModel, bindingUserData.phoneInputLayout)
  }

  private fun bindOnboardingHints(binding: FragmentUserDataOnboardingBinding) {
    bindMembershipHint(viewModel, binding.adacNumber)
    bindFirstNameHint(viewModel, binding.nameInput)
    bindLastNameHint(viewModel, binding.surnameInput)
    bindEmailHint(viewModel, binding.email)
    bindPhoneHint(viewModel, binding.phoneInputLayout)
  }

  private fun bindSettingsHints(binding: FragmentUserDataBinding) {
    bindMembershipHint(viewModel, binding.adacNumber)
    bindFirstNameHint(viewModel, binding.nameInput)
    bindLastNameHint(viewModel, binding.surnameInput)
    bindEmailHint(viewModel, binding.email)
    bindPhoneHint(viewModel, binding.phoneInputLayout)
  }

  private fun bindMembershipHint(vm: ProfileEditViewModel, text: ClearingEditText) {
    // The identity map wraps mandatory in a derived LiveData that carries the same values.
    bindTextHint(text, vm.getMembershipNumberField().mandatory.map { it }, R.string.galmenia_personal_details_text_input_hint_membership_no)
  }
  private fun bindFirstNameHint(vm: ProfileEditViewModel, text: ClearingEditText) {
    bindTextHint(text, vm.getFirstNameField().mandatory, R.string.galmenia_personal_details_text_input_hint_firstname)
  }

  private fun bindEmailHint(vm: ProfileEditViewModel, text: ClearingEditText) {
    bindTextHint(text, vm.getEmailField().mandatory, R.string.galmenia_personal_details_text_input_hint_email)
  }

  private fun bindLastNameHint(vm: ProfileEditViewModel, text: ClearingEditText) {
    bindTextHint(text, vm.getLastNameField().mandatory, R.string.galmenia_personal_details_text_input_hint_lastname)
  }

  private fun bindPhoneHint(vm: ProfileEditViewModel, layout: PrefixSpinnerInputLayout) {
    bindLayoutHint(layout, vm.getTelNumberField().mandatory, R.string.galmenia_personal_details_text_input_hint_phone)
  }

  /**
   * The hint is rebuilt from the string resource on every emission of the mandatory flag, so it
   * gains or loses the marker whenever the flag changes.
   */
  private fun bindTextHint(text: ClearingEditText, data: LiveData<Boolean>, hintRes: Int) {
    data.observe(viewLifecycleOwner) { text.hint = getString(hintRes).withMandatoryMarker(it) }
  }

  private fun bindLayoutHint(layout: PrefixSpinnerInputLayout, data: LiveData<Boolean>, hintRes: Int) {
    data.observe(viewLifecycleOwner) { layout.hint = getString(hintRes).withMandatoryMarker(it) }
  }

  // Appends " *" to the hint of mandatory fields.
  private fun String.withMandatoryMarker(isMandatory: Boolean): String {
    // Worked example: "Email" with true gives ["Email", "*"] and joins to "Email *". With false it
    // gives ["Email", ""], the blank entry is filtered out, and the result is "Email". A blank
    // hint with true yields just "*".
    return listOf(this, if (isMandatory) "*" else "").filter { !it.isBlank() }.joinToString(" ")
  }

  /**
   * Each change writes into the MutableLiveData, and the liveValue observers in the bind*Inputs
   * methods then see it. buildRequestModel and buildUserData read these values.
   */
  private fun bindTextInput(text: ClearingEditText, liveData: MutableLiveData<String?>) {
    text.setTextChangedListener(object : OnStringChangeListener {
      override fun onChange(value: String) { liveData.value = value }
    })
  }

  private fun bindPhoneInput(layout: PrefixSpinnerInputLayout, liveData: MutableLiveData<String?>) {
    layout.setTextChangedListener { liveData.value = it }
  }

  private fun setupOnboardingFlagPicker(bindingUserData: FragmentUserDataOnboardingBinding) {
    bindingUserData.titleSpinner.adapter = SalutationAdapter(requireContext())
    // This is only the initial choice; the salutation observers replace it once the view model
    // delivers a value.
    bindingUserData.titleSpinner.selectPosition(0)

    // Each non-empty emission builds a fresh adapter and hands it to the phone widget. An empty
    // list is ignored and leaves the previous adapter in place.
    viewModel.getPrefixes().observe(viewLifecycleOwner) {
      if (it.isEmpty()) return@observe
      flagsAdapter = FlagExtArrayAdapter(requireActivity(), it)
      bindingUserData.phoneInputLayout.flagAdapter = flagsAdapter
    }
    viewModel.getSalutation().observe(viewLifecycleOwner) { applyOnboardingSpinnerSelection(bindingUserData, it) }

    // The adapter is filtered with the search text, then reloadData makes the widget show the
    // filtered entries.
    bindingUserData.phoneInputLayout.onSearch = {
      flagsAdapter.filter(it)
      bindingUserData.phoneInputLayout.reloadData()
    }
    // Reset passes "" to the same filter, then reloads the widget.
    bindingUserData.phoneInputLayout.onReset = {
      flagsAdapter.filter("")
      bindingUserData.phoneInputLayout.reloadData()
    }
  }

  private fun setupSettingsFlagPicker(bindingUserData: FragmentUserDataBinding) {
    bindingUserData.titleSpinner.adapter = SalutationAdapter(requireContext())
    bindingUserData.titleSpinner.selectPosition(0)

    viewModel.getPrefixes().observe(viewLifecycleOwner) {
      if (it.isEmpty()) return@observe
      flagsAdapter = FlagExtArrayAdapter(requireActivity(), it)
      bindingUserData.phoneInputLayout.flagAdapter = flagsAdapter
    }
    viewModel.getSalutation().observe(viewLifecycleOwner) { applySettingsSelection(bindingUserData, it) }

    bindingUserData.phoneInputLayout.onSearch = {
      flagsAdapter.filter(it)
      bindingUserData.phoneInputLayout.reloadData()
    }
    bindingUserData.phoneInputLayout.onReset = {
      flagsAdapter.filter("")
      bindingUserData.phoneInputLayout.reloadData()
    }
  }

  /**
   * Same prefix handling as the other pickers, but there is no title spinner to set up on the
   * accident layout.
   */
  private fun setupAccidentFlagPicker(bindingUserData: FragmentUserDataAccidentBinding) {
    viewModel.getPrefixes().observe(viewLifecycleOwner) {
      if (it.isEmpty()) return@observe
      flagsAdapter = FlagExtArrayAdapter(requireActivity(), it)
      bindingUserData.phoneInputLayout.flagAdapter = flagsAdapter
    }

    bindingUserData.phoneInputLayout.onSearch = {
      flagsAdapter.filter(it)
      bindingUserData.phoneInputLayout.reloadData()
    }
    bindingUserData.phoneInputLayout.onReset = {
      flagsAdapter.filter("")
      bindingUserData.phoneInputLayout.reloadData()
    }
  }

  /**
   * Only the settings/request and accident layouts have a progress bar and user-data group. The
   * onboarding binding matches neither branch and is left unchanged. While loading, the progress
   * bar shows and the group is invisible but still takes up layout space.
   */
  private fun observeLoading() {
    viewModel.getDataLoaded().observe(viewLifecycleOwner) {
      when(val localBinding = binding) {
        is FragmentUserDataBinding -> {
          localBinding.progressBar.setVisibleOrGone(!it)
          localBinding.userDataGroup.setVisibleOrInvisible(it)
        }
        is FragmentUserDataAccidentBinding -> {
          localBinding.progressBar.setVisibleOrGone(!it)
          localBinding.userDataGroup.setVisibleOrInvisible(it)
        }
      }
    }
  }

  /**
   * data comes straight from getSalutation() with no type check and is set as the spinner's
   * selected item.
   */
  private fun setOnboardingSelectedItem(bindingUserData: FragmentUserDataOnboardingBinding, data: Any) {
    bindingUserData.titleSpinner.selectedItem = data
  }

  private fun setSettingsSelectedItem(bindingUserData: FragmentUserDataBinding, data: Any) {
    bindingUserData.titleSpinner.selectedItem = data
  }

  /**
   * Does nothing unless data is a Salutation and the spinner's adapter is a SalutationAdapter;
   * only then is the adapter's own selection updated.
   */
  private fun applyOnboardingSpinnerSelection(bindingUserData: FragmentUserDataOnboardingBinding, data: Any) {
    if (data is Salutation) {
      (bindingUserData.titleSpinner.adapter as? SalutationAdapter)?.apply {
        setSelectedItem(data)
      }
    }
  }

  private fun applySettingsSelection(bindingUserData: FragmentUserDataBinding, data: Any) {
    if (data is Salutation) {
      (bindingUserData.titleSpinner.adapter as? SalutationAdapter)?.apply {
        setSelectedItem(data)
      }
    }
  }

  /**
   * Reads only the view model, never the widgets, so it reflects whatever the inputs last pushed
   * into the fields.
   */
  fun buildRequestModel(): UserDataParcel {
    val repositoryUserData = viewModel.getRepositoryUserData()
    // A value that was never set is read as an empty string; the same holds for the other fields
    // read this way.
    val firstName = viewModel.getFirstNameField().liveValue.value.orEmpty()
    val lastName = viewModel.getLastNameField().liveValue.value.orEmpty()
    // Both phone values are null when no phone extension has been chosen.
    val phonePrefix = viewModel.getPhoneExtension().value?.phoneCountryCode
    val isoCode = viewModel.getPhoneExtension().value?.iso2
    val phoneNumber = viewModel.getTelNumberField().liveValue.value.orEmpty()
    // Null when there is no salutation value or the value is not a Salutation.
    val prefix = viewModel.getSalutation().value?.let {
      when (it) {
        is Salutation -> {
          it.key
        }
        else -> {
          null
        }
      }
    }
    val email = viewModel.getEmailField().liveValue.value.orEmpty()
    val membershipNumber = viewModel.getMembershipNumberField().liveValue.value.orEmpty()
    val impairedUser = viewModel.getImpairedUser().value

    // The accident screen fills the first slot with the stored title and the eighth with the
    // stored userId. Every other screen uses the salutation key and the typed membership number in
    // those slots.
    return when(screenType) {
      UserDataScreen.ACCIDENT -> {
        UserDataParcel(repositoryUserData.title,
          firstName,
          lastName,
          phonePrefix,
          phoneNumber,
          email,
          impairedUser,
          repositoryUserData.userId,
          isoCode)
      }
      else -> {
        UserDataParcel(prefix,
          firstName,
          lastName,
          phonePrefix,
          phoneNumber,
          email,
          impairedUser,
          membershipNumber,
          isoCode)
      }
    }
  }

  /**
   * Starts from the stored UserData and copies over only the fields named below. Each text field
   * passes its stored value and a flag to getValidatedValue.
   */
  fun buildUserData(): UserData {
    val repositoryUserData = viewModel.getRepositoryUserData()
    // Holds true unless the view model's isAccidentOrRequest() value is exactly true; a false or
    // null value both give true here.
    val isAccidentOrRequest = viewModel.isAccidentOrRequest().value != true

    // The membership number also needs isInGermany. Settings and onboarding are created without
    // ARG_IN_GERMANY, so for them userId always gets false as its flag. The title comes from the
    // spinner's selected item, or from the stored data on the accident layout. telPrefix is read from
    // the phone widget's selected country, not from getPhoneExtension(). A null impaired flag is
    // saved as false.
    return repositoryUserData.copy(
      firstName = viewModel.getFirstNameField().getValidatedValue(repositoryUserData.firstName, isAccidentOrRequest),
      lastName = viewModel.getLastNameField().getValidatedValue(repositoryUserData.lastName, isAccidentOrRequest),
      telNumber = viewModel.getTelNumberField().getValidatedValue(repositoryUserData.telNumber, isAccidentOrRequest),
      userId = viewModel.getMembershipNumberField().getValidatedValue(repositoryUserData.userId, isAccidentOrRequest && isInGermany),
      email = viewModel.getEmailField().getValidatedValue(repositoryUserData.email, isAccidentOrRequest),
      impairedUser = viewModel.getImpairedUser().value ?: false,
      title = when(val localBinding = binding) {
        is FragmentUserDataOnboardingBinding -> (localBinding.titleSpinner.selectedItem as? Salutation)?.key
        is FragmentUserDataBinding -> (localBinding.titleSpinner.selectedItem as? Salutation)?.key
        is FragmentUserDataAccidentBinding -> repositoryUserData.title
        else -> null
      },
      telCountryExtension = when (val localBinding = binding) {
        is FragmentUserDataOnboardingBinding -> (localBinding.phoneInputLayout.selectedItem as? SupportedCountry)?.phoneCountryCode
        is FragmentUserDataBinding -> (localBinding.phoneInputLayout.selectedItem as? SupportedCountry)?.phoneCountryCode
        is FragmentUserDataAccidentBinding -> (localBinding.phoneInputLayout.selectedItem as? SupportedCountry)?.phoneCountryCode
        else -> null
      },
    )
  }

  /**
   * Reads the spinner and phone widgets through binding, so it needs this fragment's view to exist
   * when called.
   */
  fun saveUserData() {
    viewModel.saveUserData(buildUserData())
  }

  companion object Factory {
    /**
     * The bundle keys read by the argument delegates above. Changing one means changing both its
     * factory and its delegate.
     */
    private const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"
    private const val ARG_IN_GERMANY = "ARG_IN_GERMANY"

    fun createSettings(): UserDataFragment {
      return UserDataFragment().withArguments(
        ARG_SCREEN_TYPE to UserDataScreen.SETTINGS,
      )
    }

    fun createOnboarding(): UserDataFragment {
      return UserDataFragment().withArguments(
        ARG_SCREEN_TYPE to UserDataScreen.ONBOARDING,
      )
    }

    /**
     * Only this factory and createRequest carry the Germany flag, which feeds setEditing and the
     * membership-number validation flag in buildUserData.
     */
    fun createAccident(isInGermany: Boolean): UserDataFragment {
      return UserDataFragment().withArguments(
        ARG_SCREEN_TYPE to UserDataScreen.ACCIDENT,
        ARG_IN_GERMANY to isInGermany
      )
    }

    fun createRequest(isInGermany: Boolean): UserDataFragment {
      return UserDataFragment().withArguments(
        ARG_SCREEN_TYPE to UserDataScreen.REQUEST,
        ARG_IN_GERMANY to isInGermany
      )
    }
  }
}
