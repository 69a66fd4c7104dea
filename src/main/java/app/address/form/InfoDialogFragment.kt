/*
 * Base dialog whose subclasses supply resource ids for its icons, texts and buttons. It inflates
 * the message layout, fills it from those ids and forwards each button tap, the back press and
 * dismissal to an optional listener. The caller assigns the listener. Button taps do not close the
 * dialog themselves, so closing it is left to the listener.
 */
package app.address.form

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.DialogMessageBinding
import de.renmeno.mobile.galmenia.R

abstract class InfoDialogFragment(
    private val bigIconResource: Int,
    private val smallIconResource: Int,
    private val titleTextResource: Int,
    private val messageTextResource: Int,
    private val bigButtonTextResource: Int,
    private val secondaryButtonTextResource: Int,
    private val smallButtonTextResource: Int
) : DialogFragment() {
    interface InfoDialogListener {
        fun onDismiss()
        fun onPrimary()
        fun onSecondary()
        fun onSmall()
        fun onBackPressed()
    }

    init {
        // Set in the constructor, so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CoreUiDialog)
    }

    var listener: InfoDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Subclassed only to report back presses; super runs first, so the default back handling
        // happens before the listener is told.
        return object : Dialog(requireContext(), R.style.CoreUiDialog) {
            override fun onBackPressed() {
                super.onBackPressed()
                listener?.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        with(DialogMessageBinding.inflate(inflater, container, false)) {
            // The big icon and the small button are always filled; only the secondary button can
            // be hidden.
            mapDialogIcon.setImageResource(bigIconResource)
            mapDialogTitle.setText(titleTextResource)
            mapDialogMessage.setText(messageTextResource)
            mapDialogButton.apply {
                setText(bigButtonTextResource)
                setOnClickListener {
                    listener?.onPrimary()
                }
            }
            // A resource id of 0 hides the secondary button.
            if (secondaryButtonTextResource != 0) {
                mapDialogButtonSecondary.apply {
                    visibility = View.VISIBLE
                    setOnClickListener { view ->
                        listener?.onSecondary()
                    }
                    setText(secondaryButtonTextResource)
                }
            } else {
                mapDialogButtonSecondary.visibility = View.GONE
            }
            mapDialogButtonSmall.apply {
                // Puts the icon at the start side, which flips in right-to-left layouts, sized to
                // its intrinsic bounds.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(root.context, smallIconResource), null, null, null
                )
                setOnClickListener {
                    listener?.onSmall()
                }
                setText(smallButtonTextResource)
            }
            // The root becomes the fragment's view; the binding itself is not kept, so views are
            // reached only through these listeners.
            root
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener hears of dismissal after the DialogFragment's own handling has run.
        listener?.onDismiss()
    }
}
