/*
 * Single-operation contract returning the work as a Completable.
 */
package app.auth.login

import io.reactivex.Completable

interface UseCase {

    fun execute(): Completable

}
