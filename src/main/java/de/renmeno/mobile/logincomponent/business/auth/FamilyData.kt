/*
 * Groups a membership with related people: one partner and two lists of ConnectedMemberModel, each
 * property defaulting to null when its JSON key is missing.
 */
package de.renmeno.mobile.logincomponent.business.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FamilyData(
        @Json(name = "Mitgliedschaft")
        val membershipData: Membership? = null,
        @Json(name = "Partner")
        val partnerData: ConnectedMemberModel? = null,
        @Json(name = "Kinder")
        val childrensData: List<ConnectedMemberModel>? = null,
        @Json(name = "JungeErwachsene")
        val youngAdultsData: List<ConnectedMemberModel>? = null
)
