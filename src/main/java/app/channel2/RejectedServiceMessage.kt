/*
 * A status item whose urgency defaults to one computed from the message when it is built.
 */
package app.channel2

data class RejectedServiceMessage(val statusMessage: StatusMessage, val urgency: Urgency = Urgency.urgencyOf(statusMessage)) : StatusItem
