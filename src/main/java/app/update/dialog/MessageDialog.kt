/*
 * Renders a styled message dialog from resource ids given by subclasses, and lets an optional
 * DialogTextProvider argument override each text. onCreateView resolves the title, message and
 * button labels, shows only the buttons that get a label, and sends their clicks to a
 * DialogListener found among the parent fragments or the activity. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.update.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ext.optionalArgument
import app.ui.binding4.DialogCustomBinding
import de.renmeno.mobile.galmenia.R.style as StyleRes
import app.ui.widget.setImageResourceOrGone

@Suppress("MemberVisibilityCanBePrivate")
abstract class MessageDialog(

    private val bigIconResource: Int?,

    private val titleTextResource: Int,

    private val messageTextResource: Int,

    private val positiveButtonTextResource: Int?,

    private val negativeButtonTextResource: Int?,

    private val displayTrackingPageName: String? = null,

    private val positiveTrackingAction: String? = null
) : DialogFragment() {

    companion object

    /**
     * Read from the "TEXT_PROVIDER_ARG" key that the subclasses' show functions fill; it is used
     * with ?., so every text falls back to the constructor resources when there is no provider.
     */
    private val textProvider by optionalArgument<DialogTextProvider>("TEXT_PROVIDER_ARG")

    private var binding: DialogCustomBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window, because binding is null there.
     */
    val nonNullBinding get() = binding!!

    init {
        super.setStyle(STYLE_NORMAL, StyleRes.CoreUiDialog)
    }

    // The nearest parent fragment implementing the listener, otherwise the hosting activity
    open val listener: DialogListener
        get() = generateSequence<Fragment>(this) { it.parentFragment }
            .filterIsInstance<DialogListener>()
            .firstOrNull()
            ?: requireActivity() as? DialogListener
            ?: throw NullPointerException("No listener provided")

    val iconView: ImageView get() = nonNullBinding.adacDialogIcon

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogCustomBinding.inflate(
            inflater, container, false
        ).apply {
            adacDialogIcon.setImageResourceOrGone(bigIconResource)

            val context = inflater.context
            // The provider's title and message are never null, so the resource fallback applies
            // only when no provider exists.
            val title = textProvider?.getTitle(context) ?: getString(titleTextResource)
            val message = textProvider?.getMessage(context) ?: getString(messageTextResource)
            // Provider button labels may be null, and then the resource id decides; a null id
            // leaves that button's visibility untouched. For example, ForcedUpdateDialog with a
            // DialogText gets a null negative text and a null id, so no negative label is set.
            val positiveText = textProvider?.getPositiveText(context) ?: positiveButtonTextResource?.let { getString(it) }
            val negativeText = textProvider?.getNegativeText(context) ?: negativeButtonTextResource?.let {
                getString(it)
            }

            this.adacDialogTitle.setText(title)
            this.adacDialogMessage.setText(message)

            // Visibility is changed only when a label exists; otherwise the button keeps whatever
            // the layout declares.
            if (positiveText != null) {
                this.adacDialogButtonPositive.visibility = View.VISIBLE
                this.adacDialogButtonPositive.text = positiveText
                this.adacDialogButtonPositive.setOnClickListener {
                    onPositiveClick(it)
                }
            }

            if (negativeText != null) {
                this.adacDialogButtonNegative.visibility = View.VISIBLE
                this.adacDialogButtonNegative.text = negativeText
                this.adacDialogButtonNegative.setOnClickListener {
                    onNegativeClick(it)
                }
            }

            this.adacDialogButtonNegative.clipToOutline = true
            this.adacDialogButtonPositive.clipToOutline = true
        }

        return nonNullBinding.root
    }


    private fun onPositiveClick(view: View) {
        if (positiveTrackingAction != null) {
        }
        // The listener is looked up at click time, so when no listener exists the
        // NullPointerException surfaces only when a button is pressed.
        listener.onPositiveClick(this)
    }

    private fun onNegativeClick(view: View) {
        listener.onNegativeClick(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not held while the fragment
        // lives on.
        this.binding = null
    }
}
