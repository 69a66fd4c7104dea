/*
 * Animates an inner button's width between its laid-out width, a 32dp pill and zero, so the chip
 * can show a label, shrink, or collapse into a loading bar and hide. setState stores the new state
 * and builds three ValueAnimators the first time the chip has a nonzero width. It then runs one of
 * them forward or in reverse, depending on the old and new state. Each animator's listeners read
 * the state field when the animation starts and ends, to swap the label, block touches and show or
 * hide views. The state is saved and restored through SavedState, and restoring rebuilds the
 * animators.
 */
package de.renmeno.coreui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import app.ui.binding4.ChipButtonBinding
import de.renmeno.mobile.galmenia.R.styleable as StyleableRes
import app.ui.widget.setGone
import app.ui.widget.setInvisible
import app.ext.DimenUtils

/**
 * A chip button that can expand and shrink with an animation. It has three possible states:
 *
 *  - [State.STATE_STANDARD] When the button occupies default space in a layout and is clickable. A text
 *  label should be shown.
 *  - [State.STATE_SHRINKED] When the button is shrunk and is not clickable.
 *  - [State.STATE_LOADING] When the button has zero width and the view is gone.
 *
 *  Expanding and shrinking animations can be started using [setState].
 */
class AdacChipButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [State.STATE_SHRINKED, State.STATE_STANDARD, State.STATE_LOADING])
    annotation class State {
        companion object {
            const val STATE_SHRINKED = 0
            const val STATE_STANDARD = 1
            const val STATE_LOADING = 2
        }
    }

    /**
     * Inflated with the chip as parent, so binding.button and binding.loadingBar are children of
     * this FrameLayout.
     */
    private val binding: ChipButtonBinding = ChipButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setupAnimators runs with a nonzero width. A non-null value also tells
     * setupAnimators that all three animators are built.
     */
    private var shrinkAnimator: ValueAnimator? = null
    private var loadingAnimator: ValueAnimator? = null
    private var expandAnimator: ValueAnimator? = null

    @State
    private var state = State.STATE_STANDARD

    /**
     * Kept apart from the button's own text, because animations clear the button label and put
     * this value back when they end in STANDARD.
     */
    private var text: CharSequence? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, StyleableRes.AdacChipButton, defStyleAttr, 0)
        // During construction the width is still 0, so setupAnimators returns at once and this
        // call only stores the state.
        setState(ta.getInteger(StyleableRes.AdacChipButton_state, State.STATE_STANDARD))
        setText(ta.getString(StyleableRes.AdacChipButton_text))
        ta.recycle()

        clipChildren = false
        clipToPadding = false

        // The initial state follows the view's visibility
        state = if (visibility != View.VISIBLE) State.STATE_LOADING else State.STATE_STANDARD
    }

    companion object {
        /**
         * Reassigning layoutParams makes the button lay out again at the animated width on every
         * frame.
         */
        private fun updateWidth(button: AdacChipButton, valueAnimator: ValueAnimator) {
            val width = valueAnimator.animatedValue as Int
            val params = button.binding.button.layoutParams
            params.width = width
            button.binding.button.layoutParams = params
        }

        /**
         * Returning true consumes every touch event, so the button cannot be clicked while this
         * listener is set.
         */
        private fun consumeTouch(view: View?, event: MotionEvent?) = true
    }

    @State
    fun getState() = state

    /**
     * Needs a measured width, because shrinkAnimator and expandAnimator use the current width as
     * an endpoint. Callers may run it many times, since later calls return early.
     */
    private fun setupAnimators() {
        // Return if the view size is still zero or the animators are already set up
        if (width == 0 || shrinkAnimator != null) {
            return
        }

        val updateListener = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            updateWidth(this, valueAnimator)
        }

        // Forward runs STANDARD to SHRINKED and reverse runs SHRINKED to STANDARD. For example, at
        // width 300px and density 2, it animates 300 to 64px.
        shrinkAnimator = ValueAnimator.ofInt(width, DimenUtils.dpToPx(context, 32)).apply {
            duration = 200
            startDelay = 100
            addUpdateListener(updateListener)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                // After a reverse the state is STANDARD, so the label is restored and touches are
                // allowed again. After a forward run the state is SHRINKED and the button is
                // hidden.
                override fun onAnimationEnd(animation: Animator) {
                    binding.button.run {
                        when (state) {
                            State.STATE_STANDARD -> {
                                text = this@AdacChipButton.text
                                setOnTouchListener(null)
                            }

                            State.STATE_SHRINKED -> setInvisible(true)
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) {
                    // Receiver is the chip itself, because the listener object is not a View.
                    setGone(false)
                    binding.button.run {
                        text = null
                        when (state) {
                            // Forward run: touches are blocked for the whole shrink and while the
                            // chip stays shrunk.
                            State.STATE_SHRINKED -> setOnTouchListener { view, event ->
                                consumeTouch(view, event)
                            }

                            State.STATE_STANDARD -> setInvisible(false)
                        }
                    }
                }
            })
        }

        // Forward runs SHRINKED to LOADING, taking the 32dp pill to zero. Reverse runs LOADING to
        // SHRINKED.
        loadingAnimator = ValueAnimator.ofInt(DimenUtils.dpToPx(context, 32), 0).apply {
            duration = 200
            addUpdateListener(updateListener)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    when (state) {
                        State.STATE_SHRINKED -> binding.loadingBar.setInvisible(true)
                        State.STATE_LOADING -> setGone(true)
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) {
                    when (state) {
                        State.STATE_SHRINKED -> setGone(false)

                        State.STATE_LOADING -> binding.loadingBar.setInvisible(false)
                    }
                }
            })
        }

        // Forward runs LOADING to STANDARD, growing from 0 to the measured width. Reverse runs
        // STANDARD to LOADING.
        expandAnimator = ValueAnimator.ofInt(0, width).apply {
            duration = 200
            addUpdateListener(updateListener)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    when (state) {
                        State.STATE_STANDARD -> {
                            binding.button.text = text
                            binding.button.setOnTouchListener(null)
                        }

                        else -> setGone(state == State.STATE_LOADING)
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) {
                    setGone(false)
                    binding.button.text = null
                    binding.button.setOnTouchListener { view, event -> consumeTouch(view, event) }
                }
            })
        }

        // Set initial state
        when (state) {
            // A clone with zero duration and delay jumps straight to the end value. Because the
            // clone carries the same listeners, the label, touch handling and visibility match the
            // state without visible motion.
            State.STATE_STANDARD -> expandAnimator?.clone()
                ?.setDuration(0)
                ?.apply { startDelay = 0 }
                ?.start()

            State.STATE_SHRINKED -> shrinkAnimator?.clone()
                ?.setDuration(0)
                ?.apply { startDelay = 0 }
                ?.start()

            // No width animation is needed, because a LOADING chip is simply hidden.
            State.STATE_LOADING -> setGone(true)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val parcelable = super.onSaveInstanceState()
        val savedState = SavedState(parcelable)
        savedState.state = state
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast assumes the parcel came from onSaveInstanceState above.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        this.state = savedState.state
        // Does nothing if the chip has not been measured yet.
        setupAnimators()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Clicks go to the inner button. The touch listener set during animations consumes events
        // before they can become clicks.
        binding.button.setOnClickListener(listener)
    }

    /**
     * Invoke this method in order to animate button grow/shrink/show/hide.
     *
     * @param newState The new state.
     */
    fun setState(@State newState: Int) {
        val oldState = state
        // The state is assigned before any animator starts, so the listeners see the new state
        // when they start and end.
        state = newState

        setupAnimators()

        // Pairs not listed below, including setting the same state again, change only the stored
        // state.
        when {
            oldState == State.STATE_STANDARD && newState == State.STATE_SHRINKED -> shrinkAnimator?.start()

            oldState == State.STATE_SHRINKED && newState == State.STATE_STANDARD -> shrinkAnimator?.reverse()

            // Before the chip has a width there are no animators, so LOADING to STANDARD just
            // makes the chip visible so it can be measured.
            expandAnimator == null && oldState == State.STATE_LOADING && newState == State.STATE_STANDARD -> setGone(false)

            oldState == State.STATE_LOADING && newState == State.STATE_STANDARD -> expandAnimator?.start()

            oldState == State.STATE_STANDARD && newState == State.STATE_LOADING -> expandAnimator?.reverse()

            oldState == State.STATE_SHRINKED && newState == State.STATE_LOADING -> loadingAnimator?.start()

            oldState == State.STATE_LOADING && newState == State.STATE_SHRINKED -> loadingAnimator?.reverse()
        }
    }

    fun setText(@StringRes textResId: Int) {
        // In other states the label is only stored. An animation ending in STANDARD writes it to
        // the button.
        if (state == State.STATE_STANDARD) {
            binding.button.setText(textResId)
        }
        text = context.getText(textResId)
    }

    fun setText(text: CharSequence?) {
        if (state == State.STATE_STANDARD) {
            binding.button.text = text
        }
        this.text = text
    }

    /**
     * Carries the chip's state across view-state save and restore, on top of the superclass state.
     */
    private class SavedState : BaseSavedState {
        var state = State.STATE_STANDARD

        constructor(source: Parcel) : super(source) {
            // Must be read in the same order it is written in writeToParcel: first the superclass
            // data, then this int.
            state = source.readInt()
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(state)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
