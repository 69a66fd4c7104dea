package summary

import android.content.Context

/** One summary card's content, made into display text when the list is shown. */
interface SummaryItemFactory {
    fun create(context: Context): SummaryItemData
}
