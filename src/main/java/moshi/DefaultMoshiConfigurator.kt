/*
 * Default configurator that returns the Moshi builder unchanged, adding no adapters.
 */
package moshi

import com.squareup.moshi.Moshi

class DefaultMoshiConfigurator : MoshiConfigurator {
    override fun configure(moshiBuilder: Moshi.Builder) = moshiBuilder
}
