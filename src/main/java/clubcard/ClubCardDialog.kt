package clubcard

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieDrawable
import app.ui.binding.DialogClubCardBinding
import de.renmeno.base.BaseBindingInjectFragment
import de.renmeno.mobile.logincomponent.ui.clubcard.ScreenBrightnessIncreaser
import app.ext.optionalArgument
import javax.inject.Inject
import de.renmeno.mobile.galmenia.R
import app.membership.MembershipCardViewModel

/**
 * Shows club card of the member.
 */
class ClubCardDialog : BaseBindingInjectFragment<DialogClubCardBinding>() {

    companion object {
        /**
         * Argument key for isBrightnessHandlingManual. When the argument is absent the value
         * defaults to false, so brightness is handled automatically.
         */
        private const val MANUAL_BRIGHTNESS = "manual_brightness"
    }

    /** Instance of [MembershipCardViewModel]. */
    @Inject
    lateinit var clubCardViewModel: MembershipCardViewModel

    /** Used to increase and decrease screen brightness when displaying club card. */
    @Inject
    lateinit var brightnessIncreaser: ScreenBrightnessIncreaser

    /**
     * Indicates if manual brightness handling is activated where
     * club card is used.
     */
    internal val isBrightnessHandlingManual: Boolean? by optionalArgument(MANUAL_BRIGHTNESS, false)


    /** Triggered when close button clicked. */
    private val onCloseClicked: (View) -> Unit = {
        if (!resetOverlays()) {
            // A first tap only hides an open overlay; the dialog is dismissed once no overlay is
            // open. Allowing state loss avoids an exception when the state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    /** Triggered when show front button clicked. */
    private val onShowFrontClicked: (View) -> Unit = {
        clubCardViewModel.showProgress.value = true
    }
    /** Triggered when show back button clicked. */
    private val onShowBackClicked: (View) -> Unit = {
        clubCardViewModel.showError.value = true
    }
    /** Triggered when hide front button clicked. */
    private val onHideFrontClicked: (View) -> Unit = {
        clubCardViewModel.showProgress.value = false
    }
    /** Triggered when hide back button clicked. */
    private val onHideBackClicked: (View) -> Unit = {
        clubCardViewModel.showError.value = false
    }

    /** Resets all overlays and returns true if any item was changed. */
    fun resetOverlays() : Boolean {
        return if (isAnyOverlayVisible()) {
            // Both flags are cleared even if only one overlay was open.
            clubCardViewModel.showProgress.value = false
            clubCardViewModel.showError.value = false
            true
        } else {
            false
        }
    }

    /** Returns true if any overlay view is visible. */
    fun isAnyOverlayVisible() : Boolean {
        // Comparing with true treats a flag that was never set (null) as hidden.
        return clubCardViewModel.showError.value == true ||
            clubCardViewModel.showProgress.value == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dialog = dialog
        // Without a hosting dialog the activity window is used; if neither exists, the !! throws.
        val window: Window = (dialog?.window ?: activity?.window)!!
        brightnessIncreaser.setWindow(window)
        // style has to be set on create when fragment is hosting dialog
        val style = R.style.ClubCardDialog
        // Must run before onCreateDialog, which passes this theme to the Dialog.
        setStyle(STYLE_NORMAL, style)
        // load current membership information
        clubCardViewModel.loadCurrentMember()

        // Null counts as automatic. Only an explicit true leaves brightness to the caller;
        // otherwise the increaser follows this fragment's lifecycle.
        if (isBrightnessHandlingManual != true) {
            lifecycle.addObserver(brightnessIncreaser)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                // overwrites back press so that dialog will not be dismissed
                // when lowering overlays
                if (!resetOverlays()) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding must exist before the observers below, which all write into it.
        _binding = DialogClubCardBinding.inflate(inflater, container, false)

        // prepare container with "no membership warning" visibility
        clubCardViewModel.hasMembership.observe(viewLifecycleOwner, Observer {
            binding.errorMessageContainer.isVisible = !it
            binding.cardContainer.isVisible = it
        })
        // prepare club card
        clubCardViewModel.bgColor.observe(viewLifecycleOwner, Observer {
            binding.errorMessageContainer.setBackgroundResource(it)
            binding.cardContainer.setBackgroundResource(it)
            binding.membershipTypeBackground.setBackgroundResource(it)
        })
        clubCardViewModel.brandLogo.observe(viewLifecycleOwner, Observer {
            binding.membershipLogo.setBackgroundResource(it)
            binding.logo.setBackgroundResource(it)
        })
        clubCardViewModel.typeLabel.observe(viewLifecycleOwner, Observer {
            binding.membershipType.setText(it)
        })
        clubCardViewModel.displayName.observe(viewLifecycleOwner, Observer {
            binding.mainName.text = it
        })
        clubCardViewModel.cardHolder.observe(viewLifecycleOwner, Observer {
            binding.memberId.text = it
        })
        clubCardViewModel.validUntil.observe(viewLifecycleOwner, Observer {
            binding.validUntil.text = it
        })
        clubCardViewModel.fiaLogo.observe(viewLifecycleOwner, Observer {
            binding.fiaLogo.setBackgroundResource(it)
        })
        clubCardViewModel.frontImage.observe(viewLifecycleOwner, Observer {
            binding.dataMatrixFull.setImageDrawable(it)
            binding.dataMatrix.setImageDrawable(it)
        })
        clubCardViewModel.showError.observe(viewLifecycleOwner, Observer {
            // showError shows the enlarged data matrix, and showProgress below shows the enlarged
            // data bar with its background.
            binding.dataMatrixFull.isVisible = it
        })
        clubCardViewModel.showProgress.observe(viewLifecycleOwner, Observer {
            binding.dataBarBackground.isVisible = it
            binding.dataBarImage.isVisible = it
        })
        clubCardViewModel.backImage.observe(viewLifecycleOwner, Observer {
            binding.dataBar.setImageDrawable(it)
            binding.dataBarImage.setImageDrawable(it)
        })
        // react to company membership
        clubCardViewModel.cardState.observe(viewLifecycleOwner, Observer { cardState ->
            when(cardState) {
                MembershipCardViewModel.CardState.Hidden -> {
                    binding.companyMemberName.isVisible = false
                }
                is MembershipCardViewModel.CardState.Shown -> {
                    binding.companyMemberName.isVisible = true
                    // Shown carries the company member name, while Hidden only hides the label.
                    binding.companyMemberName.text = cardState.name
                }
            }
        })
        // membership info is visible only if user is logged in
        clubCardViewModel.isLoggedIn.observe(viewLifecycleOwner) { isLoggedIn ->
            binding.membershipType.isVisible = isLoggedIn
            binding.mainName.isVisible = isLoggedIn
            binding.noMembershipWarning.isVisible = !isLoggedIn
            binding.memberIdLabel.isVisible = isLoggedIn
            binding.memberId.isVisible = isLoggedIn
            binding.validUntilLabel.isVisible = isLoggedIn
            binding.validUntil.isVisible = isLoggedIn
            binding.showYourCardLogo.isVisible = isLoggedIn
            binding.fiaLogo.isVisible = isLoggedIn
        }
        // set the text color of the card labels
        clubCardViewModel.primaryColor.observe(viewLifecycleOwner) { drawable ->
            context?.let { ctx ->
                listOf(binding.errorMessage, binding.membershipType, binding.mainName, binding.companyMemberName, binding.noMembershipWarning, binding.memberIdLabel, binding.memberId, binding.validUntilLabel, binding.validUntil).forEach {
                    // The observed value is a color resource id resolved against the current
                    // context. Nothing is recolored while the fragment has no context.
                    it.setTextColor(ContextCompat.getColor(ctx, drawable))
                }
            }
        }
        // prepare buttons
        binding.closeButton.setOnClickListener(onCloseClicked)
        // close button visible only if not displayed in activity
        binding.closeButton.isVisible = dialog?.window != null
        // Tapping a small code opens its enlarged overlay, and tapping that overlay closes it
        // again.
        binding.dataBar.setOnClickListener(onShowFrontClicked)
        binding.dataMatrix.setOnClickListener(onShowBackClicked)
        binding.dataBarBackground.setOnClickListener(onHideFrontClicked)
        binding.dataMatrixFull.setOnClickListener(onHideBackClicked)

        // play the security animation endlessly once it is known
        clubCardViewModel.arrowAnimation.observe(viewLifecycleOwner) { animationResourceId ->
            animationResourceId?.let { animation ->
                binding.securityAnimation.setAnimation(animation)
                // A null animation id leaves the view untouched. Once an id is set, the animation
                // loops without end.
                binding.securityAnimation.repeatCount = LottieDrawable.INFINITE
                binding.securityAnimation.playAnimation()
            }
        }

        return binding.root
    }
}
