/*
 * Exposes members of the AppDependencies instance from CoreApiProvider.getInstance() through plain
 * getters. Each getter calls getInstance() again on every call instead of caching it, and the
 * class keeps no state of its own, so every result reflects whatever that instance holds at the
 * time of the call. The companion holds a fixed byte array wrapped as a ValueChain.
 */
package app.di3

import app.couchbase.CouchbaseDocumentStore
import crypto.xor.ValueChain
import crypto.xor.toValueChain
import de.renmeno.mobile.core.AppDependencies
import de.renmeno.mobile.core.CoreApiProvider

class CoreApiAccessor {

    fun getPrimaryService() = CoreApiProvider.getInstance().apimRetrofitBuilder

    fun getAdService() = CoreApiProvider.getInstance().appBackgroundDetector

    fun getTrackingService() = CoreApiProvider.getInstance().authHookup

    fun getLocationService() = CoreApiProvider.getInstance().authSessionCallbackHookup

    fun getSessionService() = CoreApiProvider.getInstance().configManager

    fun getCoreApi() : AppDependencies = CoreApiProvider.getInstance()

    /**
     * The value from couchbaseWrapper.get() is cast at runtime, so this throws ClassCastException
     * if it is not a CouchbaseDocumentStore.
     */
    fun getUserProfile() = CoreApiProvider.getInstance().couchbaseWrapper.get() as CouchbaseDocumentStore

    fun getRemoteConfig() = CoreApiProvider.getInstance().credentialsProvider

    /**
     * createHostAppDetails is reached only through the concrete CoreApiProvider type, so the cast
     * throws ClassCastException if getInstance() returns some other AppDependencies
     * implementation.
     */
    fun getRouteService() = (CoreApiProvider.getInstance() as CoreApiProvider).createHostAppDetails()

    fun getAccountService() = CoreApiProvider.getInstance().moshi

    fun getDataStore() = CoreApiProvider.getInstance().documentsRepository

    fun getPreferences() = CoreApiProvider.getInstance()

    /**
     * Returns the same appBackgroundDetector member as getAdService.
     */
    fun getNetworkStatus() = CoreApiProvider.getInstance().appBackgroundDetector

    companion object {

        /**
         * Built once, when the companion object is initialized, by passing the literal byte array
         * through toValueChain.
         */
        val encodedPayload: ValueChain<ByteArray> = byteArrayOf(
                85, 40, -52, -5, 82,
                -7, 44, 95, 127, -23,
                115, 23, -118, -79, -18,
                65, 123, -115, -101, -52,
                -114, -27, 34, -62, 49,
                17, 122, 85, -6, 120,
                -11, 87, -105, -93, -15,
                2, -22, -107, 36, 92,
                -70, -34, -104, -90, -7,
                85, 96, 4, -110, -68,
                80, 44, -8, 117, -30,
                0, -7, -27, -28, 62,
                77, 1, -127, -67, -9,
                80, 116, -34, -101, 78,
                -26, 16, 24, 37, -84,
                68, -83, -22, -43, 83,
                66, -50, -8, -87, 123,
                73, 25, -69, -68, 120,
                -110, -70, 126, 61, 30,
                90, 16, 71, 126, -74,
                87, 118, -10, 16, 100,
                89, 101, 63, -107,
                -123, -27, -38, -76, 96,
                -18, -123, 50, 106, 5,
                -42, 20, -49, 74, -78,
                64, -36, 16, -104, 37,
                -22, 61, 21, 36, -42,
                -113, -24, 112, 106, 1,
                -21, -77, 55, 16, 103,
                71, 93, 3, -21, -68,
                -39, 17, -63, 14, -41,
                -11, 64, 57, 9, 57,
                39, -82, 56, 49, -14,
                41, -43, 74, -94, -82,
                84, 53
        ).toValueChain()
    }

}
