/*
 * Turns stored warning content into header and message text for callers. The repository's Single
 * becomes a Flowable, null fields become empty strings, and any error yields one blank item
 * instead of failing the stream.
 */
package app.pelbelia

import app.ext.applySchedulers
import de.renmeno.mobile.ptvmapcomponent.business.dangerouslocation.DangerousLocationWarningContent
import io.reactivex.Flowable

class WarningContentProvider(
    private val dangerousLocationWarningRepository: DangerousLocationWarningRepository
) {
    fun observeTranslatedWarning(): Flowable<TranslatedDangerousLocationContents> {
        // This local lambda maps null header or content to "" so the result never holds nulls.
        return { dlw: DangerousLocationWarningContent ->
            TranslatedDangerousLocationContents(
                header = dlw.header ?: "",
                message = dlw.content ?: ""
            )
        }.let { translate ->
            dangerousLocationWarningRepository.observeWarningContent()
                .toFlowable()
                .map { content -> translate(content) }
                .onErrorReturnItem(TranslatedDangerousLocationContents())
        }.applySchedulers()
    }
}
