/*
 * Registers the DamageDesc factory before KotlinJsonAdapterFactory, so Moshi asks it first for
 * DamageDesc.
 */
package de.renmeno.mobile.galmenia.apil.service.domain

import com.squareup.moshi.Moshi
import moshi.MoshiConfigurator
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class MoshiAdaptersModule : MoshiConfigurator {
    override fun configure(moshiBuilder: Moshi.Builder): Moshi.Builder =
        moshiBuilder
            .add(DamageDescJsonAdapter.factory())
            .add(KotlinJsonAdapterFactory())
}
