// Local stand-in for the MSAL Android SDK (Azure AD B2C sign-in), which can't be used here: the real
// library needs a registered tenant, a signed package and a browser. This stand-in has only the members
// the app calls.
package com.microsoft.identity.client;

import java.util.List;

public abstract class TokenParameters {

    private final List<String> scopes;
    private final IAccount account;
    private final String authority;

    protected TokenParameters(List<String> scopes, IAccount account, String authority) {
        this.scopes = scopes;
        this.account = account;
        this.authority = authority;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public IAccount getAccount() {
        return account;
    }

    public String getAuthority() {
        return authority;
    }
}
