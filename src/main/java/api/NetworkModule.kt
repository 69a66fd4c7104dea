package api

import core.services.ServiceRegistry
import qt.n_2
import vo.z_2
import wa.a_2

/**
 * Only stores its three injected dependencies and has no behaviour.
 */
class NetworkModule(
        private val retrofit: a_2<n_2>,
        private val okHttpClient: a_2<z_2>,
        private val onlineServiceProviders: a_2<ServiceRegistry>
)
