/*
 * Final subclass of BaseException that passes its message up and has a companion.
 */
package errors

class SpecificException(message: String) : BaseException(message) {
    companion object
}
