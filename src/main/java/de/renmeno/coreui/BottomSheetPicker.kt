/*
 * Shows the items of a BottomSheetSpinner's adapter as a list of views in a bottom sheet and hands
 * a tap back to the spinner as a selected position. The picker is built through create, which
 * copies the spinner's adapter, header, search flag and empty-view presence into fields.
 * onCreateView fills the list and wires the close button, the search box and the spinner's reload
 * hook. populateLayout can run again later through onReloadData. Every close path ends in the
 * spinner's reset and dismiss callbacks.
 */
package de.renmeno.coreui

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SpinnerAdapter
import app.ui.binding4.UiBottomSheetDialogBinding
import app.ext.Logger
import app.ext.hideKeyboardInFragment
import app.ext.setVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetPicker : BottomSheetDialogFragment() {
    companion object {
        /**
         * The fields are set directly rather than through fragment arguments, so a fragment the
         * framework re-creates with the no-arg constructor has a null spinner.
         */
        fun create(spinner: BottomSheetSpinner): BottomSheetPicker {
            val bsd = BottomSheetPicker()
            bsd.spinner = spinner
            bsd.adapter = spinner.adapter
            bsd.hasEmptyView = spinner.emptyDropDownView != null
            bsd.headerText = spinner.headerText
            bsd.searchActive = spinner.searchActive
            return bsd
        }
    }

    private var spinner: BottomSheetSpinner? = null
    /**
     * False when the dialog is null or not a BottomSheetDialog, so the focus handler then never
     * tries to expand the sheet.
     */
    private val isNotExpanded: Boolean
        get() {
            val bottomSheetDialog = dialog as? BottomSheetDialog
            return bottomSheetDialog != null && bottomSheetDialog.behavior.state != BottomSheetBehavior.STATE_EXPANDED
        }
    private var hasEmptyView = false
    private var adapter: SpinnerAdapter? = null
    private var headerText: CharSequence? = null
    private var searchActive = false

    private var _binding: UiBottomSheetDialogBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding: UiBottomSheetDialogBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null spinner means create was not used, for example after re-creation, so there is
        // nothing to show and the sheet closes at once.
        if (spinner == null)
            dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = UiBottomSheetDialogBinding.inflate(inflater, container, false)
        populateLayout(binding.bottomSheetContent)
        binding.uiClose.setOnClickListener(::onResetClick)

        binding.uiHeaderContainer.setVisible(headerText != null)
        binding.uiHeader.text = headerText

        bindListeners(binding)
        return binding.root
    }

    private fun bindListeners(binding: UiBottomSheetDialogBinding) {
        binding.uiSearchBox.setVisible(searchActive)
        bindFocusListener(binding)
        binding.uiSearchBox.textChangeListener = { spinner?.onSearch?.invoke(it) }
        binding.uiSearchBox.enterPressedListener = { hideKeyboardInFragment(this.binding.root) }
        // Goes through _binding so that a reload arriving after the view was destroyed does
        // nothing.
        spinner?.onReloadData = { _binding?.let { populateLayout(it.bottomSheetContent) } }
    }

    private fun bindFocusListener(binding: UiBottomSheetDialogBinding) {
        binding.uiSearchBox.propagatedFocusChangeListener = { hasFocus ->
            Logger.d(
                this,
                "BottomSheetPicker ${dialog?.javaClass} $hasFocus $searchActive"
            )
            binding.uiBottomSpace.layoutParams =
                LinearLayout.LayoutParams(binding.uiBottomSpace.layoutParams).apply {
                    // A weight of 1 lets the bottom space take up the leftover height of the
                    // LinearLayout while search is active.
                    weight = if (searchActive) 1f else 0f
                }

            if (searchActive && hasFocus && isNotExpanded) {
                // Expand the sheet while the search box has focus
                (dialog as? BottomSheetDialog)?.run {
                    // Material's bottom sheet only applies expandedOffset when fit-to-contents is
                    // off, so this must come first; the sheet then expands to 100dp below the top.
                    behavior.isFitToContents = false
                    behavior.expandedOffset = (
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            100f,
                            resources.displayMetrics
                        ).toInt()
                    )
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

        }
    }

    override fun onDestroyView() {
        // The spinner's empty view is the same instance on every populate, so it must be detached
        // here; adding a view that still has a parent throws.
        binding.bottomSheetContent.removeAllViews()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Close button: resets the spinner's data, then dismisses and notifies the listener.
     */
    private fun onResetClick(view: View) {
        spinner?.onResetData?.invoke()
        dismiss()
        spinner?.spinnerListener?.onDismiss()
    }

    /**
     * Position -1 comes from the empty view and stands for no selection.
     */
    private fun selectItem(position: Int) {
        spinner?.selectPosition(position)
        dismiss()
    }

    private fun populateLayout(currentLayout: LinearLayout?) {
        // A local copy lets the null and count checks smart-cast the mutable property.
        val adapter = adapter

        // Remove old content
        val parent = currentLayout ?: binding.bottomSheetContent
        parent.removeAllViews()

        // The empty view clears the selection
        spinner?.emptyDropDownView?.also {
            // Added before the early return, so the empty view shows even when the adapter is null
            // or empty.
            it.setOnClickListener(::onDefaultClick)
            parent.addView(it)
        }

        if (adapter == null || adapter.count == 0)
            return

        // Add options to dialog
        val local = parent

        for (i in 0 until adapter.count) {
            val view = adapter.getDropDownView(i, null, local)

            // A view whose adapter already set a click listener keeps it and will not select or
            // dismiss through this picker.
            val isExternalListener = view.hasOnClickListeners()
            if (!isExternalListener) view.setOnClickListener { onItemClick(i, it) }

            parent.addView(view)
        }
    }

    private fun onDefaultClick(view: View) {
        selectItem(-1)
    }

    private fun onItemClick(position: Int, view: View) {
        selectItem(position)
    }

    /**
     * Runs on every dismissal, including the ones triggered by selectItem and onResetClick.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        spinner?.onResetData?.invoke()
        spinner?.spinnerListener?.onDismiss()
    }
}
