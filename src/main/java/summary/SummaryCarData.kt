/*
 * Renders the vehicle section, with the formatted name as the first entry and a details block that
 * combines the series text and an ownership line.
 */
package summary

import android.content.Context
import de.renmeno.mobile.galmenia.R

data class SummaryCarData(
    private val name: String?,
    private val details: String?,
    private val iAmTheVehicleOwner: Boolean?,
) : SummaryItemFactory {

    override fun create(context: Context): SummaryItemData {
        // A null flag leaves out the ownership line; true picks the "my vehicle" string and false
        // picks the "not my vehicle" string.
        val ownershipText: String? =
            iAmTheVehicleOwner?.let {
                context.getString(
                    if (it) {
                        R.string.galmenia_vehicle_ownership_my_vehicle
                    } else {
                        R.string.galmenia_vehicle_ownership_not_my_vehicle
                    }
                )
            }

        // With details "A4" and the owner flag false, the block is "A4" and the not-my-vehicle
        // text on separate lines; an empty details string still takes the first line.
        val detailsText = listOfNotNull(
            details,
            ownershipText,
        ).joinToString("\n")

        val header: String = context.getString(R.string.galmenia_summary_car_label)
        return SummaryItemData(
            header = header,
            firstEntry = name,
            secondEntry = detailsText,
            originalType = SummaryType.VEHICLE,
        )
    }
}
