package core.services

import qt.n_2
import vo.z_2

interface ServiceFactory {
    fun createService(okHttpClient: z_2, retrofit: n_2): Any
}
