package de.renmeno.mobile.logincomponent.ui.membership

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.login.MemberPortalSection as MyAdacSection
import membership.CardReveal
import membership.PageNavigator

/**
 * Interaction handler implementation for details page.
 *
 * @param membershipActivity the host activity
 * @param linkClickHandler handler opening linked pages
 */
class MembershipDetailsInteractionHandler(
    private val membershipActivity: MembershipActivity,
    private val linkClickHandler: PageNavigator
) : LifecycleObserver {



    /**
     * Dismiss screen
     */
    fun dismiss() {
        // Calls show on the animator, when one is set, before the transition finish.
        animator?.show()
        membershipActivity.finishWithTransition()
    }

    /**
     * Handle a link click by opening the page of the given type.
     *
     * @param pageType page to open
     */
    fun handleLinkClick(pageType: MyAdacSection) {
        linkClickHandler.openPage(pageType)
    }

    /**
     * Back button callback.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            // Finishes only when there is no animator or its toggle returns false. A true result
            // means the animator used the back press.
            if (animator?.toggle() != true) {
                membershipActivity.finishWithTransition()
            }
        }

    }

    /**
     * Callback to animate expanded scroller
     */
    private var animator: CardReveal? = null

    fun stopAnimator() {
        animator?.hide()
    }


    fun setAnimator(animator: CardReveal) {
        this.animator = animator
    }


    /**
     * Clear animator reference
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clearAnimator() {
        // Runs on ON_DESTROY, but only if the host registers this handler as a lifecycle observer.
        // After that, show, hide and toggle calls do nothing.
        animator = null
    }


}
