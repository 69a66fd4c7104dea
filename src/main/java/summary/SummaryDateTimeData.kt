/*
 * Displays an already formatted date-and-time string under the date/time header;
 * SummaryDateTimeFormatter does the formatting before this item is constructed.
 */
package summary

import android.content.Context
import de.renmeno.mobile.galmenia.R

data class SummaryDateTimeData(
    private val dateTime: String?
) : SummaryItemFactory {

    override fun create(context: Context): SummaryItemData {
        val header = context.getString(R.string.galmenia_summary_date_time_label)
        return SummaryItemData(
            header = header,
            firstEntry = dateTime,
            originalType = SummaryType.DATE_AND_TIME,
        )
    }
}
