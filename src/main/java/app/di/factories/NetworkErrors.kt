/*
 * Tells whether a throwable is an instance of any exception class listed by
 * NetworkExceptionTypesProvider; subclasses match too.
 */
package app.di.factories

import app.ext.lazyUnsafe

private val networkExceptionTypes by lazyUnsafe(NetworkExceptionTypesProvider)

fun Throwable.isNetworkingProblem(): Boolean =
	networkExceptionTypes.any {
		it.isInstance(this)
	}
