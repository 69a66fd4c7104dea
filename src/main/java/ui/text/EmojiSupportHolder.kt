package ui.text

/**
 * Holder class for the [EmojiSupport]
 */
object EmojiSupportHolder : EmojiSupport {

    /**
     * The delegate that provides the current emoji support state.
     */
    private var delegate: EmojiSupport = EmojiSupportState()

    /**
     * Reads through to the delegate on every access; nothing is cached here.
     */
    override val supportState get() = delegate.supportState
}
