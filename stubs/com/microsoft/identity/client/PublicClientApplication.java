// Local stand-in for the MSAL Android SDK (Azure AD B2C sign-in), which can't be used here: the real
// library needs a registered tenant, a signed package and a browser. As no sign-in service exists
// here, the application made from the config file has no signed-in account: the account list is
// empty, an interactive sign-in reports that the user cancelled, a silent token request fails as
// for a missing account (MsalUiRequiredException), and removing an account succeeds.
package com.microsoft.identity.client;

import android.content.Context;

import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class PublicClientApplication implements IMultipleAccountPublicClientApplication {

    private PublicClientApplication() {
    }

    public static void createMultipleAccountPublicClientApplication(Context context, File configFile,
            IMultipleAccountApplicationCreatedListener listener) {
        if (configFile == null || !configFile.isFile()) {
            listener.onError(new MsalClientException("invalid_parameter", "No configuration file"));
            return;
        }
        listener.onCreated(new PublicClientApplication());
    }

    @Override
    public List<IAccount> getAccounts() {
        return Collections.emptyList();
    }

    @Override
    public boolean removeAccount(IAccount account) {
        return true;
    }

    @Override
    public void acquireToken(AcquireTokenParameters acquireTokenParameters) {
        AuthenticationCallback callback = acquireTokenParameters.getCallback();
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public IAuthenticationResult acquireTokenSilent(String[] scopes, IAccount account, String authority)
            throws MsalUiRequiredException {
        throw new MsalUiRequiredException("no_account_found", "No account is signed in");
    }
}
