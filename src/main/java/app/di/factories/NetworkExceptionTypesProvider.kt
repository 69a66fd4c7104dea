package app.di.factories

import android.system.ErrnoException
import gl.d_2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Add a type here to have isNetworkingProblem treat it as a network failure.
 */
internal object NetworkExceptionTypesProvider : () -> List<d_2<out Exception>> {
	override fun invoke() = listOf(
		UnknownHostException::class,
		SocketTimeoutException::class,
		ErrnoException::class,
		ConnectException::class,
	)
}
