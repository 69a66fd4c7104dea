// Local stand-in for the MSAL Android SDK (Azure AD B2C sign-in), which can't be used here: the real
// library needs a registered tenant, a signed package and a browser. This stand-in has only the members
// the app calls.
package com.microsoft.identity.common.java.exception;

public class UserCancelException extends Exception {

    public UserCancelException() {
        super("User cancelled the flow.");
    }
}
