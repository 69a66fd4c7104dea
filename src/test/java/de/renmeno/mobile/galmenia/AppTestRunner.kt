package de.renmeno.mobile.galmenia

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import org.junit.runners.model.FrameworkMethod
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycle
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.lang.reflect.Method
import java.security.Security
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Robolectric, starting the process as Android does: the manifest's provider (AppProvider, the
 * core graph) is installed before the Application's onCreate, which Robolectric leaves off unless
 * asked. Every test is a new process, so the core settings that GalmeniaApp configures once per
 * process (static, in the sandbox's class loader), and WorkManager's instance made with that
 * process's graph, are released before the next start. The device
 * has an id and a key store (DeviceKeyStore), and its network reaches the internet, as on an
 * online Android device (Robolectric's device has none of these until they are set).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        val settings = sandbox.robolectricClassLoader.loadClass("app.config.CoreSettings")
        (settings.getMethod("getConfigured").invoke(settings.getField("INSTANCE").get(null)) as AtomicBoolean).set(false)
        val workManager = sandbox.robolectricClassLoader.loadClass("androidx.work.impl.WorkManagerImpl")
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { workManager.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = DeviceLifecycle::class.java

    class DeviceLifecycle : DefaultTestLifecycle() {
        override fun beforeTest(method: Method) {
            super.beforeTest(method)
            Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(DeviceKeyStore())
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        }
    }
}
