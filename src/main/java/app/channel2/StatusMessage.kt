/*
 * A single status list entry that holds the message content, its send time as text and as an
 * Instant, optional location and contact data, and the channel it belongs to, plus flags derived
 * from these.
 */
package app.channel2

import org.threeten.bp.Instant

data class StatusMessage(
    val messageId: Int,
    val icon: MessageKind,
    val action: RequestState,

    val sendTime: String,
    val sendDay: String,

    val title: String?,
    val body: String?,

    val showChecklist: Boolean = false,
    val extraLocationData: ExtraLocationData? = null,

    val sentInstant: Instant,

    val serviceIdentifier: Channel,

    val serviceAddress: ServiceAddress? = null,
    val serviceGeolocation: ServiceGeolocation? = null,
    val servicePhone: String = "",
) : SendTimed, StatusItem {
    override val timestamp: Instant
        get() = sentInstant

    // A message ID of 0 is the default one
    internal val isDefaultId: Boolean
        get() = messageId == 0

    /**
     * This is computed once at construction, unlike the getters. It is true only for an active
     * action with a non-blank title or body. For example, title "  " with a null body gives false.
     */
    val isTextShown: Boolean = action.isActive && ((title != null && !title.isBlank()) || (body != null && !body.isBlank()))

    /**
     * Also fixed at construction, taken from the action state.
     */
    val actionAvailable: Boolean = action.isNotGeocoder

    val isPrimaryIdentifier: Boolean
        get() = serviceIdentifier is Channel.Primary
}
