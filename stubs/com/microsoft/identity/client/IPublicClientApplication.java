// Local stand-in for the MSAL Android SDK (Azure AD B2C sign-in), which can't be used here: the real
// library needs a registered tenant, a signed package and a browser. This stand-in has only the members
// the app calls.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IPublicClientApplication {

    interface IMultipleAccountApplicationCreatedListener {

        void onCreated(IMultipleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
