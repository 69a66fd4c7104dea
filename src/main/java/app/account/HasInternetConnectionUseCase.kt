/*
 * Exposes the monitor's connectivity check as a function value, called as hasInternet().
 */
package app.account

class HasInternetConnectionUseCase(
    private val networkConnected: NetworkConnectionMonitor
) : () -> Boolean {
    fun isConnected(): Boolean = networkConnected.isConnected()
    override fun invoke(): Boolean = isConnected()
}
