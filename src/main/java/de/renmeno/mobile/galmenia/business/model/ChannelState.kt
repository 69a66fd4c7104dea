/*
 * Models the state of a channel, and every state carries its channel id. Service channels also
 * record a breakdown location, and the only concrete one, WithMap, fixes it to PanneInland.
 * Finished states split by how the channel ended.
 */
package de.renmeno.mobile.galmenia.business.model

import app.breakdown2.BreakdownLocation2

sealed class ChannelState(open val channelId: String) {

    sealed class ServiceChannel(
            channelId: String,
            val serviceCountryType: BreakdownLocation2
    ) : ChannelState(channelId) {
        /**
         * Each subclass overrides channelId, so data-class equality and copy include the id.
         */
        data class WithMap(
                override val channelId: String
        ) : ServiceChannel(channelId = channelId, serviceCountryType = BreakdownLocation2.PanneInland)
    }

    sealed class FinishedState(channelId: String) : ChannelState(channelId) {
        data class Rejected(override val channelId: String) : FinishedState(channelId)
        data class Completed(override val channelId: String) : FinishedState(channelId)
        data class UserCancelled(override val channelId: String) : FinishedState(channelId)
        data class ServerCancelled(override val channelId: String) : FinishedState(channelId)
    }
}
