/*
 * Turns TtsSpanSource models into Android TtsSpan objects, building a verbatim span from a
 * VerbatimSpanModel's text.
 */
package app.text.spans

import android.text.style.TtsSpan
import m1.TtsSpanSource
import m1.VerbatimSpanModel

/** Convert [TtsSpanSource] to [TtsSpan]. */
fun TtsSpanSource.toTtsSpan(): TtsSpan {
    return when (this) {
        is VerbatimSpanModel -> buildTtsSpan()
    }
}

fun VerbatimSpanModel.buildTtsSpan(): TtsSpan {
    return TtsSpan.VerbatimBuilder(text)
        .build()
}
