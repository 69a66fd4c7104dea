package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.Moshi
import moshi.MoshiConfigurator
import oa.b_2

class MoshiAdaptersModule : MoshiConfigurator {
    /**
     * Moshi tries factories in the order added, so this DamageDesc adapter comes first.
     */
    override fun configure(moshiBuilder: Moshi.Builder): Moshi.Builder =
        moshiBuilder
            .add(DamageDescJsonAdapter.factory())
            .add(b_2())
}
