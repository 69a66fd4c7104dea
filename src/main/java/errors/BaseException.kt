/*
 * Open runtime exception that carries a message and has an empty companion object.
 */
package errors

open class BaseException(message: String) : RuntimeException(message) {
    companion object
}
