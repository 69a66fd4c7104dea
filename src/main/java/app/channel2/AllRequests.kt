/*
 * Groups the one optional active service request with all inactive ones.
 */
package app.channel2

data class AllRequests(val activeRequest: ServiceRequestWithState?, val inactiveRequests: List<ServiceRequestWithState>) {
    /**
     * Data-class equality makes this true only when there is no active request and the inactive
     * list is empty.
     */
    val isEmpty get() = this == EMPTY

    companion object {
        val EMPTY = AllRequests(null, emptyList())
    }
}
