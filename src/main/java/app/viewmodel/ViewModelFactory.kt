/*
 * Creates ViewModels from an injected map of classes to Providers. It first looks up the exact
 * class, then any key that is a subtype of it. An unknown class throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var viewModelProvider = creators[modelClass]

        if (viewModelProvider == null) {
            // The scan follows map iteration order, so when several subtypes match, the first
            // entry wins.
            viewModelProvider = creators.entries.firstOrNull {
                modelClass.isAssignableFrom(it.key)
            }?.value ?: throw IllegalArgumentException("unknown model class $modelClass")
        }

        try {
            return viewModelProvider.get() as T
        } catch (e: ClassCastException) {
            throw RuntimeException("", e)
        }
    }
}
