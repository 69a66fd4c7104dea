// Local stand-in for the MSAL Android SDK (Azure AD B2C sign-in), which can't be used here: the real
// library needs a registered tenant, a signed package and a browser. This stand-in has only the members
// the app calls.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

import java.util.List;

public interface IMultipleAccountPublicClientApplication extends IPublicClientApplication {

    List<IAccount> getAccounts() throws InterruptedException, MsalException;

    boolean removeAccount(IAccount account) throws MsalException, InterruptedException;

    void acquireToken(AcquireTokenParameters acquireTokenParameters);

    IAuthenticationResult acquireTokenSilent(String[] scopes, IAccount account, String authority)
            throws MsalException, InterruptedException;
}
