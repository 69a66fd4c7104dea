package app.ext

/**
 * Writes a debug line tagged with the receiver.
 */
fun Any.log(message: String) = Logger.debug(this, message)
