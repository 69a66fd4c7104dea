package de.renmeno.coreui.behaviors

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager

import app.ext.Logger
import de.renmeno.mobile.galmenia.R.styleable as StyleableRes

import java.lang.ref.WeakReference
import java.util.LinkedHashSet

import kotlin.math.abs
import kotlin.math.max

import com.google.android.material.R.styleable as MaterialStyleable
import com.google.android.material.bottomsheet.BottomSheetBehavior.State as BottomSheetState
import androidx.customview.view.AbsSavedState
import androidx.customview.widget.ViewDragHelper
import androidx.core.math.MathUtils

/**
 * An interaction behavior plugin for a child view of [CoordinatorLayout] to make it work as a
 * bottom sheet.
 */
@Keep
class AdacBottomSheetBehavior<V : View>
    : CoordinatorLayout.Behavior<V> {

    companion object {

        /**
         * Peek height value that makes the sheet compute its peek height automatically
         * at a 16:9 ratio keyline.
         */
        const val PEEK_HEIGHT_AUTO = -1

        /**
         * The bottom sheet is dragging.
         */
        const val STATE_DRAGGING = 1

        /**
         * The bottom sheet is settling.
         */
        const val STATE_SETTLING = 2

        /**
         * The bottom sheet is expanded.
         */
        const val STATE_EXPANDED = 3

        /**
         * The bottom sheet is collapsed.
         */
        const val STATE_COLLAPSED = 4

        /**
         * The bottom sheet is hidden.
         */
        const val STATE_HIDDEN = 5

        /**
         * The bottom sheet is at its initial (anchor) position.
         */
        const val STATE_INITIAL = 6


        /**
         * Fraction of the peek height that the projected top must lie beyond the collapsed offset
         * for shouldHide to return true.
         */
        private val HIDE_THRESHOLD = 0.5f

        /**
         * Scales the release velocity into a projected extra distance in shouldHide; for example
         * 2000 px/s adds 200 px to the current top.
         */
        private val HIDE_FRICTION = 0.1f

        /**
         * Multiple of the minimum fling velocity at or above which onNestedPreFling jumps two
         * steps, collapsed straight to expanded or expanded straight to collapsed.
         */
        const val EXTREME_FLING_VELOCITY_MULTIPLIER = 20

        /**
         * Magnitude in pixels of the last nested-scroll dy beyond which onStopNestedScroll prefers
         * expanded (upward) or collapsed (downward) over the anchor.
         */
        const val SCROLL_THRESHOLD = 100

        /**
         * Lower dy bound for a gentle upward scroll that settles at the anchor when the sheet is
         * still below it.
         */
        const val SCROLL_THRESHOLD_SMALL = 25

        /**
         * Seconds: in onViewReleased, when remaining distance divided by release velocity is below
         * this, the sheet travels to the end offset instead of the anchor; top 600, mMinOffset
         * 100, yvel -3000 gives 0.167 and therefore expanded.
         */
        const val DRAG_TIME_THRESHOLD = 0.2f


    }

    /**
     * Top offset of the anchor position, recomputed on each layout; equal to mMaxOffset when no
     * initial peek ratio is configured.
     */
    var anchorOffset = 0

    /**
     * While true, touch handling, nested scrolling, flings and setState all return early, so the
     * sheet stays where it is.
     */
    var blockDragging = false

    /**
     * Set when a gesture starts outside both the sheet and the scrolling child, or when the sheet
     * is not shown; the touch handlers then let that gesture pass until UP or CANCEL.
     */
    private var mIgnoreEvents: Boolean = false

    /**
     * Set by onNestedPreScroll during the current nested gesture; onStopNestedScroll snaps the
     * sheet only when it is set.
     */
    private var mNestedScrolled: Boolean = false

    /**
     * Nested-scrolling descendant found by findScrollingChild on each layout; only scrolls coming
     * from this view move the sheet.
     */
    internal var mNestedScrollingChildRef: WeakReference<View>? = null

    /**
     * Created once in onLayoutChild; the non-null assertions elsewhere rely on a layout having
     * happened.
     */
    internal var mViewDragHelper: ViewDragHelper? = null

    /**
     * True while a pointer that went down on the scrolling child is active; tryCaptureView then
     * refuses to capture so the content scrolls instead.
     */
    internal var mTouchingScrollingChild: Boolean = false

    /**
     * Obtained on the first touch event and recycled by reset() on every ACTION_DOWN; yVelocity
     * reads from it.
     */
    private var mVelocityTracker: VelocityTracker? = null

    /**
     * Pointer that went down on the scrolling child, or INVALID_POINTER_ID; yVelocity and
     * tryCaptureView use it.
     */
    internal var mActivePointerId: Int = 0

    /**
     * Y of the last ACTION_DOWN, compared with the drag helper's touch slop to decide when a move
     * becomes a drag.
     */
    private var mInitialY: Int = 0

    /**
     * dy of the latest onNestedPreScroll; its sign and size choose the snapping branch in
     * onStopNestedScroll.
     */
    private var mLastNestedScrollDy: Int = 0

    /**
     * Last resting state before the sheet entered dragging or settling; onNestedPreFling reads it
     * to move one step from there.
     */
    internal var mStateBeforeDragging: Int? = null

    /**
     * Null until the first layout, which setState uses to tell that the view is not laid out yet.
     */
    internal var mViewRef: WeakReference<V>? = null

    /**
     * Fraction of the parent height read from behavior_initialPeek; -1 means unset, which makes
     * the anchor equal the collapsed offset.
     */
    private var initialPeekRatio = -1F

    /**
     * Whether a released, hideable sheet hides right away instead of checking whether it
     * should collapse first.
     */
    var skipCollapsed: Boolean = false


    /**
     * Every assignment, including restores and pre-layout setState calls, is mirrored to the
     * LiveData through its value setter, so assignments must happen on the main thread.
     */
    internal var mState = STATE_INITIAL
        set(value) {
            field = value
            mutableStateLiveData.value = value
        }

    /**
     * The property initializer writes the field directly, so this starts at STATE_INITIAL without
     * going through the setter.
     */
    private val mutableStateLiveData = MutableLiveData<Int>().apply { value = mState }

    val stateLiveData: LiveData<Int> = mutableStateLiveData

    val state: Int
        get() = mState

    /**
     * Whether this bottom sheet can be hidden by dragging it downward.
     */
    internal var mHideable: Boolean = false

    /**
     * Adds a callback to be notified of bottom sheet events.
     *
     * @param callback The callback to notify when bottom sheet events occur.
     */
    fun addBottomSheetCallback(callback: BottomSheetCallback) {
        // Callbacks live in a LinkedHashSet, so adding the same instance twice has no effect and
        // notification follows insertion order.
        mCallbacks.add(callback)
    }

    fun isHideable(): Boolean {
        return mHideable
    }

    /**
     * Sets whether this bottom sheet can be hidden by dragging it downward.
     *
     * @param hideable `true` to make this bottom sheet hideable.
     */
    fun setHideable(hideable: Boolean) {
        // Only stores the flag; drag clamping, release handling and layout read it the next time
        // they run.
        mHideable = hideable
    }

    /**
     * Removes a callback to be notified of bottom sheet events.
     *
     * @param callback The callback to remove.
     */
    fun removeBottomSheetCallback(callback: BottomSheetCallback) {
        mCallbacks.remove(callback)
    }

    var peekHeight: Int
        /**
         * Gets the height of the bottom sheet when it is collapsed.
         *
         * @return The height of the collapsed bottom sheet in pixels, or [PEEK_HEIGHT_AUTO]
         * if the sheet is configured to peek automatically at 16:9 ratio keyline
         */
        get() = if (mPeekHeightAuto) PEEK_HEIGHT_AUTO else mPeekHeight

        /**
         * Sets the height of the bottom sheet when it is collapsed.
         *
         * @param peekHeight The height of the collapsed bottom sheet in pixels, or
         * [PEEK_HEIGHT_AUTO] to configure the sheet to peek automatically
         * at 16:9 ratio keyline.
         */
        set(peekHeight) {
            // Auto only sets the flag; the real peek is computed from the parent width in
            // onLayoutChild.
            if (peekHeight == PEEK_HEIGHT_AUTO) {
                if (mPeekHeightAuto) {
                    return
                }
                mPeekHeightAuto = true
            } else if (mPeekHeightAuto || mPeekHeight != peekHeight) {
                // An explicit value clamps negatives to zero and updates mMaxOffset from the last
                // known parent height, e.g. parent 1000 and peek 200 give 800; onLayoutChild
                // recomputes it anyway.
                mPeekHeightAuto = false
                mPeekHeight = max(0, peekHeight)
                mMaxOffset = mParentHeight - peekHeight
            } else {
                // Same explicit value as before, so there is nothing to re-lay out.
                return
            }
            // Trigger a re-layout to make the peek offset change take effect
            if (mState == STATE_COLLAPSED) {
                // Only a collapsed sheet rests at mMaxOffset, so only then does the new peek need
                // a layout pass to move it.
                mViewRef?.get()?.requestLayout()
            }
        }

    private var mPeekHeight: Int = 0

    private var mPeekHeightAuto: Boolean = false

    /**
     * Lower bound for the automatic peek height, loaded from the Material dimension on the first
     * automatic layout and cached.
     */
    private var mPeekHeightMin: Int = 0

    internal val peekHeightMin: Int
        get() = mPeekHeightMin

    private var mMinimumFlingVelocity: Float = 0F

    private var mMaximumFlingVelocity: Float = 0F

    /**
     * Pixels kept free above the sheet: passed as used height when measuring, so the sheet is at
     * most parent height minus this, which keeps mMinOffset at least this large.
     */
    var topSnapPadding: Int = 0

    /**
     * Enables the step-wise fling handling in onNestedPreFling, read from behavior_flingEnabled.
     */
    private var flingEnabled: Boolean = false

    /**
     * Set at the start of onNestedPreFling and left true only when that fling moved the sheet;
     * onStopNestedScroll then skips snapping so the fling's settle is not overridden.
     */
    private var isThisScrollingFling: Boolean = false

    /**
     * Top offset of the sheet in its [STATE_EXPANDED] state, in pixels.
     */
    internal var mMinOffset: Int = 0

    /**
     * Top offset of the sheet in its [STATE_COLLAPSED] state, in pixels.
     */
    internal var mMaxOffset: Int = 0

    /**
     * Height of the parent layout in pixels.
     */
    internal var mParentHeight: Int = 0

    val parentHeight: Int
        get() = mParentHeight


    /**
     * Ratio times parent height, e.g. 0.4 and 1000 give 400; with the unset ratio of -1 this is
     * negative.
     */
    val initialHeight: Float
        get() = initialPeekRatio * mParentHeight

    /**
     * Persists only mState; the Parcel constructor must read in the same order writeToParcel
     * writes, superclass data first and then the int.
     */
    protected class SavedState : AbsSavedState {
        val state: Int

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            state = source.readInt()
        }

        constructor(superState: Parcelable, state: Int) : super(superState) {
            this.state = state
        }

        override fun writeToParcel(out: Parcel, i: Int) {
            super.writeToParcel(out, i)
            out.writeInt(state)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as the static field Parcelable lookup expects; the
             * ClassLoaderCreator variant lets the superclass state be read with the given loader.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    override fun createFromParcel(`in`: Parcel): SavedState {
                        return SavedState(`in`, null)
                    }

                    override fun createFromParcel(`in`: Parcel, loader: ClassLoader): SavedState {
                        return SavedState(`in`, loader)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * Default constructor for instantiating BottomSheetBehaviors.
     */
    constructor() : super()

    /**
     * Default constructor for inflating BottomSheetBehaviors from layout.
     *
     * @param context The [Context].
     * @param attrs   The [AttributeSet].
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        // Custom attributes are read first and the TypedArray is recycled before the Material
        // attributes are obtained.
        val arabic: TypedArray = context.obtainStyledAttributes(
            attrs, StyleableRes.AdacBottomSheetBehavior
        )

        topSnapPadding = arabic.getDimensionPixelSize(
            StyleableRes.AdacBottomSheetBehavior_behavior_topSnapPadding,
            0
        )

        // The default of -1f matches the unset sentinel that onLayoutChild checks.
        initialPeekRatio = arabic.getFloat(
            StyleableRes.AdacBottomSheetBehavior_behavior_initialPeek,
            -1f
        )

        flingEnabled = arabic.getBoolean(
            StyleableRes.AdacBottomSheetBehavior_behavior_flingEnabled,
            false
        )

        arabic.recycle()


        val a = context.obtainStyledAttributes(
            attrs, MaterialStyleable.BottomSheetBehavior_Layout
        )

        // The raw value is inspected so the auto marker -1 is not read as a dimension; otherwise
        // the pixel size is used, defaulting to auto when the attribute is absent.
        val value = a.peekValue(MaterialStyleable.BottomSheetBehavior_Layout_behavior_peekHeight)
        if (value != null && value.data == PEEK_HEIGHT_AUTO) {
            peekHeight = value.data
        } else {
            peekHeight = a.getDimensionPixelSize(
                MaterialStyleable.BottomSheetBehavior_Layout_behavior_peekHeight, PEEK_HEIGHT_AUTO
            )
        }
        setHideable(a.getBoolean(MaterialStyleable.BottomSheetBehavior_Layout_behavior_hideable, false))
        skipCollapsed = a.getBoolean(MaterialStyleable.BottomSheetBehavior_Layout_behavior_skipCollapsed, false)
        a.recycle()
        val configuration: ViewConfiguration = ViewConfiguration.get(context)

        // Fling thresholds in pixels per second scaled for the display; with the no-argument
        // constructor both stay 0.
        this.mMaximumFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
        this.mMinimumFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: V,
        layoutDirection: Int
    ): Boolean {

        // Captured before the parent lays out the child, so a sheet that is dragging or settling
        // can be put back exactly where it was.
        val lastTop = child.top

        // Each offset below is added to the position the parent assigns here.
        parent.onLayoutChild(child, layoutDirection)


        mParentHeight = parent.height


        val peekHeight: Int
        if (mPeekHeightAuto) {

            if (mPeekHeightMin == 0) {
                mPeekHeightMin =
                    parent.resources.getDimensionPixelSize(com.google.android.material.R.dimen.design_bottom_sheet_peek_height_min)
            }

            // Automatic peek leaves a 16:9 area of the width above the sheet: a 1080×1920 parent
            // gives 1920 - 607 = 1313, raised to mPeekHeightMin if smaller.
            peekHeight = max(mPeekHeightMin, mParentHeight - parent.width * 9 / 16)
        } else {
            peekHeight = mPeekHeight
        }

        // Expanded top aligns the sheet's bottom with the parent's; a parent of 1000 and sheet of
        // 700 give 300, and a taller sheet gives 0.
        mMinOffset = max(0, mParentHeight - child.height)

        // Collapsed top is never above the expanded top; with peek 200 and parent 1000 it is 800.
        mMaxOffset = max(mParentHeight - peekHeight, mMinOffset)

        // With ratio r the anchor top is parent height minus the truncated (1 - r) share, limited
        // by the expanded alignment: parent 1000, r 0.4, sheet 700 give max(400, 300) = 400.
        anchorOffset = if (initialPeekRatio == -1f) mMaxOffset else max(
            mParentHeight - ((1 - initialPeekRatio) * mParentHeight).toInt(),
            mParentHeight - child.height
        )

        // Places the sheet for the current state; a hidden state on a non-hideable sheet matches
        // no branch and keeps the parent's position.
        if (mState == STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, mMinOffset)
        } else if (mHideable && mState == STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, mParentHeight)
        } else if (mState == STATE_COLLAPSED || mState == STATE_INITIAL && initialPeekRatio == -1f) {
            ViewCompat.offsetTopAndBottom(child, mMaxOffset)
        } else if (mState == STATE_DRAGGING || mState == STATE_SETTLING) {
            // Restores the pre-layout top so a drag or settle in progress is not disturbed by the
            // layout pass.
            ViewCompat.offsetTopAndBottom(child, lastTop - child.top)
        } else if (mState == STATE_INITIAL) {
            ViewCompat.offsetTopAndBottom(child, anchorOffset)
        }


        if (mViewDragHelper == null) {
            mViewDragHelper = ViewDragHelper.create(parent, mDragCallback)
        }

        mViewRef = WeakReference(child)
        // Searched again on every layout because the current ViewPager page, and thus the
        // scrolling view, can change.
        mNestedScrollingChildRef = WeakReference(findScrollingChild(child))
        return true
    }

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: V,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {
        // topSnapPadding is passed as the used height
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, topSnapPadding)
        // Returning true tells CoordinatorLayout that the behavior has measured the child itself.
        return true
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int
    ): Boolean {
        // Accepts only vertical nested scrolls and clears the per-gesture bookkeeping that
        // onStopNestedScroll reads.
        return if (blockDragging) {
            false
        } else {
            mLastNestedScrollDy = 0
            mNestedScrolled = false
            (nestedScrollAxes and View.SCROLL_AXIS_VERTICAL) != 0
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {

        if (blockDragging) {
            return
        }

        // Scrolls from any other nested-scrolling view leave the sheet alone.
        if (target != mNestedScrollingChildRef!!.get()) {
            return
        }
        val currentTop = child.top
        val newTop = currentTop - dy

        // Positive dy moves the sheet up before the content scrolls, clamped at mMinOffset: top
        // 350, mMinOffset 300, dy 80 consumes 50, expands, and leaves 30 for the content.
        if (dy > 0) { // Upward
            if (newTop < mMinOffset) {
                consumed[1] = currentTop - mMinOffset
                ViewCompat.offsetTopAndBottom(child, -consumed[1])
                setStateImmediate(STATE_EXPANDED)
            } else {
                consumed[1] = dy
                ViewCompat.offsetTopAndBottom(child, -dy)
                setStateImmediate(STATE_DRAGGING)
            }
        } else if (dy < 0 && !target.canScrollVertically(-1)) { // Downward
            // A non-hideable sheet stops at the collapsed offset; a hideable one may be pushed
            // below it.
            if (newTop > mMaxOffset && !mHideable) {
                consumed[1] = currentTop - mMaxOffset
                ViewCompat.offsetTopAndBottom(child, -consumed[1])
                setStateImmediate(STATE_COLLAPSED)
            } else {
                consumed[1] = dy
                ViewCompat.offsetTopAndBottom(child, -dy)
                setStateImmediate(STATE_DRAGGING)
            }
        }
        // Slide callbacks fire on every pre-scroll, even when the sheet did not move.
        dispatchOnSlide(child.top)
        mLastNestedScrollDy = dy
        mNestedScrolled = true

    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View) {

        // True when the stop comes from another view or no pre-scroll happened in this gesture,
        // leaving nothing to snap.
        val isTopScrollView = target != mNestedScrollingChildRef?.get() || !mNestedScrolled


        // An expanded sheet needs no snapping, only its state confirmed.
        if (blockDragging || isTopScrollView || child.top == mMinOffset) {
            if (child.top == mMinOffset) {
                setStateImmediate(STATE_EXPANDED)
            }
            return
        }

        var top: Int
        var targetState: Int

        // A fling already settled the sheet in onNestedPreFling, so the snap is skipped and the
        // flags are cleared.
        if (flingEnabled) {
            if (abs(yVelocity) >= mMinimumFlingVelocity && isThisScrollingFling) {
                isThisScrollingFling = false
                mNestedScrolled = false
                return
            }
        }
        Logger.trace(this, "Scroll stop mLastNestedScrollDy = $mLastNestedScrollDy")
        // Upward case with mMinOffset 100, anchor 400, mMaxOffset 800 and top 450: dy 30 is
        // nearest the anchor and settles there, while dy 150 exceeds SCROLL_THRESHOLD and expands.
        if (mLastNestedScrollDy > 0) {

            top = child.top
            val toExpanded = abs(top - mMinOffset)
            val toInitial = abs(top - anchorOffset)
            val toCollapsed = abs(top - mMaxOffset)

            /**
             * Gentle scrolls above [SCROLL_THRESHOLD_SMALL] and below [SCROLL_THRESHOLD] settle the
             * sheet at the initial state when it is below the anchor, so it does not jump further.
             */
            if (mLastNestedScrollDy < SCROLL_THRESHOLD && toInitial < toExpanded && toInitial < toCollapsed || SCROLL_THRESHOLD_SMALL < mLastNestedScrollDy && mLastNestedScrollDy < SCROLL_THRESHOLD && top > anchorOffset) {
                targetState = 6
                top = anchorOffset
            } else if (mLastNestedScrollDy > SCROLL_THRESHOLD || toExpanded < toCollapsed) {
                targetState = STATE_EXPANDED
                top = mMinOffset
            } else {
                targetState = STATE_COLLAPSED
                top = mMaxOffset
            }

        } else if (mHideable && shouldHide(child, yVelocity)) {
            top = mParentHeight
            targetState = STATE_HIDDEN

        } else {
            top = child.top
            val toExpanded = abs(top - mMinOffset)
            val toInitial = abs(top - anchorOffset)
            val toCollapsed = abs(top - mMaxOffset)
            // Downward or zero dy; the range -101..-24 is inclusive. With top 150 and anchor 400,
            // dy -50 fails the nearest-point test but falls in the range above the anchor, so the
            // sheet settles at the anchor.
            if (-SCROLL_THRESHOLD < mLastNestedScrollDy && toInitial < toExpanded && toInitial < toCollapsed || mLastNestedScrollDy in -101..-24 && top < anchorOffset) {
                targetState = 6
                top = anchorOffset
            } else if (mLastNestedScrollDy >= -SCROLL_THRESHOLD && toExpanded <= toCollapsed) {
                targetState = STATE_EXPANDED
                top = mMinOffset
            } else {
                targetState = STATE_COLLAPSED
                top = mMaxOffset
            }
        }


        // smoothSlideViewTo returns true when movement is needed; SettleRunnable then drives it
        // each frame and applies targetState at the end, otherwise the state is set directly.
        if (mViewDragHelper!!.smoothSlideViewTo(
                child,
                child.left,
                top
            )
        ) {
            setStateImmediate(STATE_SETTLING)
            val settleRunnable = SettleRunnable(child, targetState)

            ViewCompat.postOnAnimation(child, settleRunnable)
        } else {
            setStateImmediate(targetState)
        }
        mNestedScrolled = false

    }

    /**
     * Pixels per second for mActivePointerId, capped at the maximum fling velocity.
     */
    private val yVelocity: Float
        get() {
            mVelocityTracker!!.computeCurrentVelocity(1000, this.mMaximumFlingVelocity)
            return mVelocityTracker!!.getYVelocity(mActivePointerId)
        }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!blockDragging && child.isShown) {
            val action = event.actionMasked
            // A new down arriving mid-drag is consumed without reaching the drag helper or
            // resetting the tracker.
            if (mState == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
                return true
            }

            mViewDragHelper?.processTouchEvent(event)

            if (action == MotionEvent.ACTION_DOWN) {
                // The down has already gone to the drag helper; only the velocity tracker starts
                // fresh for the new gesture.
                reset()
            }
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain()
            }
            mVelocityTracker!!.addMovement(event)
            // Captures the sheet explicitly once vertical movement from the down point exceeds the
            // drag helper's touch slop.
            if (action == MotionEvent.ACTION_MOVE && !mIgnoreEvents) {
                if (abs(mInitialY - event.y) > mViewDragHelper!!.touchSlop) {
                    mViewDragHelper!!.captureChildView(child, event.getPointerId(event.actionIndex))
                }
            }
        } else {
            return false
        }
        // The gesture is consumed unless it was marked ignored.
        return !mIgnoreEvents
    }

    /**
     * Clears per-gesture pointer and velocity state; mIgnoreEvents and mInitialY are set by the
     * callers.
     */
    private fun reset() {
        mActivePointerId = MotionEvent.INVALID_POINTER_ID
        if (mVelocityTracker != null) {
            mVelocityTracker!!.recycle()
            mVelocityTracker = null
        }
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        // A sheet that is not shown ignores the rest of the gesture; blocked dragging of a shown
        // sheet clears that flag.
        if (blockDragging || !child.isShown) {
            mIgnoreEvents = !child.isShown
            return false
        }

        val action = event.actionMasked

        if (action == MotionEvent.ACTION_DOWN) {
            reset()
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker!!.addMovement(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val initialX = event.x.toInt()
                mInitialY = event.y.toInt()
                val scroll = mNestedScrollingChildRef?.get()
                // The pointer is recorded only when the down lands on the scrolling child;
                // tryCaptureView compares against it.
                if (scroll != null && parent.isPointInChildBounds(scroll, initialX, mInitialY)) {
                    mActivePointerId = event.getPointerId(event.actionIndex)
                    mTouchingScrollingChild = true
                }
                // Gestures starting outside both the scrolling child and the sheet are ignored.
                mIgnoreEvents = mActivePointerId == MotionEvent.INVALID_POINTER_ID &&
                        !parent.isPointInChildBounds(child, initialX, mInitialY)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                mTouchingScrollingChild = false
                mActivePointerId = MotionEvent.INVALID_POINTER_ID
                // An ignored gesture ends here, and the flag is cleared for the next one.
                if (mIgnoreEvents) {
                    mIgnoreEvents = false
                    return false
                }
            }
            else -> {
            }
        }

        if (!mIgnoreEvents && mViewDragHelper!!.shouldInterceptTouchEvent(event)) {
            return true
        }
        // We have to handle cases that the ViewDragHelper does not capture the bottom sheet because
        // it is not the top most view of its parent. This is not necessary when the touch event is
        // happening over the scrolling content as nested scrolling logic handles that case.
        val scroll = mNestedScrollingChildRef!!.get()
        return action == MotionEvent.ACTION_MOVE &&
                scroll != null &&
                !mIgnoreEvents &&
                mState != STATE_DRAGGING &&
                !parent.isPointInChildBounds(scroll, event.x.toInt(), event.y.toInt()) &&
                abs(mInitialY - event.y) > mViewDragHelper!!.touchSlop
    }

    /**
     * Called before a nested fling is dispatched to the scrolling child.
     * @return `true` if the event is consumed, `false` otherwise.
     */
    override fun onNestedPreFling
                (coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {

        // Stays true only when the step-wise path below handles the fling, which
        // onStopNestedScroll checks.
        isThisScrollingFling = true
        var returnVal = true
        if (blockDragging) {
            return false
        }

        if (flingEnabled) {
            // Fast swipe
            /**
             * A fling moves the sheet one step between collapsed, initial and expanded;
             * a fling faster than [EXTREME_FLING_VELOCITY_MULTIPLIER] times the minimum velocity
             * goes straight from collapsed to expanded or back.
             */
            val highVelocityScroll = mMinimumFlingVelocity * EXTREME_FLING_VELOCITY_MULTIPLIER

            // Positive velocityY moves the sheet up: with minimum 50 px/s the cutoff is 1000, so
            // from collapsed 600 goes to the anchor and 1200 to expanded.
            if (mState == STATE_DRAGGING) {
                if (mStateBeforeDragging != null && mStateBeforeDragging!! == STATE_INITIAL && velocityY >= mMinimumFlingVelocity) {
                    setState(STATE_EXPANDED)
                    return true
                } else if (mStateBeforeDragging != null && mStateBeforeDragging!! == STATE_COLLAPSED && velocityY >= mMinimumFlingVelocity && velocityY < highVelocityScroll) {
                    setState(STATE_INITIAL)
                    return true
                } else if (mStateBeforeDragging != null && mStateBeforeDragging!! == STATE_COLLAPSED && velocityY >= highVelocityScroll) {
                    setState(STATE_EXPANDED)
                    return true
                } else if (mStateBeforeDragging != null && mStateBeforeDragging!! == STATE_INITIAL && velocityY <= -mMinimumFlingVelocity) {
                    setState(STATE_COLLAPSED)
                    return true
                } else if (mStateBeforeDragging != null && mStateBeforeDragging!! == STATE_EXPANDED && velocityY <= -mMinimumFlingVelocity && velocityY > -highVelocityScroll) {
                    setState(STATE_INITIAL)
                    return true
                } else if (mStateBeforeDragging != null && mStateBeforeDragging!! == STATE_EXPANDED && velocityY <= -highVelocityScroll) {
                    setState(STATE_COLLAPSED)
                    return true
                }
            }
        }

        // This fling did not move the sheet, so onStopNestedScroll must not skip its snap.
        isThisScrollingFling = false

        // For the scrolling child the fling is consumed unless the sheet is expanded, where the
        // default decides; flings from other views are left alone.
        if (target == mNestedScrollingChildRef!!.get()) {
            if (mState == STATE_EXPANDED) {
                returnVal = super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
            }
        } else {
            returnVal = false
        }

        return returnVal
    }

    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) {
        val ss = state as SavedState
        // The view is not moved here; the next onLayoutChild places it for the restored state.
        super.onRestoreInstanceState(parent, child, ss.superState!!)
        // Intermediate states are restored as collapsed
        mState = if (ss.state == STATE_DRAGGING || ss.state == STATE_SETTLING) {
            STATE_COLLAPSED
        } else {
            ss.state
        }
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable {
        return SavedState(super.onSaveInstanceState(parent, child)!!, mState)
    }

    /**
     * Sets state to the bottom sheet.
     *
     * @param state One of [STATE_COLLAPSED], [STATE_EXPANDED], [STATE_INITIAL] or [STATE_HIDDEN].
     */
    fun setState(state: Int) {
        // Requesting the current state, or any state while dragging is blocked, does nothing.
        if (state == mState || blockDragging) {
            return
        }
        // Before the first layout only resting states are stored, and others are dropped;
        // onLayoutChild positions the sheet later.
        if (mViewRef == null) {
            // The view is not laid out yet; modify mState and let onLayoutChild handle it later
            if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_INITIAL || mHideable && state == STATE_HIDDEN) {
                mState = state
            }
            return
        }

        // Returns when the view has been garbage collected.
        val child = mViewRef?.get() ?: return
        // Start the animation; wait until a pending layout if there is one.
        val parent = child.parent
        // A pending layout is awaited so the settle uses offsets recomputed by onLayoutChild.
        if (parent != null && parent.isLayoutRequested && ViewCompat.isLaidOut(child)) {
            child.post { startSettlingAnimation(child, state) }
        } else {
            startSettlingAnimation(child, state)
        }
    }


    /**
     * Re-posts itself each animation frame while the shared drag helper reports movement, then
     * applies the target state.
     */
    private inner class SettleRunnable constructor(private val mView: View, private val mTargetState: Int) :
            Runnable {

        override fun run() {

            if (mViewDragHelper != null && mViewDragHelper!!.continueSettling(true)) {
                ViewCompat.postOnAnimation(mView, this)
            } else {
                setStateImmediate(mTargetState)
            }
        }
    }

    /**
     * Sets state immediately without animation to the bottom sheet.
     *
     * @param state The new state of the bottom sheet.
     */
    fun setStateImmediate(state: Int) {

        // Repeating the current state sends no callbacks.
        if (mState == state) {
            return
        }

        // Only resting states are remembered, so a drag following a settle keeps the earlier
        // resting state.
        if (mState != STATE_DRAGGING && mState != STATE_SETTLING) {
            mStateBeforeDragging = mState
        }

        mState = state

        val child = mViewRef!!.get()
        if (child != null) {
            // Iterates over a copy so callbacks may add or remove callbacks while being notified.
            for (callback in mCallbacks.toList()) {
                callback.onStateChanged(child, state)
            }
        }
    }

    /**
     * With mMaxOffset 800, peek 200, top 820 and yvel 1000, the projected top is 920 and 120/200 =
     * 0.6 exceeds the threshold, so the sheet hides; skipCollapsed hides at once.
     */
    internal fun shouldHide(child: View, yvel: Float): Boolean {
        if (skipCollapsed) {
            return true
        }
        if (child.top < mMaxOffset) {
            // It should not hide, but collapse.
            return false
        }
        val newTop = child.top + yvel * HIDE_FRICTION
        // In automatic mode mPeekHeight is not the value in use, so the peek is derived from the
        // offsets.
        val peek = if (mPeekHeightAuto) mParentHeight - mMaxOffset else mPeekHeight
        return Math.abs(newTop - mMaxOffset) / peek > HIDE_THRESHOLD
    }

    /**
     * Depth-first search returning the first view with nested scrolling enabled; for a ViewPager
     * it takes getItem at the current position from the fragment adapter and searches that
     * fragment's view.
     */
    internal fun findScrollingChild(view: View?): View? {

        if (view == null) {
            return null
        }


        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view
        }

        if (view is ViewPager) {
            val pager = view
            var child: View? = null
            val sectionsPagerAdapter = pager.adapter
            val f0 = if (sectionsPagerAdapter is FragmentStatePagerAdapter)
                sectionsPagerAdapter
            else
                null

            var mCurFragment = f0?.getItem(pager.currentItem)
            if (mCurFragment != null && mCurFragment.view != null) {
                child = mCurFragment.view
            } else {
                val bPagerAdapter = pager.adapter
                val b0 = if (bPagerAdapter is FragmentPagerAdapter)
                    bPagerAdapter
                else
                    null
                mCurFragment = b0?.getItem(pager.currentItem)

                if (mCurFragment != null) {
                    child = mCurFragment.view
                }
            }
            val scrollingChild = findScrollingChild(child)
            if (scrollingChild != null) {
                return scrollingChild
            }
        } else if (view is ViewGroup) {
            val group = view
            var i = 0
            val count = group.childCount
            // Children are tried in index order and the first match wins.
            while (i < count) {
                val scrollingChild = findScrollingChild(group.getChildAt(i))
                if (scrollingChild != null) {
                    return scrollingChild
                }
                i++
            }
        }

        return null
    }


    private val mDragCallback = object : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // No capture while a drag is already in progress or while the finger is on the
            // scrolling content.
            if (mState == STATE_DRAGGING || mTouchingScrollingChild) {
                return false
            }
            var scrollUp = false
            val scroll = mNestedScrollingChildRef?.get()
            if (scroll != null) {
                scrollUp = scroll.canScrollVertically(-1)
            }
            // When expanded with the content scrolled away from its top, the content scrolls back
            // first.
            if (mState == STATE_EXPANDED && mActivePointerId == pointerId && scrollUp) {
                return false
            }

            return mViewRef?.get() == child
        }

        override fun onViewDragStateChanged(state: Int) {
            // Compares the ViewDragHelper state with this class's STATE_DRAGGING, which shares the
            // value 1 with ViewDragHelper.STATE_DRAGGING.
            if (state == STATE_DRAGGING) {
                setStateImmediate(STATE_DRAGGING)
            }
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            dispatchOnSlide(top)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val top = releasedChild.top
            Logger.log(this, "Speed: $yvel in state $mState")
            var targetState: Int
            var targetOffset: Int

            // Negative yvel is upward; the hide check runs before the zero-velocity case.
            if (yvel < 0) {
                if ((mMinOffset - top) / yvel < DRAG_TIME_THRESHOLD) {
                    targetState = STATE_EXPANDED
                    targetOffset = mMinOffset
                } else {
                    targetOffset = anchorOffset
                    targetState = 6
                }
            } else if (mHideable && shouldHide(releasedChild, yvel)) {
                targetState = STATE_HIDDEN
                targetOffset = mParentHeight
            } else if (yvel == 0F) {
                if (abs(top - anchorOffset) < abs(top - mMinOffset)) {
                    targetState = STATE_INITIAL
                    targetOffset = anchorOffset
                } else if (abs(top - mMinOffset) < abs(top - mMaxOffset)) {
                    targetState = STATE_EXPANDED
                    targetOffset = mMinOffset
                } else {
                    targetState = STATE_COLLAPSED
                    targetOffset = mMaxOffset
                }
            } else if ((mMaxOffset - top) / yvel < DRAG_TIME_THRESHOLD) {
                targetState = STATE_COLLAPSED
                targetOffset = mMaxOffset
            } else {
                targetOffset = anchorOffset
                targetState = 6
            }

            // settleCapturedViewAt starts the animation and SettleRunnable applies targetState
            // when it ends; false means the sheet is already in place.
            if (mViewDragHelper!!.settleCapturedViewAt(releasedChild.left, targetOffset)) {
                setStateImmediate(STATE_SETTLING)
                ViewCompat.postOnAnimation(
                    releasedChild,
                    SettleRunnable(releasedChild, targetState)
                )
            } else {
                setStateImmediate(targetState)
            }
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Horizontal dragging is locked to the current left edge.
            return child.left
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // A hideable sheet may be dragged down to the parent height; otherwise it stops at the
            // collapsed offset.
            return MathUtils.clamp(
                top,
                mMinOffset,
                if (mHideable) mParentHeight else mMaxOffset
            )
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return if (mHideable) {
                mParentHeight - mMinOffset
            } else {
                mMaxOffset - mMinOffset
            }
        }
    }

    /**
     * With mMinOffset 100, mMaxOffset 800 and parent 1000, top 450 gives 0.5 and top 900 gives
     * -0.5, so the offset is 1 at expanded, 0 at collapsed and -1 fully hidden.
     */
    internal fun dispatchOnSlide(top: Int) {
        val bottomSheet = mViewRef!!.get()
        if (bottomSheet != null) {
            val slideOffset: Float
            val callback = mCallbacks.toList()
            if (top > mMaxOffset) {
                slideOffset = (mMaxOffset - top).toFloat() / (mParentHeight - mMaxOffset)
                for (cal in callback) {
                    cal.onSlide(bottomSheet, slideOffset)
                }
            } else {
                slideOffset = (mMaxOffset - top).toFloat() / (mMaxOffset - mMinOffset)
                for (cal in callback) {
                    cal.onSlide(bottomSheet, slideOffset)
                }
            }
        }
    }

    internal fun startSettlingAnimation(child: View?, state: Int) {
        val top: Int
        // Maps each state to its resting top; other states, including hidden on a non-hideable
        // sheet, throw.
        top = if (state == STATE_COLLAPSED) {
            mMaxOffset
        } else if (state == STATE_EXPANDED) {
            mMinOffset
        } else if (state == STATE_INITIAL) {
            anchorOffset
        }
        else if (mHideable && state == STATE_HIDDEN) {
            mParentHeight
        } else {
            throw IllegalArgumentException("Illegal state argument: $state")
        }

        if (mViewDragHelper!!.smoothSlideViewTo(child!!, child.left, top)) {
            setStateImmediate(STATE_SETTLING)
            ViewCompat.postOnAnimation(child, SettleRunnable(child, state))
        } else {
            setStateImmediate(state)
        }
    }

    /**
     * Callback for bottom sheet state changes and slide events.
     */
    abstract class BottomSheetCallback {
        /**
         * Called from setStateImmediate with the sheet view and the new state.
         */
        abstract fun onStateChanged(bottomSheet: View, @BottomSheetState newState: Int)
        /**
         * Receives the offset computed by dispatchOnSlide.
         */
        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    /**
     * Insertion-ordered set, so duplicates are ignored and notifications keep registration order.
     */
    private val mCallbacks: MutableSet<BottomSheetCallback> = LinkedHashSet()
}
