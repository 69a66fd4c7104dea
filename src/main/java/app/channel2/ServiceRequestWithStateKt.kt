/*
 * Extension shorthand that wraps a request and the given state into a ServiceRequestWithState.
 */
package app.channel2

import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import de.renmeno.mobile.galmenia.business.model.ChannelState

fun ServiceRequest.toServiceRequestWithState(state: ChannelState) = ServiceRequestWithState(this, state)
