/*
 * Creates a new fragment on each call: the new-service-request screen, the messages screen for a
 * channel id wrapped in Channel.Primary, or an ActiveRequestMapFragment for the mini map.
 */
package app.activerequest

import androidx.fragment.app.Fragment
import app.channel2.Channel
import de.renmeno.mobile.galmenia.ui.messages.MessagesFragment
import galmenia.flow.NewServiceRequestFragment

class FragmentFactory {

    fun createNewServiceRequestFragment(): Fragment = NewServiceRequestFragment()

    fun createMessagesFragment(channelId: String): Fragment {
        return MessagesFragment.newInstance(Channel.Primary(channelId))
    }

    fun createMiniMapFragment(): Fragment = ActiveRequestMapFragment()

}
