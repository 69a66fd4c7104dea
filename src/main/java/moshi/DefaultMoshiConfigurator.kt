package moshi

import ma.r_2

class DefaultMoshiConfigurator : MoshiConfigurator {
    /**
     * No-op configuration: the given builder is returned unchanged.
     */
    override fun configure(moshiBuilder: r_2.b_2) = moshiBuilder
}
