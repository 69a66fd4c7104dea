package summary

import android.content.Context
import de.renmeno.mobile.galmenia.R

/** The vehicle card when no vehicle was picked: only the owner's answer, if one was given. */
data class NoCarSummaryFactory(private val iAmTheVehicleOwner: Boolean?) : SummaryItemFactory {

    override fun create(context: Context): SummaryItemData = SummaryCarData(
        context.getString(R.string.galmenia_summary_no_vehicle),
        null,
        iAmTheVehicleOwner
    ).create(context)
}
