/*
 * Hosts the onboarding user-data screen and checks for a phone number before onboarding finishes.
 * Both buttons go to onCallClicked, which reads the phone field from an activity-scoped
 * ProfileEditViewModel. A blank number opens a dialog that cannot be cancelled; otherwise the data
 * is saved through the embedded UserDataFragment. At most one dialog is tracked in pendingDialog,
 * which is disposed before a new dialog is shown, before proceeding and when the view is
 * destroyed.
 */
package ui.roadside

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentOnboardingUserDataBinding
import app.di.factories.PreferencesStore
import app.ext.getOrAddChildFragment
import app.ext.lazyUnsafe
import app.ext.showAsDisposable
import app.personaldetails.ProfileEditViewModel
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.finishOnboardingFlow
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.ui.userdata.UserDataFragment
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

class RoadsideAssistanceFragment : BaseBindingDaggerFragment<FragmentOnboardingUserDataBinding>() {
    /**
     * Scoped to the activity, so it outlives this fragment's view; it is built on the first read
     * of value.
     */
    private val viewModel: Lazy<ProfileEditViewModel> = lazyUnsafe {
        ViewModelProvider(requireActivity(), vmFactory).get(ProfileEditViewModel::class.java)
    }
    lateinit var tracker: PreferencesStore

    /**
     * Starts as an already disposed Disposable, so dispose() can be called before any dialog has
     * been shown.
     */
    private var pendingDialog: Disposable = Disposables.disposed()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentOnboardingUserDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustStatusBarPadding()
        binding.skipButton.setOnClickListener { clicked -> onCallButtonClicked(this, clicked) }
        binding.uiOnboardingUserContinue.setOnClickListener { clicked -> onSecondaryButtonClicked(this, clicked) }
        setupUserDataFragment()
    }

    override fun onDestroyView() {
        // Releases any dialog still tracked in pendingDialog before the view goes away.
        pendingDialog.dispose()
        super.onDestroyView()
    }

    private lateinit var userDataFragment: UserDataFragment

    /**
     * userDataFragment is lateinit and read by proceedToUserData, so this setup must run in
     * onViewCreated before any click can arrive.
     */
    private fun setupUserDataFragment() {
        val transaction = childFragmentManager.beginTransaction()
        userDataFragment = getOrAddChildFragment(
            transaction,
            R.id.userFragmentContainer,
            UserDataFragment.Factory::createOnboarding,
        )
        // commit is asynchronous; the fragment reference is kept at once, even though its view may
        // not exist yet.
        transaction.commit()
    }

    private fun adjustStatusBarPadding() {
        binding.notificationbarHeight.run {
            // Builds LinearLayoutCompat params from the current ones, so width and margins carry
            // over and only the height becomes the status bar height.
            val lp = LinearLayoutCompat.LayoutParams(layoutParams)
            lp.height = getStatusBarHeight(this)
            layoutParams = lp
        }
    }

    private fun onCallClicked() {
        // A null value and a whitespace-only value both count as missing, through orEmpty followed
        // by isBlank.
        val isPhoneNumberEmpty = viewModel.value.getTelNumberField().liveValue.value.orEmpty().isBlank()

        if (isPhoneNumberEmpty) {
            showMissingPhoneNumberDialog()
        } else {
            pendingDialog.dispose()
            proceedToUserData()
        }
    }

    private fun proceedToUserData() {
        // Saving and finishing happen only when areAllFieldsNull returns true; otherwise the click
        // does nothing further.
        if (viewModel.value.areAllFieldsNull()) {
            userDataFragment.saveUserData()
            finishOnboardingFlow()
        }
    }

    private fun showMissingPhoneNumberDialog() {
        // Keeps a single dialog: the previous one is released before the new one is built.
        pendingDialog.dispose()

        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.galmenia_phone_number_missing_message)
            .setTitle(R.string.galmenia_phone_number_missing_title)
            .setCancelable(false)
            .setPositiveButton(R.string.galmenia_phone_number_missing_continue, ::onMissingNumberContinue)
            .setNeutralButton(R.string.galmenia_phone_number_missing_cancel, ::onMissingNumberCancel)

        // The result is kept so that later calls and onDestroyView can release this dialog.
        pendingDialog = dialog.showAsDisposable()
    }

    private fun onCallButtonClicked(context: RoadsideAssistanceFragment, clicked: View) {
        context.onCallClicked()
    }

    private fun onSecondaryButtonClicked(context: RoadsideAssistanceFragment, view: View) {
        context.onCallClicked()
    }

    private fun onMissingNumberContinue(dialog: DialogInterface, which: Int) {
        // Continue goes on without a number, through the same areAllFieldsNull check as the normal
        // path.
        proceedToUserData()
        dialog.dismiss()
    }

    private fun onMissingNumberCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        /**
         * Looks up the platform status_bar_height dimension by name; if the lookup returns 0,
         * getDimensionPixelSize throws Resources.NotFoundException.
         */
        private fun getStatusBarHeight(context: View): Int = context.run {
            val resourceId = resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android",
            )
            resources.getDimensionPixelSize(resourceId)
        }

        fun newInstance() = RoadsideAssistanceFragment()
    }
}
