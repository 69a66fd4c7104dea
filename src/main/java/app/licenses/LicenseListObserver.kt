/*
 * Wraps a lambda over a nullable list of license headers as a LiveData Observer. Equality and hash
 * code come from the wrapped function, so wrappers around the same function instance compare
 * equal.
 */
package app.licenses

import androidx.lifecycle.Observer
import de.renmeno.mobile.core.licenses.model.LicenseHeaderData
import kotlin.jvm.internal.FunctionAdapter

internal class LicenseListObserver(private val function: (List<LicenseHeaderData>?) -> Unit) : Observer<List<LicenseHeaderData>?>, FunctionAdapter {
    override fun onChanged(t: List<LicenseHeaderData>?) = function(t)
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
