/*
 * Defines the show, hide and toggle contract for revealing the card, plus a factory that picks an
 * implementation for a MembershipViewOption.
 */
package membership

import android.app.Activity
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import membership.MembershipViewOption
import com.google.android.material.bottomsheet.BottomSheetBehavior
import util.LifecycleOwnerHolder

interface CardReveal {
    fun show()
    fun hide()
    fun toggle(): Boolean

    companion object Factory {
        /**
         * Both branches build a new BottomSheetCardReveal, which registers its callback on the
         * given behavior when constructed, so each call adds one more callback to that behavior.
         */
        internal fun create(
            cardViewOptions: MembershipViewOption,
            activity: Activity,
            cardConstraintLayout: ConstraintLayout,
            toolbarConstraintLayout: ConstraintLayout,
            bottomSheetBehavior: BottomSheetBehavior<FrameLayout>,
            cardRevealLifecycleOwner: LifecycleOwnerHolder
        ): CardReveal {
            // This `when` is used as the return value, so every MembershipViewOption value must be mapped
            // here.
            return when (cardViewOptions) {
                MembershipViewOption.Default -> BottomSheetCardReveal(
                    activity, cardConstraintLayout, toolbarConstraintLayout,
                    bottomSheetBehavior, cardRevealLifecycleOwner
                )
                // ClubCard gets the same bottom-sheet reveal as Default, wrapped in
                // DelegatingCardAnimator.
                MembershipViewOption.ClubCard -> DelegatingCardAnimator(
                    BottomSheetCardReveal(
                        activity, cardConstraintLayout, toolbarConstraintLayout,
                        bottomSheetBehavior, cardRevealLifecycleOwner
                    )
                )
            }
        }
    }
}
