/*
 * Answers whether any network currently offers internet access. NetworkConnectionMonitor only
 * forwards to a delegate checker. The Context constructor wires in AndroidNetworkChecker, which
 * asks ConnectivityManager for the capabilities of every known network.
 */
package app.account

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

@SuppressLint("MissingPermission")
class NetworkConnectionMonitor(private val delegate: NetworkConnectionChecker) : NetworkConnectionChecker {

    constructor(context: Context) : this(AndroidNetworkChecker(context))

    override fun isConnected(): Boolean {
        return delegate.isConnected()
    }

    class AndroidNetworkChecker(private val context: Context) : NetworkConnectionChecker {
        override fun isConnected(): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val isConnected: Boolean
            val netArray = connectivityManager.allNetworks
            // Networks whose capabilities come back null are dropped, and if none remain the
            // result is false.
            val netInfoList = netArray.mapNotNull { connectivityManager.getNetworkCapabilities(it) }

            isConnected = if (netInfoList.isNotEmpty()) {
                netInfoList.any { it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
            } else {
                false
            }
            return isConnected
        }
    }
}
