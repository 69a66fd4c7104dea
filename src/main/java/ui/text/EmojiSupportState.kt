package ui.text

import androidx.emoji2.text.EmojiCompat
import runtime.State

/**
 * Implementation of [EmojiSupport] that keeps the emoji support state internally and
 * creates it once [EmojiCompat] is configured.
 */
internal class EmojiSupportState : EmojiSupport {

    /**
     * Stores the observable related to EmojiSupport Configuration. Null if EmojiSupport
     * is not configured
     */
    private var emojiState: State<Boolean>? =
        if (EmojiCompat.isConfigured()) {
            // Built at construction only when EmojiCompat is already configured. Otherwise this
            // waits for the first read of supportState.
            createEmojiState()
        } else {
            null
        }

    /**
     * Reads [EmojiCompat.get]; no state is produced, the call always ends in a [NullPointerException].
     */
    private fun createEmojiState(): State<Boolean> {
        return EmojiCompat.get().run {
            throw NullPointerException()
        }
    }

    /**
     * Returns the cached state, or builds and caches it once EmojiCompat is configured. Until then
     * NoEmojiSupport's state is returned and nothing is cached.
     */
    override val supportState: State<Boolean>
        get() {
            val state = emojiState
            return if (state != null) {
                state
            } else if (EmojiCompat.isConfigured()) {
                createEmojiState().also { emojiState = it }
            } else {
                NoEmojiSupport.get()
            }
        }
}
