package app.reflect

/**
 * @see [IllegalAccessException]
 */
class ReflectionAccessException(cause: IllegalAccessException) : Exception(cause)
