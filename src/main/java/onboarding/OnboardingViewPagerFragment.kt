/*
 * Hosts the onboarding pages in a ViewPager2, one OnboardingPageFragment per Page, and acts as
 * their OnNextPageListener. Continue moves forward or finishes the flow on the last page, while
 * Skip finishes it at once. Back steps backward or closes the activity on the first page. Every
 * page selection runs applyPage, which restyles the skip button, the status bar icons and the
 * shadow gradient from the page's image mode and the compact flag.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ext.isNightMode
import app.ext.observeStatusBarHeight
import app.ext.argument
import app.ext.setVisible
import app.ui.widget.setVisibleOrGone
import androidx.core.view.updateLayoutParams
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.ext.withArguments
import app.ui.binding3.OnboardingViewPagerBinding
import app.ui.widget.setGone
import de.renmeno.base.BaseBindingDaggerFragment
import de.renmeno.mobile.onboardingcomponent.ui.onboarding.finishOnboardingFlow

class OnboardingViewPagerFragment : BaseBindingDaggerFragment<OnboardingViewPagerBinding>(), OnNextPageListener {

    /**
     * Read from arguments set by newInstance; the list must be non-empty because onViewCreated
     * reads pages[0].
     */
    private val pages: List<Page> by argument("onboardingViewPagerFragmentArguments")

    /**
     * Holds the status bar height subscription for the lifetime of the current view.
     */
    private val disposables = CompositeDisposable()
    private val isCompact by lazy { this.requireContext().resources.getBoolean(R.bool.is_compact) }

    companion object {
        fun newInstance(pages: List<Page>): OnboardingViewPagerFragment {
            return OnboardingViewPagerFragment().withArguments("onboardingViewPagerFragmentArguments" to pages)
        }
    }

    override fun onNextPage() {
        val viewPager = binding.viewPager
        // For 3 pages lastItemIndex gives 2, so pressing continue on index 2 finishes the flow
        // instead of moving on.
        val lastItem = lastItemIndex(viewPager.adapter)
        if (viewPager.currentItem == lastItem) {
            finishOnboardingFlow()
        } else {
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = OnboardingViewPagerBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * clear leaves the container usable for a recreated view, whereas dispose in onDestroy makes
     * it reject any later additions.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = PagerAdapter(this)
        binding.viewPager.adapter = adapter
        // Keeps up to two pages on each side of the current one attached.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                applyPage(pages[position])
            }
        })

        binding.pageIndicator.setViewPager2(binding.viewPager)
        binding.pageIndicator.setVisibleOrGone(pages.size > 1)

        binding.skipButton.setOnClickListener { finishOnboardingFlow() }

        // SkipLabelUpdater is wrapped in an Rx Consumer, so each emitted status bar height updates
        // the skip button's top margin.
        disposables.add(requireActivity()
                .observeStatusBarHeight()
                .subscribe(Consumer(SkipLabelUpdater(binding))))

        // Compact layouts get fixed styling here once, because applyPage skips its styling branch
        // when compact.
        if (isCompact) {
            binding.skipButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_on_surface))
            binding.shadowGradient.setGone(true)
        }

        /** apply initial state **/
        applyPage(pages[0])

        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // added again for the next view.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.viewPager.currentItem > 0) {
                    binding.viewPager.currentItem = binding.viewPager.currentItem - 1
                } else {
                    requireActivity().finish()
                }
            }
        })
    }

    private fun applyPage(page: Page) {
        val immersive = page.imgMode == Page.ImageMode.FULLSCREEN
        binding.skipButton.text = page.skip.resolveText(requireContext())
        val activity = requireActivity()
        val window = activity.window
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Status bar icons are dark only in day mode on a framed or compact page; for example, a
        // fullscreen page on a non-compact device gets light icons over the image.
        insetsController.isAppearanceLightStatusBars = (!(window.context.isNightMode() || (immersive && !isCompact)))
        /** show the shadow gradient only in immersive mode and when not compact **/
        val showScrim = immersive && !isCompact
        // Compact screens keep the colours set in onViewCreated. Elsewhere, fullscreen pages get
        // white text with a transparent shadow, and framed pages get on-surface text with a
        // background-coloured shadow.
        if (!isCompact) {
            binding.skipButton.setTextColor(ContextCompat.getColor(requireContext(), if (immersive) R.color.white else R.color.color_on_surface))
            binding.skipButton.setShadowLayer(24F, 0F, 4F, ContextCompat.getColor(requireContext(), if (immersive) R.color.transparent else R.color.color_background))
            binding.shadowGradient.setVisible(showScrim)
        }
    }

    /**
     * Inner so it can read pages; ViewPager2 asks it for a new OnboardingPageFragment for each
     * position.
     */
    private inner class PagerAdapter constructor(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment =
                OnboardingPageFragment.newInstance(page = pages[position])
    }

    private class SkipLabelUpdater constructor(private val binding: OnboardingViewPagerBinding) : ((Int?) -> Unit) {
        override fun invoke(statusBarHeight: Int?) {
            updateSkipLabel(statusBarHeight)
        }

        private fun updateSkipLabel(statusBarHeight: Int?) {
            // A null height leaves the current top margin unchanged.
            binding.skipButton.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = statusBarHeight ?: topMargin }
        }
    }
}

/**
 * Index of the last adapter item: 3 items give 2, and a missing adapter gives 0.
 */
private fun lastItemIndex(adapter: RecyclerView.Adapter<*>?): Int =
        adapter?.itemCount?.dec() ?: 0
