/*
 * Hosts the membership screen. It watches the view model's state and shows either the club-card
 * fragment or the default fragment, depending on the user type. It launches the login flow when no
 * user is logged in. The injected lateinit fields are read in onCreate and its state callback, so
 * they must be assigned before onCreate runs. The single login Disposable is disposed before each
 * new login and in onDestroy. Back and up navigation both end through finishWithTransition.
 */
package de.renmeno.mobile.logincomponent.ui.membership

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.auth.AuthState
import membership.MembershipViewOption as ClubCardViewOptions
import app.auth.LoginFailure
import app.auth.LoginState
import app.ui.binding.ActivityMembershipBinding
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.logincomponent.business.membership.MembershipViewModel
import app.ext.Logger
import app.ext.activityArgument
import androidx.core.view.children
import javax.inject.Provider as InstanceProvider
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import de.renmeno.mobile.galmenia.R
import membership.FragmentFactory
import app.provider.LoginFlow

/**
 * Activity for membership details display
 */
open class MembershipActivity : BaseInjectActivity() {

    companion object

    /**
     * Launch the login screen and finish the activity when the login is cancelled.
     */
    private fun launchLogin() {
        // Disposing the previous login first means only the newest login flow's result can finish
        // the activity, even if several not-logged-in states arrive.
        subscription.dispose()
        subscription = loginScreenLauncher
                .get()
                .startLogin(this)
                .subscribe({ loginResult ->
                    if (loginResult is LoginState.NotLoggedIn) {
                        // Only a cancelled login closes the screen. Other failure reasons and any
                        // logged-in result leave the activity open.
                        if (loginResult.reason == LoginFailure.LOGIN_CANCELLED) {
                            finish()
                        }
                    }
                })
    }

    /**
     * View option via intent.
     */
    internal val clubCardViewOptions by activityArgument("MembershipActivity::VIEW_OPTION", ClubCardViewOptions.Default)

    /**
     * [LoginFlow] provider used to launch the login screen.
     */
    lateinit var loginScreenLauncher: InstanceProvider<LoginFlow>

    /**
     * ViewModel providing the membership state.
     */
    lateinit var membershipViewModel: MembershipViewModel

    /**
     * Object to create detail screen fragments.
     */
    lateinit var membershipFragmentProvider: FragmentFactory

    /**
     * Object to consume received click events.
     */
    lateinit var interactionHandler: MembershipDetailsInteractionHandler


    /**
     * Disposable to manage RxJava 2 streams of this activity.
     */
    private var subscription: Disposable = Disposables.empty()

    /**
     * View binding.
     */
    private lateinit var binding: ActivityMembershipBinding

    @SuppressLint("InlinedApi")
    override fun onAttachedToWindow() {
        // The new flags are OR-ed into the existing visibility so that flags already set on the
        // decor view are kept.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                window.decorView.systemUiVisibility
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                )
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMembershipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // dispatch the insets to every child view so each one can apply its own fitsSystemWindows setting
        @Suppress("DEPRECATION")
        binding.fragmentContainer.setOnApplyWindowInsetsListener { view, insets ->
            Logger.log(this, "activity insets $insets")
            // Every child receives the same insets, even after a sibling consumed them. This
            // differs from default dispatch, which stops at the first consumer.
            var consumed = false
            (view as ViewGroup).children.forEach { child ->
                if (child.dispatchApplyWindowInsets(insets).isConsumed) {
                    consumed = true
                }
            }
            // If any child consumed the insets they are reported as consumed to the parent;
            // otherwise the original insets pass through unchanged.
            if (consumed) insets.consumeSystemWindowInsets() else insets
        }
        // propagate insets to child views
        binding.fragmentContainer.requestApplyInsets()

        // Each state emission maps the user type to a fragment. NONE with a logged-in user still
        // gets the club card. NONE without a login starts the login flow and yields null, so the
        // current fragment stays.
        membershipViewModel.state.observe(this) { state ->
            val fragment = when(state.userType) {
                AuthState.NONE -> {
                    if (state.isUserLoggedIn)
                        membershipFragmentProvider.createClubCardFragment(clubCardViewOptions)
                    else {
                        launchLogin()
                        null
                    }
                }
                AuthState.MEMBER -> membershipFragmentProvider.createClubCardFragment(clubCardViewOptions)
                AuthState.NOT_MEMBER, AuthState.GUEST -> membershipFragmentProvider.createDefaultFragment()
            }

            if (fragment != null) {
                val containerId = R.id.fragmentContainer
                val current = supportFragmentManager.findFragmentById(containerId)
                // A transaction runs only when the container is empty or holds a fragment of a
                // different class. For example, MEMBER followed by NONE while logged in both
                // produce the club-card fragment, so the second, newly created instance is dropped
                // and the existing one keeps its state.
                if (current == null || current::class.java != fragment::class.java) {
                    supportFragmentManager.beginTransaction().also { transaction ->
                        if (current != null) transaction.remove(current)
                        transaction.replace(
                                containerId,
                                fragment,
                                null
                        )
                        transaction.commit()
                    }
                }
            }
        }
        // Both observers are registered on this activity's lifecycle. The interaction handler
        // clears its animator on ON_DESTROY.
        lifecycle.addObserver(membershipViewModel)
        lifecycle.addObserver(interactionHandler)
        // Back presses go to the handler first: it tries to toggle the card animator and finishes
        // with the transition only when toggle does not return true.
        onBackPressedDispatcher.addCallback(this, interactionHandler.backPressedCallback)
    }


    /**
     * Returning true marks the up action as handled; the activity closes with the same transition
     * as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        finishWithTransition()
        return true
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops a late login result from calling finish on a
        // destroyed activity.
        subscription.dispose()
        super.onDestroy()
    }



    /**
     * End the activity using a shared element transition animation, an alternative to [onBackPressed].
     */
    open fun finishWithTransition() {
        // Plays a shared-element return transition when one is set up; otherwise it simply
        // finishes.
        supportFinishAfterTransition()
    }
}
