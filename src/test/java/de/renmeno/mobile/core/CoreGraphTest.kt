package de.renmeno.mobile.core

import app.couchbase.DatabaseScope
import com.couchbase.lite.Blob
import de.renmeno.mobile.galmenia.AppProvider
import de.renmeno.mobile.galmenia.AppTestRunner
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class CoreGraphTest {

    /** The next process: the manifest's provider started again over the same files. */
    private fun startProcess(): CoreApiProvider = Robolectric.setupContentProvider(AppProvider::class.java)

    /** The manifest's provider builds the core graph; the store reads the bundled content database. */
    @Test
    fun processStartBuildsCoreGraphOverBundledContentDatabase() {
        val core = CoreApiProvider.getInstance() as AppProvider

        val document = core.couchbaseWrapper.get().getDocument2(DatabaseScope.SharedScope, "endpoint_config")!!
        @Suppress("UNCHECKED_CAST")
        val endpoints = document.properties["endpoints"] as List<Map<String, Any?>>
        assertEquals("local", endpoints.single()["name"])
        // GalmeniaApp's start asks for "release"; none is bundled, so the first one is taken
        assertEquals("http://localhost:8080/", core.configManager.getConfig().apilUrl)
    }

    /** A document with a blob, saved through one graph, reads back through the next one. */
    @Test
    fun documentWithBlobReadsBackAfterDatabaseIsReopened() {
        val image = byteArrayOf(1, 2, 3, 4, 5)
        CoreApiProvider.getInstance().couchbaseWrapper.get()
            .saveDocument(DatabaseScope.LocalScope, "card", mapOf("type" to "card", "image" to Blob("image/png", image)))

        val reopened = startProcess().couchbaseWrapper.get()

        assertEquals("card", reopened.getDocument2(DatabaseScope.LocalScope, "card")!!.properties["type"])
        assertArrayEquals(image, reopened.getAttachment("card", "image")!!.openStream()!!.readBytes())
    }
}
