/*
 * Wraps the free-text breakdown description as the comment section and resolves only the header
 * from resources; a null comment leaves the entry null.
 */
package summary

import android.content.Context
import de.renmeno.mobile.galmenia.R

data class SummaryCommentData(
    private val comment: String?
) : SummaryItemFactory {
    override fun create(context: Context): SummaryItemData {
        val header = context.getString(R.string.galmenia_summary_comment_label)
        return SummaryItemData(
            header = header,
            firstEntry = comment,
            originalType = SummaryType.COMMENT,
        )
    }
}
