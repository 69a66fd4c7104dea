/*
 * Exposes an instance from each injected ConsentDependency provider. Every read of initializers
 * calls get() on all the providers again, and an absent map yields an empty list.
 */
package app.viewmodel

import consent.ConsentDependency
import com.google.common.base.Optional
import javax.inject.Provider

class ViewModelInitializers(
    private val providers: Optional<Map<Class<out ConsentDependency>, Provider<ConsentDependency>>>
) {
    val initializers get() = loadProviders().values.map { it.get() }

    private fun loadProviders(): Map<Class<out ConsentDependency>, Provider<ConsentDependency>> {
        if (providers.isPresent)
            return providers.get()
        return mutableMapOf()
    }
}
