/*
 * A small builder for onboarding pages. Each addScreen call runs its block on a new ScreenBuilder,
 * builds one page at once and appends it. build wraps a copy of the pages, in the order they were
 * added, in OnboardingPages. A page's headline and body come from ConfirmationBuilder blocks,
 * which are empty by default.
 */
package app.onboarding2

import app.onboarding2.OnboardingConfig.Screen.OnboardingPages as Pages
import onboarding.Page as OnboardingPage
import onboarding.Page.ImageMode

class OnboardingConfigBuilder {
    private val screens = mutableListOf<OnboardingPage>()

    class ScreenBuilder {

        var imgSrc: Int = -1
        var displayMode: ImageMode = ImageMode.FULLSCREEN
        var priority: Int = -1

        var headerBlock: ConfirmationBuilder.() -> Unit = {}
        var footerBlock: ConfirmationBuilder.() -> Unit = {}

        fun build(): OnboardingPage {
            // -1 means the image is not set, so addScreen throws if its block never sets imgSrc.
            if (imgSrc == -1) throw IllegalStateException("imgSrc param needs to be set")
            return OnboardingPage(
                imgSrc = imgSrc,
                imgMode = displayMode,
                headline = ConfirmationBuilder().apply(headerBlock).build(),
                body = ConfirmationBuilder().apply(footerBlock).build()
            )
        }
    }

    fun build(): Pages {
        return Pages(screens.toList())
    }

    fun addScreen(block: ScreenBuilder.() -> Unit) {
        screens.add(ScreenBuilder().apply(block).build())
    }
}
