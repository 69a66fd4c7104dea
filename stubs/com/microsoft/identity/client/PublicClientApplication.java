// Local stand-in for the MSAL Android SDK (Azure AD B2C sign-in), which can't be used here: the real
// library needs a registered tenant, a signed package and a browser. No sign-in service exists here,
// so this stand-in checks NO credentials: an interactive sign-in completes at once for a local
// account whose id carries the lower-cased policy of the request's authority (its last path
// segment, e.g. b2c_1_local_signin), with an access token (TOKEN_PREFIX + a random id) valid for one
// hour. Accounts are remembered in the app's preferences, so a new process finds them again: the
// account list holds them, a silent token request for a remembered account answers with a new token
// (otherwise MsalUiRequiredException, as for a missing account), and removing an account forgets it.
package com.microsoft.identity.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class PublicClientApplication implements IMultipleAccountPublicClientApplication {

    /** How every access token issued here starts (the backend replacement accepts these). */
    public static final String TOKEN_PREFIX = "local-signin.";

    private static final String PREFERENCES = "msal_stand_in_accounts";
    private static final String ACCOUNTS = "accounts";
    private static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;

    private final SharedPreferences preferences;

    private PublicClientApplication(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void createMultipleAccountPublicClientApplication(Context context, File configFile,
            IMultipleAccountApplicationCreatedListener listener) {
        if (configFile == null || !configFile.isFile()) {
            listener.onError(new MsalClientException("invalid_parameter", "No configuration file"));
            return;
        }
        listener.onCreated(new PublicClientApplication(context));
    }

    @Override
    public List<IAccount> getAccounts() {
        List<IAccount> accounts = new ArrayList<>();
        for (String id : accountIds()) accounts.add(new Account(id));
        return accounts;
    }

    @Override
    public synchronized boolean removeAccount(IAccount account) {
        Set<String> ids = accountIds();
        boolean removed = account != null && ids.remove(account.getId());
        preferences.edit().putStringSet(ACCOUNTS, ids).apply();
        return removed;
    }

    @Override
    public void acquireToken(AcquireTokenParameters acquireTokenParameters) {
        AuthenticationCallback callback = acquireTokenParameters.getCallback();
        String policy = Uri.parse(acquireTokenParameters.getAuthority()).getLastPathSegment();
        String id = "local-user." + (policy == null ? "" : policy.toLowerCase());
        synchronized (this) {
            Set<String> ids = accountIds();
            ids.add(id);
            preferences.edit().putStringSet(ACCOUNTS, ids).apply();
        }
        if (callback != null) callback.onSuccess(issueToken(acquireTokenParameters.getScopes()));
    }

    @Override
    public IAuthenticationResult acquireTokenSilent(String[] scopes, IAccount account, String authority)
            throws MsalUiRequiredException {
        if (account == null || !accountIds().contains(account.getId())) {
            throw new MsalUiRequiredException("no_account_found", "No account is signed in");
        }
        return issueToken(Arrays.asList(scopes));
    }

    private Set<String> accountIds() {
        return new HashSet<>(preferences.getStringSet(ACCOUNTS, new HashSet<>()));
    }

    private static IAuthenticationResult issueToken(List<String> scopes) {
        String token = TOKEN_PREFIX + UUID.randomUUID();
        Date expiresOn = new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        String[] scope = scopes == null ? new String[0] : scopes.toArray(new String[0]);
        return new IAuthenticationResult() {
            @Override
            public String getAccessToken() {
                return token;
            }

            @Override
            public String[] getScope() {
                return scope;
            }

            @Override
            public Date getExpiresOn() {
                return expiresOn;
            }

            @Override
            public String getTenantId() {
                return "local";
            }
        };
    }

    private static final class Account implements IAccount {
        private final String id;

        Account(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
