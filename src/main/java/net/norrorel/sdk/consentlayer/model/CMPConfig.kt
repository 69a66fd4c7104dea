/*
 * Holds consent-layer settings in a single shared object, and reset restores their defaults. The
 * nested a_2 object records whether a custom layer is active and which container view holds it.
 * activateCustomLayer sets both, deactivateCustomLayer and reset clear them, and customLayerId
 * reads the id back.
 */
package net.norrorel.sdk.consentlayer.model

import androidx.annotation.Keep

@Keep
object CMPConfig : po.a_2 {
    private const val DEFAULT_TIMEOUT = 7500
    private const val DEFAULT_CUSTOM_LAYER_COLOR = "#FFFFFF"
    private const val DEFAULT_RETRY_LIMIT = 3
    private const val DEFAULT_BACKOFF_FACTOR = 1.3
    private const val DEFAULT_RETRY_DELAY = 200

    const val RETRY_LIMIT = DEFAULT_RETRY_LIMIT
    const val RETRY_BACKOFF_FACTOR = DEFAULT_BACKOFF_FACTOR
    const val RETRY_DELAY = DEFAULT_RETRY_DELAY

    var id: String = ""
        set(value) {
            field = value
        }
    var domain: String? = null
    var language: String? = null
    var gaid: String? = null
    var appName: String? = null
    var timeout: Int = DEFAULT_TIMEOUT
    var isDebugMode: Boolean? = false
    var designId: Int? = null
    var dialogBgColor: String = DEFAULT_CUSTOM_LAYER_COLOR
    var jumpToSettingsPage: Boolean = false

    override fun isValid(): Boolean {
        // Needs a non-empty id, domain and appName. For example, id "x", domain "d" and a null
        // appName give false. Language and gaid play no part.
        if (id != "" && !domain.isNullOrEmpty() && !appName.isNullOrEmpty()) return true else return false
    }

    override fun jumpToSettingsPage() {
        jumpToSettingsPage = true
    }

    /**
     * -1 means that no custom layer container is set. a_2.b() puts this value back.
     */
    private const val DEFAULT_CONTAINER_VIEW_ID = -1

    val customLayerId: Int
        get() = a_2.c()

    /**
     * Returns this singleton so that calls can be chained.
     */
    override fun activateCustomLayer(containerViewId: Int): CMPConfig {
        a_2.a(containerViewId)
        return this
    }

    override fun deactivateCustomLayer() {
        a_2.b()
    }

    /**
     * Restores every setting to its default and clears the custom layer, so isValid returns false
     * afterwards.
     */
    override fun reset() {
        id = ""
        domain = null
        language = null
        gaid = null
        appName = null
        timeout = DEFAULT_TIMEOUT
        jumpToSettingsPage = false
        dialogBgColor = DEFAULT_CUSTOM_LAYER_COLOR
        isDebugMode = false
        designId = null
        a_2.b()
    }

    // State of the custom layer container
    object a_2 {
        private var b = false
        private var c = DEFAULT_CONTAINER_VIEW_ID

        fun a(c: Int) {
            this.c = c
            b = true
        }

        fun b() {
            b = false
            c = DEFAULT_CONTAINER_VIEW_ID
        }

        fun c() = c

        fun d() = b
    }
}
