/*
 * Builds the confirmation screen from the DeleteAccountConfig argument and forwards each state
 * from viewModel.result to the parent fragment manager as a fragment result. A ViewAnimator
 * switches between ready and loading content, and failures open an error dialog held as a
 * Disposable. Cancel, close and dialog dismissal never remove the fragment; cancel and close only
 * report LoadState.Ready. viewModel must be assigned before onViewCreated, where it is first read.
 * parseResult is the counterpart that reads a result bundle back.
 */
package app.deleteaccount2

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.account.DeleteAccountViewModel
import app.deleteaccount.DeleteAccountConfig
import app.deleteaccount.DeleteAccountConfig.DisplayMode
import app.deleteaccount.IconSource
import app.deleteaccount.LoadState
import app.ext.argument
import app.ext.setImageResourceId
import app.ext.showAsDisposable
import app.ext.withArguments
import app.login.R
import app.provider.resolveText
import app.ui.binding.FragmentDeleteAccountBinding
import de.renmeno.base.BaseBindingDaggerFragment
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * The [DeleteAccountFragment] provides user interface elements to confirm the current user's request
 * to delete their profile. If the deletion fails, the fragment will show
 * an [AlertDialog] to inform about the occurred failure.
 *
 * The [DeleteAccountFragment] allows its own configuration through a [DeleteAccountConfig] object, that contains values to customize the
 * UI of the [DeleteAccountFragment].
 */
class DeleteAccountFragment : BaseBindingDaggerFragment<FragmentDeleteAccountBinding>() {

    /**
     * The [DeleteAccountConfig] passed in the arguments of this fragment
     */
    private val config by argument<DeleteAccountConfig>(DeleteAccountResult.KEY_CONFIG)

    /**
     * Holds the error dialog currently shown; it starts out already disposed, so disposing it
     * before any dialog exists does nothing.
     */
    private var disposables: Disposable = Disposables.disposed()

    /**
     * Provides access to the [DeleteAccountViewModel].
     */
    lateinit var viewModel: DeleteAccountViewModel

    /**
     * Like onCloseClick, this only reports LoadState.Ready through dismiss() and leaves the
     * fragment in place.
     */
    private fun onCancelClick(view: View) = dismiss()

    private fun onCloseClick(view: View) = dismiss()

    /**
     * Progress and outcome of the deletion arrive through viewModel.result, observed in
     * onViewCreated.
     */
    private fun onDeleteClick(view: View) = viewModel.deleteUserAccount()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching, because the fragment framework attaches the returned root to
        // the container.
        _binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(config) {
            with(binding.headline) {
                gravity = displayMode.gravity
            }
            // StartAligned shows the close button and hides the icon and its spacers, Centered
            // does the reverse, and any other mode hides both.
            with(binding.closeButton) {
                isVisible = displayMode is DisplayMode.StartAligned
            }
            with(binding.iconSpaceAbove) {
                isVisible = displayMode is DisplayMode.Centered
            }
            with(binding.icon) {
                isVisible = displayMode is DisplayMode.Centered
            }
            // Must run after the icon's visibility is set; an icon source that is not Resources
            // leaves the image as inflated.
            with(binding.icon) {
                if (isVisible && icon is IconSource.Resources) {
                    setImageResourceId(icon.resId)
                }
            }
            with(binding.iconSpaceBelow) {
                isVisible = displayMode is DisplayMode.Centered
            }
            with(binding.headline) {
                // Each text comes from the config and is resolved against the current context, so
                // it can be a string resource id.
                text = headline.resolveText(requireContext())
            }
            with(binding.deleteAccountBody) {
                text = body.resolveText(requireContext())
            }
            with(binding.cancelButton) {
                text = cancelButton.resolveText(requireContext())
            }
            with(binding.continueButton) {
                text = confirmButton.resolveText(requireContext())
            }
        }
        // Bound to viewLifecycleOwner so it stops with the view; Loading shows animator child 1
        // and every other state shows child 0.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            binding.animator.displayedChild = when (result) {
                is LoadState.Loading -> ANIMATOR_POSITION_LOADING
                else -> ANIMATOR_POSITION_READY
            }
            // Every state, including Loading and failures, goes to the parent before any dialog is
            // shown.
            sendResult(result)
            // Only the two failure kinds open a dialog; any other state returns here without one.
            when (result) {
                is LoadState.Failure.NoDataFailure -> showNoInternetDialog()
                is LoadState.Failure.GenericFailure -> showCommonErrorDialog()
                else -> return@observe
            }
        }
        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.continueButton.setOnClickListener(::onDeleteClick)
    }

    override fun onDestroyView() {
        // Releases the disposable of any error dialog still held before the view is torn down.
        disposables.dispose()
        super.onDestroyView()
    }

    /**
     * Types and functions for handling the results of the [DeleteAccountFragment]
     */
    class DeleteAccountResult {

        companion object DeleteAccountResultParser {

            /**
             * Shared prefix for the argument key and both result keys, keeping them apart from
             * other bundle keys.
             */
            private const val KEYPREFIX = "de.renmeno.mobile.logincomponent.ui.deleteaccount.DeleteAccountFragment::"

            internal const val KEY_CONFIG = "${KEYPREFIX}CONFIG"
            internal const val KEY_RESULT = "${KEYPREFIX}RESULT_KEY"
            internal const val KEY_RESULT_OBJECT = "${KEYPREFIX}RESULT_OBJECT_KEY"

            /**
             * Uses the first key whose value is a LoadState, falling back to KEY_RESULT_OBJECT; a
             * bundle built by sendResult holds only that key, and getParcelable yields null when
             * the key is empty.
             */
            fun parseResult(bundle: Bundle): LoadState? = (bundle.keySet().firstOrNull { key -> bundle[key] is LoadState } ?: KEY_RESULT_OBJECT).let(bundle::getParcelable)
        }
    }

    /**
     * Reports LoadState.Ready as the outcome when the user backs out.
     */
    private fun dismiss() = sendResult(LoadState.Ready)

    /**
     * Sends the [LoadState] as fragment result to the parent fragment manager.
     */
    private fun sendResult(result: LoadState) {
        // Sent under KEY_RESULT with the state under KEY_RESULT_OBJECT; a result not yet delivered
        // is replaced by the next one.
        parentFragmentManager.setFragmentResult(
            DeleteAccountResult.KEY_RESULT,
            Bundle().apply { putParcelable(DeleteAccountResult.KEY_RESULT_OBJECT, result) }
        )
    }

    private fun showCommonErrorDialog() = showErrorDialog(
        R.string.login_account_delete_common_error_title,
        R.string.login_account_delete_common_error_message,
        R.string.login_account_delete_common_error_ok
    )

    private fun showNoInternetDialog() = showErrorDialog(
        R.string.login_account_delete_no_internet_title,
        R.string.login_account_delete_no_internet_message,
        R.string.login_account_delete_no_internet_ok
    )

    private fun showErrorDialog(title: Int, message: Int, ok: Int) {
        // Disposing the old dialog first means that when a second failure arrives, its dialog
        // replaces the first and only one is held.
        disposables.dispose()
        disposables = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(ok, ::dismissErrorDialog)
            .showAsDisposable()
    }

    /**
     * Only closes the dialog; the fragment stays until cancel or close sends a result.
     */
    private fun dismissErrorDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object DeleteAccountFragmentFactory {

        /**
         * Child indexes of binding.animator for the ready and loading states.
         */
        private const val ANIMATOR_POSITION_READY = 0
        private const val ANIMATOR_POSITION_LOADING = 1

        /**
         * Centered layout with the built-in confirmation texts, used by newInstanceWithDefaults.
         */
        val defaultConfig = DeleteAccountConfig {
            setHeadline {
                setResId(R.string.login_account_delete_confirmation_title)
            }
            setBody {
                setResId(R.string.login_account_delete_confirmation_body)
            }
            setCancelButton {
                setResId(R.string.login_account_delete_confirmation_button_cancel)
            }
            setConfirmButton {
                setResId(R.string.login_account_delete_confirmation_button_delete)
            }
            setDisplayMode(DeleteAccountConfig.DisplayMode.Centered)
        }

        /**
         * Same texts as defaultConfig, but StartAligned, which shows the close button instead of
         * the icon.
         */
        private val closeableConfig = defaultConfig.copy(
            displayMode = DeleteAccountConfig.DisplayMode.StartAligned
        )

        /**
         * Stores config under KEY_CONFIG, where the config delegate reads it in onViewCreated.
         */
        fun newInstance(config: DeleteAccountConfig) = DeleteAccountFragment().withArguments(DeleteAccountResult.KEY_CONFIG to config)

        /**
         * This function allows to create a [DeleteAccountFragment] without any additional parameters.
         */
        fun newInstanceWithDefaults() = newInstance(defaultConfig)
    }
}
