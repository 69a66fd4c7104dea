/*
 * Switches a screen between two layouts driven by a Material bottom sheet. Collapsing the sheet
 * shows the card between its margin guides, with the toolbar visible and fullscreen off. Hiding
 * the sheet stretches the card to the bottom of its parent, shows the close button, lifts the
 * toolbar and status bar background above the top edge and turns fullscreen on. show and hide each
 * set the sheet state, start one shared short ChangeBounds transition, apply both constraint
 * layouts, move the lifecycle holder between STARTED and RESUMED, then flip the fullscreen flag. A
 * sheet callback also calls hide when the sheet settles downward past its collapsed position.
 */
package membership

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.lifecycle.Lifecycle
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import util.LifecycleOwnerHolder
import androidx.transition.ChangeBounds
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.R.id as ViewIds

internal class BottomSheetCardReveal(
    private val activity: Activity,
    private val cardConstraintLayout: ConstraintLayout,
    private val toolbarConstraintLayout: ConstraintLayout,
    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>,
    private val cardRevealLifecycleOwner: LifecycleOwnerHolder
) : CardReveal {

    /**
     * Set by onSlide on the first settling frame and cleared by onStateChanged once the sheet
     * rests, so hide runs at most once per settle.
     */
    private var animating = false

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // Offset seen on the previous onSlide call; null after a resting state, so the first frame
        // of a new movement has a delta of 0.
        private var previousOffset: Float? = null

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val state = bottomSheetBehavior.state
            // Example: a previous offset of 0.1 and a current one of -0.05 give a delta of -0.15,
            // a downward move below the collapsed point.
            val offsetDelta = previousOffset?.let {
                slideOffset - it
            } ?: 0F
            // Every settle sets animating, even when the branch below does not match, so an upward
            // settle is also ignored until the sheet rests.
            if (!animating && state == BottomSheetBehavior.STATE_SETTLING) {
                animating = true

                // Sheet settling downwards below its collapsed position reveals the card.
                when {
                    offsetDelta < 0 && slideOffset < 0 -> {
                        hide()
                    }
                }
            }
            previousOffset = slideOffset
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_HIDDEN -> {
                    // Only resting states reset tracking; DRAGGING and SETTLING keep the flag and
                    // the last offset.
                    animating = false
                    previousOffset = null
                }
            }
        }
    }

    /**
     * Shared by show and hide. The sheet and its children are excluded, so only the card and
     * toolbar bounds animate, over 100 ms, while the behavior moves the sheet itself.
     */
    private val transition = ChangeBounds().apply {
        duration = 100L
        interpolator = AccelerateInterpolator()
        excludeTarget(ViewIds.bottomSheet, true)
        excludeChildren(ViewIds.bottomSheet, true)
    }

    private var backgroundColor: Int = -1

    init {
        // Registered at construction, so a downward settle can trigger hide before show or hide is
        // ever called.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        backgroundColor = activity.resources.getColor(R.color.membership_dialog_background)
    }

    /**
     * clone copies the current constraints, so only the card's vertical anchors and the close
     * button's visibility change.
     */
    private fun applyShownCardLayout() {
        ConstraintSet().apply {
            clone(cardConstraintLayout)
            connect(ViewIds.cardContainer, TOP, ViewIds.cardTopMargin, BOTTOM)
            connect(ViewIds.cardContainer, BOTTOM, ViewIds.bottomMarginBalance, BOTTOM)
            setVisibility(ViewIds.uiCloseButton, View.INVISIBLE)
        }.applyTo(cardConstraintLayout)
    }

    /**
     * Clears just the fullscreen bit and keeps every other system UI flag as it was.
     */
    private fun disableFullscreen() {
        activity.window.decorView.apply {
            systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
        }
    }

    /**
     * The status bar background's bottom is pinned to the parent's top and the toolbar hangs from
     * it, which places both above the visible area.
     */
    private fun applyHiddenToolbarLayout() {
        ConstraintSet().apply {
            clone(toolbarConstraintLayout)
            connect(ViewIds.toolbar, BOTTOM, ViewIds.statusBarBackground, BOTTOM)
            clear(ViewIds.toolbar, TOP)
            clear(ViewIds.statusBarBackground, TOP)
            connect(ViewIds.statusBarBackground, BOTTOM, PARENT_ID, TOP)
        }.applyTo(toolbarConstraintLayout)
    }

    /**
     * Mirror of applyHiddenToolbarLayout: the status bar background hangs from the parent's top
     * and the toolbar sits below it.
     */
    private fun applyShownToolbarLayout() {
        ConstraintSet().apply {
            clone(toolbarConstraintLayout)
            clear(ViewIds.toolbar, BOTTOM)
            connect(ViewIds.toolbar, TOP, ViewIds.statusBarBackground, BOTTOM)
            clear(ViewIds.statusBarBackground, BOTTOM)
            connect(ViewIds.statusBarBackground, TOP, PARENT_ID, TOP)
        }.applyTo(toolbarConstraintLayout)
    }

    private fun enableFullscreen() {
        activity.window.decorView.apply {
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * The close button is made visible and pinned to the parent's top while the card fills down to
     * the parent's bottom.
     */
    private fun applyHiddenCardLayout() {
        ConstraintSet().apply {
            clone(cardConstraintLayout)
            connect(ViewIds.cardContainer, TOP, ViewIds.internalMarginBalance, TOP)
            connect(ViewIds.cardContainer, BOTTOM, PARENT_ID, BOTTOM)
            setVisibility(ViewIds.uiCloseButton, View.VISIBLE)
            connect(ViewIds.uiCloseButton, TOP, PARENT_ID, TOP)
        }.applyTo(cardConstraintLayout)
    }

    /**
     * beginDelayedTransition has to run before the apply calls, so it records the old bounds and
     * animates to the new ones. The cast assumes the card layout has a ViewGroup parent.
     */
    override fun hide() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        TransitionManager.beginDelayedTransition(
            cardConstraintLayout.parent as ViewGroup,
            transition
        )
        applyHiddenCardLayout()
        applyHiddenToolbarLayout()
        cardRevealLifecycleOwner.setState(Lifecycle.State.RESUMED)
        enableFullscreen()
    }

    /**
     * Exact reverse of hide: the sheet collapses rather than hides, and the lifecycle drops back
     * to STARTED.
     */
    override fun show() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        TransitionManager.beginDelayedTransition(
            cardConstraintLayout.parent as ViewGroup,
            transition
        )
        applyShownCardLayout()
        applyShownToolbarLayout()
        cardRevealLifecycleOwner.setState(Lifecycle.State.STARTED)
        disableFullscreen()
    }

    /**
     * Returns true only when this call opened the sheet. From HIDDEN, DRAGGING or SETTLING it
     * calls show and returns true; from EXPANDED or COLLAPSED it returns false.
     */
    override fun toggle(): Boolean {
        val isOpen = (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
                || bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED)
        // Only brings the sheet back; an already open sheet is left as it is.
        if (!isOpen) {
            show()
        }
        return !isOpen
    }
}
