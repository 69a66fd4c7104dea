/*
 * Renders the address section as a header plus the address lines, one per line, tagged as a
 * location item.
 */
package summary

import android.content.Context
import de.renmeno.mobile.galmenia.R

data class SummaryAddressData(
    private val addressElements: List<String>
) : SummaryItemFactory {
    override fun create(context: Context): SummaryItemData {
        val header = context.getString(R.string.galmenia_summary_address_label)
        // For example, ["Main St 1", "12345 Town"] becomes two lines, and an empty list gives an
        // empty string.
        val addressString: String = addressElements.joinToString(separator = "\n")
        return SummaryItemData(
            header = header,
            firstEntry = addressString,
            originalType = SummaryType.LOCATION,
        )
    }
}
