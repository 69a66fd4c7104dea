/*
 * Shows the selected adapter row, or an optional placeholder layout, inside a custom ViewGroup and
 * opens a bottom-sheet picker when tapped. The row view comes from the adapter's getView and is
 * measured, laid out and drawn by hand, because it is not added as a child. A dropdown arrow, or a
 * lock icon when disabled, is painted over it in the foreground. selectPosition updates
 * selectedView and selectedIndex together, and replacing the adapter resets both to the empty
 * state.
 */
package de.renmeno.coreui

import android.content.Context
import android.content.res.TypedArray
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import widget.R

/**
 * Must be created with a FragmentActivity context: init casts the context to it to get the support
 * fragment manager that shows the picker.
 */
class BottomSheetSpinner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * The callbacks have empty defaults, so callers override only what they need; onItemSelected
     * receives the requested index even when it was out of range.
     */
    interface SpinnerListener {
        fun onOpen() {}

        fun onDismiss() {}

        fun onItemSelected(position: Int) {}
    }

    /**
     * Index of the shown row in the adapter, or INVALID_POSITION (-1) while the empty view is
     * shown.
     */
    private var selectedIndex: Int = INVALID_POSITION

    private var iconEnabled: Boolean = true

    private val spinnerIcon: Drawable?

    private val fragmentManager: FragmentManager?

    private val emptyView: View?

    private var disabledIcon: Drawable?

    var fragment: Fragment? = null

    private var dialog: BottomSheetPicker? = null

    private var iconMargin: Int = 0

    private var hintText: CharSequence? = null

    var headerText: CharSequence? = null

    var requestCode: Int = 0

    var searchActive: Boolean = false
    var onSearch: (str: String) -> Unit = {}

    var onReloadData: () -> Unit = {}

    var onResetData: () -> Unit = {}

    internal val emptyDropDownView: View?

    var spinnerListener: SpinnerListener? = null

    private var showHintOnEmptyView: Boolean = false
    private var showCustomHint: Boolean = false

    /**
     * A data change only re-measures and redraws; the selected row view is not rebuilt, so it
     * keeps its old content until the next selection.
     */
    private val adapterObserver: DataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            super.onChanged()
            this@BottomSheetSpinner.requestLayout()
            this@BottomSheetSpinner.invalidate()
        }
    }

    /**
     * With showCustomHint on, the stored hint is cleared on every assignment, so no hint reaches
     * later views; otherwise a TextInputLayout gets hintText, and the empty view gets it only when
     * showHintOnEmptyView is set.
     */
    private var selectedView: View? = null
        set(selectedView) {
            field = selectedView

            if (showCustomHint) {
                hintText = null
            }

            if (selectedView != emptyView || showHintOnEmptyView) {// Don't change hint on empty
                if (selectedView is TextInputLayout && hintText != null) {
                    selectedView.hint = hintText
                }
            }

            requestLayout()

            invalidate()
        }

    /**
     * The observer is removed from the old adapter first so that adapter stops relaying out this
     * view; an open picker is dismissed because it was built for the old data.
     */
    var adapter: BaseAdapter? = null
        set(value) {
            if (field != null) {
                field!!.unregisterDataSetObserver(adapterObserver)
            }

            field = value

            field?.registerDataSetObserver(adapterObserver)

            dialog?.dismiss()

            requestLayout()

            invalidate()

            // The displayed view and selectedIndex are both reset.
            selectedView = emptyView
            selectedIndex = INVALID_POSITION
        }

    /**
     * Returns the item at selectedIndex only when that index is below the current count; with 3
     * items and selectedIndex 5 or -1, the result is null.
     */
    var selectedItem: Any?
        get() {
            val adapter: BaseAdapter? = this@BottomSheetSpinner.adapter

            for (i in 0 until (adapter?.count ?: 0)) {
                if (i == selectedIndex) {
                    return adapter?.getItem(i)
                }
            }

            return null
        }
        set(value) {
            val adapter: BaseAdapter? = this@BottomSheetSpinner.adapter

            val count = adapter?.count ?: 0
            if (count > 0) {

                for (i in 0 until count) {

                    if (adapter?.getItem(i) == value) {

                        this@BottomSheetSpinner.selectPosition(i, true)

                    }

                }

            }
        }

    init {

        // A ViewGroup skips onDraw by default; without this call the selected row would never be
        // painted.
        this.setWillNotDraw(false)

        val li = LayoutInflater.from(context)
        this.spinnerIcon = ContextCompat.getDrawable(context, R.drawable.adac_spinner)?.also { drawable ->
            DrawableCompat.setTint(
                drawable, ContextCompat.getColor(
                    context, R.color.tint_daynight_icon
                )
            )
        }
        this.disabledIcon = ContextCompat.getDrawable(context, R.drawable.ic_lock_black_tertiary)?.also { drawable ->
            DrawableCompat.setTint(
                drawable, ContextCompat.getColor(
                    context, R.color.tint_daynight_icon
                )
            )
        }
        val activity: FragmentActivity = context as FragmentActivity
        this.fragmentManager = activity.getSupportFragmentManager()
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BottomSheetSpinner)
        this.iconMargin = typedArray.getDimensionPixelSize(
            R.styleable.BottomSheetSpinner_spinner_icon_margin,
            activity.getResources().getDimensionPixelSize(
                R.dimen.bottom_sheet_spinner_icon_margin
            )
        )
        this.iconEnabled =
            typedArray.getBoolean(R.styleable.BottomSheetSpinner_spinner_icon_enabled, true)
        val resourceId: Int =
            typedArray.getResourceId(R.styleable.BottomSheetSpinner_empty_layout, -1)
        val resourceId2: Int =
            typedArray.getResourceId(R.styleable.BottomSheetSpinner_empty_dropdown_layout, -1)
        this.hintText = typedArray.getText(R.styleable.BottomSheetSpinner_hintText)
        this.headerText = typedArray.getText(R.styleable.BottomSheetSpinner_headerText)
        this.searchActive = typedArray.getBoolean(R.styleable.BottomSheetSpinner_searchActive, false)
        // A layout id of 0 or the -1 default leaves the view null, so in the empty state only the
        // icon is drawn.
        this.emptyView = if (resourceId > 0) li.inflate(resourceId, this, false) else null
        this.emptyDropDownView = if (resourceId2 > 0) li.inflate(resourceId2, this, false) else null
        this.showHintOnEmptyView =
            typedArray.getBoolean(R.styleable.BottomSheetSpinner_showHintOnEmptyView, false)
        this.showCustomHint =
            typedArray.getBoolean(R.styleable.BottomSheetSpinner_showCustomHint, false)
        this.selectedView = this.emptyView
        this.setEnabled(
            typedArray.getBoolean(
                R.styleable.BottomSheetSpinner_android_enabled,
                true
            )
        )
        typedArray.recycle()
    }

    /**
     * Only one picker is kept at a time. The previous one is dismissed, and then a new one is
     * created, aimed at fragment with requestCode, and shown.
     */
    private fun openDialogOnClick(spinner: BottomSheetSpinner, view: View) {
        spinner.dialog?.dismiss()
        spinner.spinnerListener?.onOpen()

        val picker = BottomSheetPicker.create(spinner)
        picker.setTargetFragment(spinner.fragment, spinner.requestCode)
        picker.show(spinner.fragmentManager!!, null)

        spinner.dialog = picker
    }

    /**
     * A null adapter or an index outside 0 until count falls back to the empty view and -1; for
     * example, selectPosition(7) on 3 items shows emptyView but still reports 7 unless
     * suppressCallback is true.
     */
    public fun selectPosition(index: Int, suppressCallback: Boolean = false) {

        val adapter: BaseAdapter? = this.adapter

        if (index >= 0 && adapter != null && index < adapter.count) {
            this.selectedView = adapter.getView(index, null, this)
            this.selectedIndex = index
        } else {
            this.selectedView = this.emptyView
            this.selectedIndex = INVALID_POSITION
        }

        if (!suppressCallback) {
            spinnerListener?.onItemSelected(index)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        this.selectedView?.draw(canvas)
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)

        if (this.isEnabled) {
            if (this.iconEnabled) {
                // The arrow drawable is stretched over the full height and the width minus
                // iconMargin; width 300 and margin 16 give bounds 0..284.
                this.spinnerIcon?.setBounds(0, 0, this.getWidth() - this.iconMargin, this.getHeight()
                )
                this.spinnerIcon?.draw(canvas)
            }
        } else {
            val drawable: Drawable? = this.disabledIcon

            if (drawable != null) {
                val intrinsicWidth: Int = drawable.intrinsicWidth

                val intrinsicHeight: Int = drawable.intrinsicHeight

                // Centres the lock vertically: a height of 56 with a 24 px icon gives a top of 16
                // and bounds 16..40.
                val calBottom: Int = (this.getHeight() - intrinsicHeight) / 2
                val calLeft: Int = this.getWidth() - iconMargin - intrinsicHeight

                drawable.setBounds(
                    calLeft, calBottom, intrinsicWidth + calLeft, intrinsicHeight + calBottom
                )

                drawable.draw(canvas)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        this.selectedView?.layout(l, t, r, b)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        this.selectedView?.let { view ->
            var mode = MeasureSpec.UNSPECIFIED

            // Only a MATCH_PARENT row is forced to the height measured by super; otherwise the row
            // picks its own height, and this view adopts the row's measured size.
            if (view.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                mode = MeasureSpec.EXACTLY
            }

            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), mode))

            setMeasuredDimension(view.measuredWidth, view.measuredHeight)
        }
    }

    /**
     * Enabling attaches the click listener that opens the picker, and disabling removes it; the
     * redraw swaps the arrow for the lock, or back.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (enabled) {
            this.setOnClickListener { view: View ->
                this.openDialogOnClick(this, view)
            }
        } else {
            this.setOnClickListener(null)
        }
        this.invalidate()
    }

    companion object {
        private const val INVALID_POSITION = -1
    }
}
