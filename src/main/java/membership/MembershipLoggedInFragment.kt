/*
 * Hosts the screen for a logged-in member: a details fragment in one container, a club card dialog
 * in another, and a bottom sheet whose card reveal is built from the view options argument.
 * onViewCreated wires these up in a fixed order. The bottom sheet behavior must exist before
 * CardReveal.create, and the resulting animator is handed to the injected interaction handler,
 * which the click handlers then call. The injected lifecycle holder has the brightness increaser
 * as an observer; this fragment sets it to CREATED on view creation and on stop, and to DESTROYED
 * when the view is destroyed.
 */
package membership

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import app.R
import app.ext.argument
import app.ext.getOrAddChildFragment
import app.ext.isNightMode
import app.ext.withArguments
import util.LifecycleOwnerHolder
import app.ui.binding.MembershipLoggedInBinding
import app.ui.bottomsheet.bottomSheetBehavior
import clubcard.ClubCardDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.renmeno.base.BaseBindingDaggerFragment
import membership.MembershipViewOption as ClubCardViewOptions
import de.renmeno.mobile.logincomponent.ui.clubcard.ScreenBrightnessIncreaser
import de.renmeno.mobile.logincomponent.ui.membership.MembershipDetailsInteractionHandler
import javax.inject.Inject

open class MembershipLoggedInFragment : BaseBindingDaggerFragment<MembershipLoggedInBinding>() {

    @Inject
    lateinit var membershipDetailsInteractionHandler: MembershipDetailsInteractionHandler

    @Inject
    lateinit var brightnessIncreaser: ScreenBrightnessIncreaser

    /** lifecycle owner whose state is driven manually by this fragment */
    @Inject
    internal lateinit var manualLifecycleOwner: LifecycleOwnerHolder

    /**
     * Read from the fragment arguments under the same key that Factory.create writes, so the two
     * strings must stay identical; without the argument it falls back to Default.
     */
    private val viewOptions: ClubCardViewOptions by argument(
        "MembershipLoggedInFragment::VIEW_OPTIONS",
        ClubCardViewOptions.Default,
    )

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
    private lateinit var cardAnimator: CardReveal
    private lateinit var cardFragment: ClubCardDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is handed over in onCreate, before any view exists, so the increaser already
        // holds it when the lifecycle holder starts dispatching to it.
        brightnessIncreaser.setWindow(requireActivity().window)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MembershipLoggedInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // let the content extend into the display cutout area
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // This is undone in onDestroyView, so the activity window only keeps the short-edges
            // cutout mode while this view exists.
            activity?.window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        binding.coordinator.setOnApplyWindowInsetsListener { v, insets -> applyWindowInsets(v, insets) }
        // Asks for an insets pass right away so applyWindowInsets also runs for the first layout.
        view.requestApplyInsets()

        childFragmentManager.beginTransaction().apply {
            getOrAddChildFragment(this, R.id.membershipContainer) {
                MembershipDetailsFragment()
            }
        }.commit()

        // The factory lambda builds a ClubCardDialog with "manual_brightness" set to true; the
        // transaction is committed before the fragment is returned, and the reference is kept for
        // onCardToggleClicked.
        cardFragment = childFragmentManager.beginTransaction().run {
            val details = getOrAddChildFragment(
                this, R.id.cardContainer,
                {
                    ClubCardDialog().withArguments("manual_brightness" to true)
                },
            )

            commit()
            return@run details
        }

        binding.cardContainer.setOnClickListener(::onAddMembershipClicked)

        binding.uiCloseButton.setOnClickListener(::onCardToggleClicked)


        bottomSheetBehavior = binding.bottomSheet.bottomSheetBehavior

        // Assigning bottomSheetBehavior above must come first, because it is passed in here along
        // with the lifecycle holder.
        cardAnimator = CardReveal.create(
            viewOptions,
            requireActivity(),
            binding.cardConstraintLayout,
            binding.toolbarConstraintLayout,
            bottomSheetBehavior,
            manualLifecycleOwner
        )
        membershipDetailsInteractionHandler.setAnimator(cardAnimator)

        manualLifecycleOwner.lifecycle.addObserver(brightnessIncreaser)
        // Within this fragment the holder is only ever set to CREATED or DESTROYED, here, in
        // onStop and in onDestroyView.
        manualLifecycleOwner.setState(Lifecycle.State.CREATED)

        // context is null when the fragment is detached, so the == true check then takes the else
        // branch and clears the tint.
        val isNightInterface = context?.isNightMode()
        if (isNightInterface == true) {
            val color =
                ContextCompat.getColor(view.context, R.color.elevated_surface)
            // One empty state set matches every view state, so the single elevated_surface color
            // applies whatever the sheet's state is.
            val states = arrayOf(IntArray(0))
            val colors = intArrayOf(color)
            binding.bottomSheet.backgroundTintList = ColorStateList(states, colors)
        } else {
            binding.bottomSheet.backgroundTintList = null
        }
    }

    override fun onResume() {
        super.onResume()
        val appCompatActivity = activity as? AppCompatActivity
        // Runs on every resume, and only when the host is an AppCompatActivity; otherwise the
        // toolbar is not installed.
        appCompatActivity?.setSupportActionBar(binding.toolbar)

        appCompatActivity?.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.login_clubcard_toolbar_title)
        }
    }

    override fun onStop() {
        super.onStop()
        manualLifecycleOwner.setState(Lifecycle.State.CREATED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }
        manualLifecycleOwner.setState(Lifecycle.State.DESTROYED)
    }

    /**
     * With a top system inset of 24 px, the status bar background becomes 24 px tall and the card
     * gets a 24 px top margin. The insets come back unchanged.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        binding.statusBarBackground.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = insets.systemWindowInsetTop
            bottomMargin = 0
        }

        binding.cardTopMargin.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.systemWindowInsetTop
        }

        return insets
    }

    private fun onAddMembershipClicked(v: View) {
        membershipDetailsInteractionHandler.stopAnimator()
    }

    /**
     * If resetOverlays returns true, the click only clears the overlays. When it returns false
     * there was nothing to reset, and the interaction handler is dismissed instead.
     */
    private fun onCardToggleClicked(v: View) {
        if (!cardFragment.resetOverlays()) {
            membershipDetailsInteractionHandler.dismiss()
        }
    }


    companion object Factory {
        fun create(viewOptions: ClubCardViewOptions) =
            MembershipLoggedInFragment().withArguments(
                "MembershipLoggedInFragment::VIEW_OPTIONS" to viewOptions
            )
    }
}
