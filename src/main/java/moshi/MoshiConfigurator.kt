package moshi

import ma.r_2

interface MoshiConfigurator {
    /**
     * Returns the builder the caller continues with, so configurators can chain.
     */
    fun configure(moshiBuilder: r_2.b_2): r_2.b_2
}
