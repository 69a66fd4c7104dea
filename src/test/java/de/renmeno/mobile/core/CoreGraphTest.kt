package de.renmeno.mobile.core

import app.config.CoreConfiguration
import app.config.CoreSettings
import app.couchbase.DatabaseScope
import com.couchbase.lite.Blob
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreGraphTest {

    @Before
    fun configureCore() {
        // GalmeniaApp's settings; they are static and kept across the tests of one run
        if (!CoreSettings.configured.get()) {
            CoreConfiguration("", "galmenia", "galmenia.zip", "adac_user", "http://localhost/").configureCore()
        }
    }

    private fun startProcess(): CoreApiProvider = Robolectric.setupContentProvider(TestCoreProvider::class.java)

    /** The provider's start builds the core graph; the store reads the bundled content database. */
    @Test
    fun processStartBuildsCoreGraphOverBundledContentDatabase() {
        val core = startProcess()

        assertSame(core, CoreApiProvider.getInstance())
        val document = core.couchbaseWrapper.get().getDocument2(DatabaseScope.SharedScope, "endpoint_config")!!
        @Suppress("UNCHECKED_CAST")
        val endpoints = document.properties["endpoints"] as List<Map<String, Any?>>
        assertEquals("local", endpoints.single()["name"])
        // no "release" environment is bundled, so the first one is taken
        core.clearPreference("release")
        assertEquals("http://localhost:8080/", core.configManager.getConfig().apilUrl)
    }

    /** A document with a blob, saved through one graph, reads back through the next one. */
    @Test
    fun documentWithBlobReadsBackAfterDatabaseIsReopened() {
        val image = byteArrayOf(1, 2, 3, 4, 5)
        startProcess().couchbaseWrapper.get()
            .saveDocument(DatabaseScope.LocalScope, "card", mapOf("type" to "card", "image" to Blob("image/png", image)))

        val reopened = startProcess().couchbaseWrapper.get()

        assertEquals("card", reopened.getDocument2(DatabaseScope.LocalScope, "card")!!.properties["type"])
        assertArrayEquals(image, reopened.getAttachment("card", "image")!!.openStream()!!.readBytes())
    }
}
