/*
 * Maps message-type strings to a kind with an icon drawable.
 */
package app.channel2

import androidx.annotation.DrawableRes
import de.renmeno.mobile.galmenia.R

enum class MessageKind(private val value: String, @DrawableRes val iconResId: Int, private val alternateNames: List<String> = emptyList()) {
    Message("message", R.drawable.ic_message),
    Breakdown("breakdown", R.drawable.ic_breakdown),
    ReplacementVehicle("replacementvehicle", R.drawable.ic_replacementvehicle),
    Pickup("pickup", R.drawable.ic_pickup),
    Accommodation("accomodation", R.drawable.ic_accomodation),
    CompositeTransport("compositetransport", R.drawable.ic_compositetransport),
    Call("call", R.drawable.ic_call),
    MissedCall("missedcall", R.drawable.ic_phone_missed_black_secondary),
    File("file", R.drawable.ic_file),
    User("user", R.drawable.ic_account_check_black_secondary),
    Vehicle("vehicle", R.drawable.ic_car_black_secondary),
    Hourglass("hourglass", R.drawable.ic_hourglass),
    Alert("alert", R.drawable.ic_alert),
    Checkmark("checkmark", R.drawable.ic_check),
    /**
     * Rejected matches any of three strings, so fromValue("KfzA_hochlast") returns Rejected.
     */
    Rejected("hochlast1", R.drawable.ic_phone_missed_black_secondary, listOf("hochlast1", "hochlast2", "KfzA_hochlast"));

    companion object {
        /**
         * Scans the entries in declaration order and returns the first one whose value or
         * alternate names match the input. Null or an unmatched string such as "unknown" yields
         * Message, so callers never get null.
         */
        fun fromValue(value: String?): MessageKind = enumValues<MessageKind>().firstOrNull { it.value == value || value in it.alternateNames } ?: Message
    }
}
