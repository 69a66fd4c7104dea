/*
 * Adapts a nullable-String lambda to a LiveData Observer. Equality and hash code follow the
 * wrapped function, so two wrappers around one function instance compare equal.
 */
package app.licenses

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LicenseDetailObserver(private val function: (String?) -> Unit) : Observer<String?>, FunctionAdapter {
    override fun onChanged(t: String?) = function(t)
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
