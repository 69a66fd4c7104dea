package auth;

/**
 * The credentials store: keys and passwords the network, database and sync layers read.
 */
public interface CacheStore {
    String apimPassword();

    String primaryKey();

    String secondaryKey();

    String androidId();

    String pushKey();

    String homescreenKey();

    String splashKey();

    /** The password of the old encrypted database that is migrated. */
    default String databasePassword() {
        return primaryKey();
    }

    /** The sync gateway's user: this device. */
    default String getUsername() {
        return androidId();
    }

    /** The password that goes with the APIM subscription: the APIM password. */
    default String getPassword() {
        return apimPassword();
    }

    default String getLocalDbKey() {
        return primaryKey();
    }

    default String getSyncDbKey() {
        return secondaryKey();
    }
}
