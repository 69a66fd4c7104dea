/*
 * Wraps the blocking account lookup of an MSAL multiple-account application in a Single that runs
 * on the io scheduler.
 */
package app.auth

import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

fun getAccountsSingle(application: IMultipleAccountPublicClientApplication): Single<List<IAccount>> {
    return application.getAccountsSingleOnIo()
}

private fun IMultipleAccountPublicClientApplication.getAccountsSingleOnIo(): Single<List<IAccount>> {
    // The accounts are read only on subscription, not when the Single is built.
    return Single.fromCallable { accounts }
        .subscribeOn(Schedulers.io())
}
