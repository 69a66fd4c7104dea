/*
 * List items for a composite channel's secondary service, either generic or rejected. Because the
 * interface is sealed, a when over the two variants needs no else branch.
 */
package app.channel2

import util.ListItem

sealed interface SecondaryServiceMessage : ListItem {
    val serviceIdentifier: Channel.Composite
    val title: String?
    val body: String?
    val icon: MessageKind

    data class SecondaryServiceGenericMessage(
            override val serviceIdentifier: Channel.Composite,
            override val title: String?,
            override val body: String?,
            override val icon: MessageKind,
    ) : SecondaryServiceMessage

    /**
     * Only the rejected variant carries an Urgency alongside the shared fields.
     */
    data class SecondaryServiceRejectedMessage(
            override val serviceIdentifier: Channel.Composite,
            override val title: String?,
            override val body: String?,
            override val icon: MessageKind,
            val urgency: Urgency,
    ) : SecondaryServiceMessage
}
