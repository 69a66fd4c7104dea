/*
 * Shows the damage category as its parent and child labels joined into one line, with an optional
 * description as the second entry.
 */
package summary

import android.content.Context
import androidx.annotation.StringRes
import de.renmeno.mobile.galmenia.R

data class SummaryBreakdownCauseData(
    @param:StringRes private val damageType: Int,
    private val damageDescription: String?,
    @param:StringRes private val parentDamageType: Int
) : SummaryItemFactory {

    override fun create(context: Context): SummaryItemData {
        // entries set to -1 are skipped
        val texts = listOf(parentDamageType, damageType).filter { it != -1 }

        val combinedLabel =
            texts.joinToString(separator = BREAKDOWN_LABEL_SEPARATOR) { context.getString(it) }
        val header = context.getString(R.string.galmenia_summary_breakdown_data_label)
        return SummaryItemData(
            header = header,
            firstEntry = combinedLabel,
            secondEntry = damageDescription,
            originalType = SummaryType.REQUEST_TYPE,
        )
    }

    companion object {
        /**
         * Placed only between the resolved labels, never after the last one.
         */
        const val BREAKDOWN_LABEL_SEPARATOR = ". "
    }
}
