package membership

/**
 * a simple [CardReveal] that routes every member action to hiding via [defaultCardAnimator]
 *
 * @param defaultCardAnimator underlying [BottomSheetCardReveal] to be used
 */
internal class DelegatingCardAnimator(private val defaultCardAnimator: BottomSheetCardReveal) : CardReveal {
    /**
     * Hides on construction, so the card starts hidden.
     */
    init {
        hide()
    }

    override fun show() = defaultCardAnimator.hide()

    override fun hide() = defaultCardAnimator.hide()

    /**
     * Always returns false.
     */
    override fun toggle() = defaultCardAnimator.hide().let { false }

}
