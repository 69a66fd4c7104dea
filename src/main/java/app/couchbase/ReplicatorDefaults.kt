package app.couchbase

import com.couchbase.lite.ReplicatorConfiguration

/**
 * The content databases are only read on the device: their replicators pull and never push.
 */
fun setPullMode(config: ReplicatorConfiguration) {
    config.setReplicatorType(ReplicatorConfiguration.ReplicatorType.PULL)
}

/**
 * Settings every replicator starts from; callers set continuity, credentials and channels after it.
 */
fun ReplicatorConfiguration.applyReplicatorDefaults() {
    setPullMode(this)
}
