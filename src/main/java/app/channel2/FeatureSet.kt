package app.channel2

import app.onboarding2.OnboardingConfig

val OnboardingConfig.isEmpty get() = screensQue.isEmpty()

/**
 * Keeps the screensQue of this config that [other] does not list, with their screens;
 * on equal keys the screen of this config wins.
 */
infix fun OnboardingConfig.intersect(other: OnboardingConfig): OnboardingConfig {
    // List minus set keeps this config's order and any duplicate keys.
    val intersection = screensQue - other.screensQue.toSet()

    val thisIntersection = options.filterKeys { it in intersection }
    val otherIntersection = other.options.filterKeys { it in intersection }

    val intersectedScreens = otherIntersection + thisIntersection

    return OnboardingConfig(intersection, intersectedScreens)
}

infix fun OnboardingConfig.union(other: OnboardingConfig): OnboardingConfig {
    // An empty config returns other unchanged, so this config's screens are dropped.
    if (isEmpty) {
        return other
    }

    // Features are concatenated with duplicates kept. On equal screen keys, other's screen wins.
    val mergedFeatures = screensQue + other.screensQue
    val mergedScreens = options + other.options
    return copy(mergedFeatures, mergedScreens)
}
