/*
 * Builds the home screen as a host for child fragments and keeps those children in step with
 * view-model LiveData. When the view is created, one transaction fills each still-empty container:
 * the active-request fragment plus any settings, profile and emergency-aid fragments the provider
 * returns. Observers then add or remove the completed-request and rating fragments according to
 * UserFeedbackState, and rebuild the ZentaTraFragment from two sources at once: the completion
 * prompt and the active request's channel state. An Unavailable availability state raises an
 * indefinite snackbar that any other state dismisses, and refresh drops the rating fragment.
 */
package app.home

import android.app.job.JobScheduler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.transition.TransitionManager
import app.di.factories.ActiveCaseViewModel
import app.activerequest.ActiveRequestFragment
import app.availability.AvailabilityState
import app.binding.HomescreenBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import common.FeatureFlag
import completedrequests.CompletedRequestsFragment
import app.zentatra.ZentaTraFragment
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.cardatacomponent.business.usecases.GarageSyncJobService
import de.renmeno.mobile.galmenia.R
import de.renmeno.mobile.galmenia.business.model.ChannelState
import de.renmeno.mobile.galmenia.business.model.CompletionPrompt
import de.renmeno.mobile.galmenia.business.model.UserFeedbackState
import javax.inject.Inject
import app.home2.HomeFragmentProvider
import rating.RatingFeedbackFragment
import app.channel2.ServiceRequestWithState
import widget.CustomSnackbar
import app.ui.widget.setVisibleOrGone

class HomeFragment : BaseBindingDaggerFragment<HomescreenBinding>(),
    Refreshable {
    @Inject
    lateinit var jobScheduler: JobScheduler

    @Inject
    lateinit var menuFragmentProvider: HomeFragmentProvider

    @Inject
    lateinit var homeScreenFragmentViewModel: HomescreenViewModel2

    @Inject
    lateinit var activeRequestStateViewModel: ActiveCaseViewModel

    /**
     * Holds the most recently shown snackbar so that a later non-Unavailable state can dismiss it;
     * it stays null until the first Unavailable state arrives.
     */
    private var snackbar: CustomSnackbar<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = HomescreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not once. JobScheduler replaces a pending job that has the
        // same job id instead of queueing a second one.
        jobScheduler.schedule(GarageSyncJobService.createJobInfo(requireContext()))
        homeScreenFragmentViewModel.checkForZentaTra()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeScreenFragmentViewModel.snackbarMessage.observe(viewLifecycleOwner) {
            when (it) {
                is AvailabilityState.Unavailable -> showOutdatedSnackbarFromState()
                else -> snackbar?.dismiss()
            }
        }
        // After recreation the FragmentManager restores child fragments into their containers, so
        // only empty containers get new instances, which avoids stacking duplicates; all additions
        // share this one transaction.
        val fragment = childFragmentManager.findFragmentById(R.id.serviceRequestContainer)
        val transaction = childFragmentManager.beginTransaction()
        if (fragment == null) {
            transaction.replace(
                R.id.serviceRequestContainer,
                ActiveRequestFragment.create()
            )
        }
        // The provider may return null, and the container then stays empty.
        if (childFragmentManager.findFragmentById(R.id.weiteresMenuContainer) == null) {
            menuFragmentProvider.getSettingsFragment()
                ?.let { transaction.replace(R.id.weiteresMenuContainer, it) }
        }
        if (childFragmentManager.findFragmentById(R.id.profileMenuContainer) == null) {
            val profileFragment = menuFragmentProvider.getProfileFragment()
            // The divider is shown only when a profile fragment exists. It is set only
            // while that container is still empty.
            binding.profileDivider.setVisibleOrGone(profileFragment != null)
            profileFragment?.also {
                transaction.replace(R.id.profileMenuContainer, it)
            }
        }
        if (childFragmentManager.findFragmentById(R.id.nothilfeMenuContainer) == null) {
            menuFragmentProvider.getEmergencyAidFragment()
                ?.let { transaction.replace(R.id.nothilfeMenuContainer, it) }
        }
        // This does not throw if the state is already saved, but the additions may then be lost.
        transaction.commitAllowingStateLoss()
        homeScreenFragmentViewModel.serviceRequests.observe(viewLifecycleOwner) { userFeedbackState ->
            updateRequestFragmentState(childFragmentManager, userFeedbackState)
        }
        // The ZentaTra view depends on both LiveData sources, so each observer reads the other's
        // current value and the view is always rebuilt from both; for example, a
        // TitledCompletionPrompt arriving while the result's state is ServiceChannel removes the
        // fragment and hides the divider.
        homeScreenFragmentViewModel.resultState.observe(viewLifecycleOwner) { completionPrompt ->
            updateZentaTraFragment(
                childFragmentManager,
                activeRequestStateViewModel.result.value,
                completionPrompt
            )
        }
        activeRequestStateViewModel.result.observe(viewLifecycleOwner) { serviceRequestWithValue ->
            updateZentaTraFragment(
                childFragmentManager,
                serviceRequestWithValue,
                homeScreenFragmentViewModel.resultState.value
            )
        }
        initBreakdownObservers()
    }

    private fun showOutdatedSnackbarFromState() {
        // LENGTH_INDEFINITE keeps it on screen until the snackbarMessage observer dismisses it on
        // a non-Unavailable state.
        snackbar = CustomSnackbar.make(
            anchorView = binding.coordinatorRoot,
            iconId = R.drawable.ic_logos_large_placeholder,
            titleId = 0,
            textId = R.string.galmenia_active_request_outdated_info_risk,
            length = BaseTransientBottomBar.LENGTH_INDEFINITE
        )
        snackbar?.show()
    }

    // Keeps the view's space reserved while shown, otherwise removes it from the layout
    private fun setInvisibleOrGone(view: View, show: Boolean) {
        view.visibility = if (show) View.INVISIBLE else View.GONE
    }

    private fun initBreakdownObservers() {
        // beginDelayedTransition animates both visibility changes together: the container toggles
        // between VISIBLE and GONE, while the buffer container is INVISIBLE (space kept) when
        // shown and GONE otherwise.
        homeScreenFragmentViewModel.canStartBreakdown.observe(
            viewLifecycleOwner,
            { canStartBreakdown ->
                TransitionManager.beginDelayedTransition(binding.coordinatorRoot)
                binding.startNewBreakdownRequestContainer.visibility =
                    if (canStartBreakdown) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                setInvisibleOrGone(
                    binding.startNewBreakdownRequestBufforContainer,
                    canStartBreakdown
                )
            }
        )
        // The click does nothing unless the service-request container currently holds an
        // ActiveRequestFragment.
        binding.startNewBreakdownRequest.setOnClickListener {
            val fragment = childFragmentManager.findFragmentById(R.id.serviceRequestContainer)
            if (fragment is ActiveRequestFragment) {
                fragment.subscribeToActiveRequest()
            }
        }
    }

    /**
     * NoFeedback clears both request containers. Historical adds the completed-request fragment if
     * it is absent, then the rating fragment if the view model allows it and none is present;
     * every step goes into one transaction committed at the end.
     */
    private fun updateRequestFragmentState(
        fragmentManager: FragmentManager,
        userFeedbackState: UserFeedbackState
    ) {
        val transaction = fragmentManager.beginTransaction()
        when (userFeedbackState) {
            is UserFeedbackState.NoFeedback -> {
                removeRequestFragments(transaction, fragmentManager)
            }
            is UserFeedbackState.Historical -> {
                addCompletedRequestFragment(transaction, this, fragmentManager)
                    .run {
                        addRatingOrFeedbackFragment(this, this@HomeFragment, userFeedbackState, fragmentManager)
                    }
            }
        }
        // Plain commit() runs asynchronously, so lookups made straight afterwards may not yet see
        // these changes.
        transaction.commit()
    }

    private fun updateZentaTraView(
        fragmentManager: FragmentManager,
        prompt: CompletionPrompt?,
        isChannelBecameService: Boolean
    ) {
        val transaction = fragmentManager.beginTransaction()
        // The old fragment is removed in the same transaction. At most one ZentaTraFragment
        // exists afterwards, as a fresh instance.
        removeZentaTraFragment(transaction, fragmentManager)
        // The fragment is added only for a titled prompt when the active request is not a service
        // channel; a titled prompt with a ServiceChannel state, or any untitled prompt, leaves the
        // container empty.
        val emailNotificationReviewStateIsReady = (
            prompt is CompletionPrompt.TitledCompletionPrompt) && !isChannelBecameService

        if (emailNotificationReviewStateIsReady) {
            addZentaTraFragment(transaction)
        }
        binding.zentaTraDivider.setVisibleOrGone(emailNotificationReviewStateIsReady)
        // Committed at once, so the next update (the other observer's) finds this one's fragment.
        transaction.commitNow()
    }

    private fun updateZentaTraFragment(
        fragmentManager: FragmentManager,
        featuredFlag: FeatureFlag<ServiceRequestWithState>?,
        completionPrompt: CompletionPrompt?
    ) {
        // A null prompt (for example before resultState has a value) returns early and leaves the
        // current fragment and divider untouched.
        val promptToShow = completionPrompt ?: return

        // A null flag or a null value gives a null state, which counts as not being a service
        // channel.
        val activeRequestState = featuredFlag?.value?.state

        updateZentaTraView(
            fragmentManager,
            promptToShow,
            isChannelBecameService = activeRequestState is ChannelState.ServiceChannel
        )
    }

    /**
     * Checking both the container id and the tag blocks a duplicate if a fragment is found either
     * way; the method returns the same transaction, extended or unchanged, for chaining.
     */
    private fun addCompletedRequestFragment(
        transaction: FragmentTransaction,
        homeFragment: HomeFragment,
        fragmentManager: FragmentManager
    ): FragmentTransaction {
        with(homeFragment) {
            return fragmentManager.isFragmentMissing(
                R.id.completeRequestContainer,
                COMSTREAM_MESSAGE_FRAGMENT_TAG
            ).run {
                if (this) {
                    transaction.add(
                        R.id.completeRequestContainer,
                        CompletedRequestsFragment.create(),
                        COMSTREAM_MESSAGE_FRAGMENT_TAG
                    )
                } else {
                    transaction
                }
            }
        }
    }

    private fun addZentaTraFragment(transaction: FragmentTransaction) =
        transaction.add(
            R.id.zentaTraContainer,
            ZentaTraFragment.newInstance(),
            DATA_COMPLETION_FRAGMENT_TAG
        )

    /**
     * shouldShowRating is consulted first, and a false answer skips the lookup entirely; a true
     * answer adds a fragment only when none is found by id or tag.
     */
    private fun addRatingOrFeedbackFragment(
        transaction: FragmentTransaction,
        homeFragment: HomeFragment,
        userFeedbackState: UserFeedbackState,
        fragmentManager: FragmentManager
    ): FragmentTransaction =
        with(homeFragment) {
            this.homeScreenFragmentViewModel.shouldShowRating(userFeedbackState)
                .run {
                    if (this) {
                        fragmentManager.isFragmentMissing(
                            R.id.ratingOrFeedbackContainer,
                            RATING_OR_FEEDBACK_FRAGMENT_TAG
                        )
                    } else {
                        false
                    }
                }.run {
                    if (this) {
                        transaction.add(
                            R.id.ratingOrFeedbackContainer,
                            RatingFeedbackFragment.newInstance(),
                            RATING_OR_FEEDBACK_FRAGMENT_TAG
                        )
                    } else {
                        transaction
                    }
                }
        }

    /**
     * Whatever fragment occupies each container is removed regardless of its type; an empty
     * container is skipped, so this is safe to call when nothing is shown.
     */
    private fun removeRequestFragments(
        transaction: FragmentTransaction,
        fragmentManager: FragmentManager
    ): FragmentTransaction {
        var currentTransaction = transaction

        fragmentManager.findFragmentById(R.id.completeRequestContainer)?.run {
            currentTransaction = currentTransaction.remove(this)
        }

        fragmentManager.findFragmentById(R.id.ratingOrFeedbackContainer)?.run {
            currentTransaction = currentTransaction.remove(this)
        }
        return currentTransaction
    }

    /**
     * Removes whatever fragment occupies zentaTraContainer, if any, and returns the transaction
     * for chaining.
     */
    private fun removeZentaTraFragment(
        transaction: FragmentTransaction,
        fragmentManager: FragmentManager
    ): FragmentTransaction {
        var currentTransaction = transaction

        fragmentManager.findFragmentById(R.id.zentaTraContainer)?.run {
            currentTransaction = currentTransaction.remove(this)
        }
        return currentTransaction
    }

    /**
     * The tag lookup also finds a fragment that is added but not attached to the container id.
     */
    private fun FragmentManager.hasFragmentByIdOrTag(
        @IdRes fragmentId: Int,
        fragmentTag: String
    ) = findFragmentById(fragmentId) != null || hasFragmentByTag(fragmentTag)

    private fun FragmentManager.isFragmentMissing(@IdRes id: Int, tag: String) =
        !hasFragmentByIdOrTag(id, tag)

    private fun FragmentManager.hasFragmentByTag(tag: String) =
        findFragmentByTag(tag) != null

    /**
     * Only the rating fragment is removed; if a later Historical state still allows rating,
     * updateRequestFragmentState adds a fresh one because the container is empty again.
     */
    override fun refresh() {
        val transaction = childFragmentManager.beginTransaction()
        val sentFragment = childFragmentManager.findFragmentById(R.id.ratingOrFeedbackContainer)
        sentFragment?.also {
            transaction.remove(it)
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * The tags pair each added fragment with a name that isFragmentMissing can look up.
     */
    private companion object {
        private const val COMSTREAM_MESSAGE_FRAGMENT_TAG = "completedRequestFragmentTag"
        private const val RATING_OR_FEEDBACK_FRAGMENT_TAG = "RatingOrFeedbackFragmentTag"
        private const val DATA_COMPLETION_FRAGMENT_TAG = "ZentaTraFragmentTag"
    }
}
