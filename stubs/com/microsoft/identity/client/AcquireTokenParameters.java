// Local stand-in for the MSAL Android SDK (Azure AD B2C sign-in), which can't be used here: the real
// library needs a registered tenant, a signed package and a browser. This stand-in has only the members
// the app calls.
package com.microsoft.identity.client;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public class AcquireTokenParameters extends TokenParameters {

    private final AuthenticationCallback callback;

    private AcquireTokenParameters(Builder builder) {
        super(builder.scopes, null, builder.authority);
        this.callback = builder.callback;
    }

    public AuthenticationCallback getCallback() {
        return callback;
    }

    public static class Builder {

        private List<String> scopes;
        private String authority;
        private AuthenticationCallback callback;

        public Builder startAuthorizationFromActivity(Activity activity) {
            return this;
        }

        public Builder withAuthorizationQueryStringParameters(List<Map.Entry<String, String>> parameters) {
            return this;
        }

        public Builder fromAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        public Builder withScopes(List<String> scopes) {
            this.scopes = scopes;
            return this;
        }

        public Builder withPrompt(Prompt prompt) {
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            this.callback = callback;
            return this;
        }

        public AcquireTokenParameters build() {
            return new AcquireTokenParameters(this);
        }
    }
}
