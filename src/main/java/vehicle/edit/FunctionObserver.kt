package vehicle.edit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every value to [function]; observers wrapping the same function are equal.
 */
internal class FunctionObserver<T>(private val function: (t: T?) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate() = function

    /**
     * Matches any Observer that is also a FunctionAdapter with the same delegate, not only
     * FunctionObserver instances.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the same delegate that equals compares, so equal observers hash alike.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: T) {
        function(t)
    }
}
