/*
 * Builds the contact card from the raw entries. Blank parts are dropped before joining, and the
 * member line is formatted only when a number is present.
 */
package summary

import android.content.Context
import de.renmeno.mobile.galmenia.R

/** The contact card: the name with its salutation, the member number and the phone number. */
data class PersonalDataSummaryFactory(
    private val salutation: String?,
    private val name: String?,
    private val surname: String?,
    private val memberNumber: String?,
    private val phonePrefix: String?,
    private val phone: String?
) : SummaryItemFactory {

    override fun create(context: Context): SummaryItemData {
        // With salutation null, name "Max" and surname "Muster", this gives "Max Muster". All
        // parts blank gives an empty string, which the adapter hides.
        val fullName = listOf(salutation, name, surname).filterNot { it.isNullOrBlank() }.joinToString(" ")
        val member = memberNumber?.takeIf { it.isNotBlank() }
            ?.let { context.getString(R.string.galmenia_summary_member_number_format, it) }
        // With both parts blank this is an empty string rather than null, which still hides the
        // line.
        val phoneNumber = listOf(phonePrefix, phone).filterNot { it.isNullOrBlank() }.joinToString(" ")
        return SummaryItemData(
            header = context.getString(R.string.galmenia_summary_user_data_label),
            firstEntry = fullName,
            secondEntry = member,
            thirdEntry = phoneNumber,
            originalType = SummaryType.USER_DATA,
        )
    }
}
