package app.channelstate

/** Whether the push SDK's channel id is there (ChannelStateResolver). */
sealed class ChannelState {
    object Absent : ChannelState()
    data class Present(val id: String) : ChannelState()
}
