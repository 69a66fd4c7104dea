/*
 * Single-method contract for anything that can be asked to refresh.
 */
package app.home

interface Refreshable{
    fun refresh()
}
