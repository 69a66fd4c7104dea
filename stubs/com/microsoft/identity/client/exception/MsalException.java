// Local stand-in for the MSAL Android SDK (Azure AD B2C sign-in), which can't be used here: the real
// library needs a registered tenant, a signed package and a browser. This stand-in has only the members
// the app calls.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {

    private final String errorCode;

    public MsalException(String errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
