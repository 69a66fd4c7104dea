/*
 * Lets an implementation add settings to a Moshi builder and return the builder to be used.
 */
package moshi

import com.squareup.moshi.Moshi

interface MoshiConfigurator {
    fun configure(moshiBuilder: Moshi.Builder): Moshi.Builder
}
