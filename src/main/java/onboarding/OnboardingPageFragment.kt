/*
 * Shows a single onboarding page passed in as a fragment argument and forwards its continue button
 * to the parent. newInstance stores the page under a key that the argument delegate reads back,
 * and onViewCreated fills the image, optional icon and texts from it.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ext.argument
import app.ui.widget.setVisibleOrGone
import app.ext.withArguments
import app.ui.binding3.OnboardingPageBinding
import coil.load
import de.renmeno.base.BaseBindingDaggerFragment

class OnboardingPageFragment : BaseBindingDaggerFragment<OnboardingPageBinding>() {
    /**
     * This key must stay identical to the one used in newInstance.
     */
    private val page: Page by argument("onboardingPageFragmentArgument")

    /**
     * The parent fragment must implement OnNextPageListener; otherwise the cast throws on click.
     */
    private fun notifyNextPage(view: View) {
        (parentFragment as OnNextPageListener).onNextPage()
    }

    companion object {
        fun newInstance(page: Page): OnboardingPageFragment {
            return OnboardingPageFragment().withArguments("onboardingPageFragmentArgument" to page)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = OnboardingPageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The image view is nullable in the binding, so loading is skipped when the layout has
        // none.
        binding.image?.let { photoView ->
            photoView.load(this.page.imgSrc)
        }
        // The icon view is hidden when the page's icon resource is -1, and a resource is set only
        // when one exists.
        binding.icon.setVisibleOrGone(this.page.hasIcon)
        if (this.page.hasIcon) {
            binding.icon.setImageResource(this.page.iconSrc)
        }
        binding.headline.text = page.headline.resolveText(requireContext())
        binding.body.text = page.body.resolveText(requireContext())
        binding.continueButton.setOnClickListener { notifyNextPage(it) }
    }

}
