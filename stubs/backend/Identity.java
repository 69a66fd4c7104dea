// Local replacement for the app's backend: the signed-in user's identity. It holds one user, a member
// whose ID and member number (MglNo) are the number the member card images draw (the app takes the
// ID as the member number of its user-data forms). GET identity answers that user in the
// shape the app's identity model reads (ID, MglNo, LoginName, Roles, UserData with name, contact and
// membership tariff); DELETE identity?callSource=5 deletes the user, after which the user's calls
// are refused. The calls the app marks AUTH_TYPE:OAUTH are answered only with a bearer token of the
// signed-in user: the sign-in stand-in (com.microsoft.identity.client.PublicClientApplication) and
// this replacement are separate and neither checks credentials, so any bearer token in the form the
// stand-in issues stands for this user while the user exists; other calls get 401.
package backend;

import com.microsoft.identity.client.PublicClientApplication;

import java.util.ArrayList;

import okhttp3.mockwebserver.MockResponse;

public final class Identity {

    public static final String USER_ID = "123456789";

    private boolean deleted;

    void register(LocalBackend backend) {
        backend.oauthRoute("GET", "identity", exchange -> new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(String.format(USER, USER_ID, backend.memberCardImages().getMemberNumber())));
        backend.oauthRoute("DELETE", "identity", exchange -> {
            delete();
            return backend.json(LocalBackend.envelope(true, new ArrayList<>()));
        });
    }

    /** Whether the request carries a bearer token of the signed-in user. */
    synchronized boolean authorizes(Exchange exchange) {
        String authorization = exchange.header("Authorization");
        return !deleted && authorization != null
                && authorization.startsWith("Bearer " + PublicClientApplication.TOKEN_PREFIX);
    }

    /** Deletes the user, as DELETE identity does (or another device of the user). */
    public synchronized void delete() {
        deleted = true;
    }

    public synchronized boolean isDeleted() {
        return deleted;
    }

    /** The user as GET identity answers it, with the member number filled in. */
    private static final String USER = """
            {"Success": true, "Messages": [], "ID": "%s", "MglNo": "%s",
             "LoginName": "alex.sample@example.org", "Roles": ["Member"],
             "UserData": {"Anrede": 1, "Vorname": "Alex", "Nachname": "Sample", "Email": "alex.sample@example.org",
              "Telefon": {"Country": "+49", "Prefix": "30", "Suffix": "5550100"},
              "Anschrift": {"Strasse": "Example Street", "Hausnummer": "1", "Postleitzahl": "10115", "Ort": "Berlin",
               "Landkennzeichen": "D"},
              "Mitgliedschaft": {"TarifInformation": {"TarifCodeId": 500010}, "Beginn": "2015-04-01T00:00:00",
               "Clubkarte": {"Art": 1, "GueltigVon": "2026-01-01T00:00:00"}}}}
            """;
}
