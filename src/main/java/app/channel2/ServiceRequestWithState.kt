/*
 * Pairs a service request with its current channel state.
 */
package app.channel2

import de.renmeno.mobile.galmenia.apil.service.ServiceRequest
import de.renmeno.mobile.galmenia.business.model.ChannelState

data class ServiceRequestWithState(val serviceRequest: ServiceRequest, val state: ChannelState)
