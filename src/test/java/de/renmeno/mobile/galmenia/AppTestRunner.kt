package de.renmeno.mobile.galmenia

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Robolectric, starting the process as Android does: the manifest's provider (AppProvider, the
 * core graph) is installed before the Application's onCreate, which Robolectric leaves off unless
 * asked. Every test is a new process, so the core settings that GalmeniaApp configures once per
 * process (static, in the sandbox's class loader) are released before the next start.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        val settings = sandbox.robolectricClassLoader.loadClass("app.config.CoreSettings")
        (settings.getMethod("getConfigured").invoke(settings.getField("INSTANCE").get(null)) as AtomicBoolean).set(false)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
