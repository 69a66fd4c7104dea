/*
 * Pairs an MSAL IAccount with an authority string as one immutable value.
 */
package app.deleteaccount

import com.microsoft.identity.client.IAccount

data class AccountWithAuthority(
        val account: IAccount,
        val authority: String
)
