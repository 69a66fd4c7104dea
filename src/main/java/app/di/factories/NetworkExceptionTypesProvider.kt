/*
 * Supplies, as a function object, the exception classes that count as network failures. It is
 * passed to a lazy delegate in NetworkErrors rather than called directly.
 */
package app.di.factories

import android.system.ErrnoException
import kotlin.reflect.KClass
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal object NetworkExceptionTypesProvider : () -> List<KClass<out Exception>> {
	override fun invoke() = listOf(
		UnknownHostException::class,
		SocketTimeoutException::class,
		ErrnoException::class,
		ConnectException::class,
	)
}
