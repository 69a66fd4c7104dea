/*
 * Contract for a single migration step, carried out by calling run.
 */
package app.migration

interface Migration {
    fun run()
}
