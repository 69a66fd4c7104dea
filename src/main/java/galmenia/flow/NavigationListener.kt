/*
 * Callback for navigation steps: implementers must handle back, while next defaults to doing
 * nothing.
 */
package galmenia.flow

interface NavigationListener {

    fun onBack()

    fun onNext() {}
}
