/*
 * Contract for a parameterless action that is run only for its side effects.
 */
package legal

interface Command {
    fun execute(): Unit
}
