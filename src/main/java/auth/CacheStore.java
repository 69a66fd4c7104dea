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

    String databasePassword();

    String getUsername();

    String getPassword();

    String getLocalDbKey();

    String getSyncDbKey();
}
