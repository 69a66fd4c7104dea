/*
 * Shows a rating-or-feedback prompt with two buttons, each of which opens a confirmation dialog.
 * Either button first asks a Refreshable parent to refresh and marks the prompt as interacted
 * through the view model, then opens its dialog. Only the yes buttons of the dialogs submit
 * anything. Each dialog is kept as a Disposable, so its own buttons can close it and opening it
 * again replaces it.
 */
package rating

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.binding.FragmentRatingOrFeedbackBinding
import app.ext.showAsDisposable
import app.home.Refreshable
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.galmenia.R
import io.reactivex.disposables.Disposables

class RatingFeedbackFragment : BaseBindingDaggerFragment<FragmentRatingOrFeedbackBinding>() {

    /**
     * This must be assigned before onViewCreated runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ratingOrFeedbackViewModel: RatingOrFeedbackViewModel

    /**
     * These start as already-disposed handles, so the first dispose call in a show method does
     * nothing.
     */
    private var ratingDialog = Disposables.disposed()
    private var feedbackDialog = Disposables.disposed()

    companion object {
        fun newInstance() = RatingFeedbackFragment()
    }

    /**
     * The refresh is skipped when there is no parent or the parent is not Refreshable; marking as
     * shown happens either way.
     */
    private fun dismissAndMarkShown() {
        (parentFragment as? Refreshable)?.refresh()
        ratingOrFeedbackViewModel.markRatingShown()
    }

    private fun onRatingClick(view: View) {
        dismissAndMarkShown()
        showRatingDialog()
    }

    private fun onFeedbackClick(view: View) {
        dismissAndMarkShown()
        showFeedbackDialog()
    }

    private fun showFeedbackDialog() {
        // Disposing any earlier handle keeps at most one feedback dialog tracked before a new one
        // replaces it.
        feedbackDialog.dispose()
        // This dialog is not cancelable, so it closes only through its yes or no button.
        feedbackDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.galmenia_active_request_title_label_feedback_dialog)
            .setCancelable(false)
            .setMessage(R.string.galmenia_active_request_label_feedback_dialog)
            .setPositiveButton(R.string.galmenia_active_request_button_text_feedback_dialog_yes) { dialog, which ->
                onFeedbackYes(
                    dialog,
                    which
                )
            }
            .setNegativeButton(R.string.galmenia_active_request_button_text_feedback_dialog_no) { dialog, which ->
                onFeedbackNo(
                    dialog,
                    which
                )
            }
            .showAsDisposable()
    }

    private fun onFeedbackYes(dialog: DialogInterface, which: Int) {
        // This submits before closing, unlike onRatingYes, which closes first.
        ratingOrFeedbackViewModel.submitPositiveFeedback()
        feedbackDialog.dispose()
    }

    private fun onFeedbackNo(dialog: DialogInterface, which: Int) {
        feedbackDialog.dispose()
    }

    private fun showRatingDialog() {
        ratingDialog.dispose()
        // Unlike the feedback dialog, this one stays cancelable, so a back press or a tap outside
        // can close it without either handler running.
        ratingDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.galmenia_active_request_title_label_rating_dialog)
            .setMessage(R.string.galmenia_active_request_label_rating_dialog_android)
            .setPositiveButton(R.string.galmenia_active_request_button_text_rate_message_yes) { dialog, which ->
                onRatingYes(
                    dialog,
                    which
                )
            }
            .setNegativeButton(R.string.galmenia_active_request_button_text_rate_message_no) { dialog, which ->
                onRatingNo(
                    dialog,
                    which
                )
            }
            .showAsDisposable()
    }

    private fun onRatingYes(dialog: DialogInterface, which: Int) {
        ratingDialog.dispose()
        ratingOrFeedbackViewModel.submitPositiveRating()
    }

    private fun onRatingNo(dialog: DialogInterface, which: Int) {
        ratingDialog.dispose()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentRatingOrFeedbackBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view clears the interacted flag, so the prompt counts as not interacted until a
        // button is tapped.
        ratingOrFeedbackViewModel.resetShownState()

        binding.uiButtonPositive.setOnClickListener { onRatingClick(it) }
        binding.uiButtonNegative.setOnClickListener { onFeedbackClick(it) }
    }
}
