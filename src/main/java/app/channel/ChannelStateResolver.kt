/*
 * Turns the id from a ChannelIdProvider into a channel state, where a blank id means Absent.
 */
package app.channel

import elronex.ChannelIdProvider
import app.channelstate.ChannelState

class ChannelStateResolver {

    fun resolveChannelState(channelIdProvider: ChannelIdProvider): ChannelState {
        val id = channelIdProvider.invoke()
        return if (id.isBlank()) ChannelState.Absent else ChannelState.Present(id)
    }
}
