package app.provider

import android.os.Bundle
import app.ext.Logger
import dagger.android.DaggerActivity

/**
 * Logs the URI this activity was started with and closes right away.
 */
class UriInterceptActivity: DaggerActivity() {

    companion object {}

    /**
     * Nothing is shown; finish() comes straight after logging, so the activity closes in onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logInterceptedUri()
        finish()
    }

    private fun logInterceptedUri() {
        // A null intent.data is logged as the text null.
        Logger.logError(this, "Uri intercepted: ${intent.data}")
    }

}
