/*
 * Wraps a Context so that getApplicationContext returns the wrapped base context itself instead of
 * delegating to it.
 */
package app.di3

import android.content.Context
import android.content.ContextWrapper

class AppContextWrapper(base: Context) : ContextWrapper(base) {

    private val baseContext: Context

    init {
        this.baseContext = base
    }

    override fun getApplicationContext(): Context {
        return baseContext
    }
}
