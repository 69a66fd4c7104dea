package de.renmeno.mobile.core

import app.host.HostAppDetails
import auth.CacheStore

/**
 * Gives the two members that the host app's provider (AppProvider, not in the build yet) gives:
 * everything else is the program's own CoreApiProvider and core graph.
 */
class TestCoreProvider : CoreApiProvider() {

    override fun createComponentBuilder(): CacheStore = object : CacheStore {
        override fun apimPassword() = "apim"
        override fun primaryKey() = "primary"
        override fun secondaryKey() = "secondary"
        override fun androidId() = "device"
        override fun pushKey() = "push"
        override fun homescreenKey() = "home"
        override fun splashKey() = "splash"
    }

    override fun createHostAppDetails() = HostAppDetails("1.0", 1, "Test")
}
