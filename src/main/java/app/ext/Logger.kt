/*
 * Sends the app's log lines to Android's Log.println. Every public entry point ends in write,
 * which picks a tag from the source object and appends the throwable's stack trace when one is
 * given. Several names are aliases for the same level, so choosing one over another changes
 * nothing in the output.
 */
package app.ext

import android.util.Log
import retrofit2.HttpException

/**
 * The app's log: each line is tagged with the simple class name of the object that logs it.
 */
object Logger {

    /**
     * trace and verbose both write at Log.VERBOSE, so the two produce identical entries.
     */
    fun trace(source: Any, message: String, throwable: Throwable? = null) =
        write(Log.VERBOSE, source, message, throwable)

    fun verbose(source: Any, message: String, throwable: Throwable? = null) =
        write(Log.VERBOSE, source, message, throwable)

    fun debug(source: Any, message: String, throwable: Throwable? = null) =
        write(Log.DEBUG, source, message, throwable)

    fun d(source: Any, message: String, throwable: Throwable? = null) = debug(source, message, throwable)

    fun log(source: Any, message: String, throwable: Throwable? = null) = debug(source, message, throwable)

    fun f(source: Any, message: String, throwable: Throwable? = null) = debug(source, message, throwable)

    fun info(source: Any, message: String, throwable: Throwable? = null) =
        write(Log.INFO, source, message, throwable)

    fun warn(source: Any, message: String, throwable: Throwable? = null) =
        write(Log.WARN, source, message, throwable)

    fun error(source: Any, message: String, throwable: Throwable? = null) =
        write(Log.ERROR, source, message, throwable)

    fun e(source: Any, message: String, throwable: Throwable? = null) = error(source, message, throwable)

    fun logError(source: Any, message: String, throwable: Throwable? = null) = error(source, message, throwable)

    /**
     * The exception itself is the source, so the tag is its class's simple name. For a 404 with
     * message Not Found and body {}, the entry reads HTTP 404 Not Found: {} followed by the stack
     * trace.
     */
    fun logHttpError(error: HttpException, body: String) =
        write(Log.ERROR, error, "HTTP ${error.code()} ${error.message()}: $body", error)

    /**
     * Anonymous classes have an empty simple name, so the fallback takes the binary name after its
     * last dot. For example, app.ui.Foo$1 gives the tag Foo$1.
     */
    private fun tag(source: Any): String = when (source) {
        is String -> source
        is Class<*> -> source.simpleName
        else -> source.javaClass.simpleName.ifEmpty { source.javaClass.name.substringAfterLast('.') }
    }

    /**
     * Without a throwable the message goes out unchanged; with one, the trace follows a newline
     * within the same entry.
     */
    private fun write(priority: Int, source: Any, message: String, throwable: Throwable?) {
        val line = if (throwable == null) message else "$message\n${Log.getStackTraceString(throwable)}"
        Log.println(priority, tag(source), line)
    }
}
