/*
 * Builds the bicycle section from a UsersBicycle: its type label and, when a plate exists, a
 * formatted plate line, joined with newlines under a bicycle header.
 */
package summary

import android.content.Context
import app.channel2.UsersBicycle
import de.renmeno.mobile.galmenia.R

data class SummaryBicycleVehicleData(
    private val usersBicycle: UsersBicycle
) : SummaryItemFactory {

    private fun formatLicensePlate(
        licensePlate: String?,
        format: (String) -> String
    ): String? {
        // Null, empty or blank plates give null, which listOfNotNull then drops, so no empty plate
        // line appears.
        return if (licensePlate.isNullOrBlank()) null else format(licensePlate)
    }

    override fun create(context: Context): SummaryItemData {
        // typeCode is resolved as a string resource id.
        val typeLabel = context.getString(usersBicycle.typeCode)
        val licensePlate = formatLicensePlate(usersBicycle.licensePlate) {
            context.getString(R.string.galmenia_summary_bicycle_license_plate_format, it)
        }
        val text = listOfNotNull(
            typeLabel,
            licensePlate,
        ).joinToString("\n")
        val header = context.getString(R.string.galmenia_summary_bicycle_label)
        return SummaryItemData(
            header = header,
            firstEntry = text,
            originalType = SummaryType.BICYCLE
        )
    }
}
