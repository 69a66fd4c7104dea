/*
 * Maps an identity response to a RegisteredUser, turning membership timestamps into display
 * strings and deriving names, membership number and user type. A null response or missing id
 * yields null.
 */
package user.profile

import app.auth.AuthState

import app.ext.ifBothNotNull

import app.login.MembershipTariff

import de.renmeno.mobile.logincomponent.business.auth.IdentityModelResponse

import app.membership.MembershipNumbers
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

fun parseDate(unformattedDate: String?): ZonedDateTime? {
    if (unformattedDate == null) return null
    // Input must match this pattern exactly, with no zone or fraction of a second; it is read in
    // the device's zone. Null input gives null.
    val dateFormater = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneId.systemDefault())
    // A string that does not match throws DateTimeParseException rather than returning null.
    return ZonedDateTime.parse(unformattedDate, dateFormater)
}

fun IdentityModelResponse?.toRegisteredUser(): RegisteredUser? {
    if (this == null) return null
    val id = this.id ?: return null

    val yearDateFormatter = DateTimeFormatter.ofPattern("yyyy")
    val validUntilDateFormatter = DateTimeFormatter.ofPattern("MM/yy")

    val membership = userData?.membership
    // Only the four-digit year of memberSince is kept.
    val memberSince = parseDate(membership?.memberSince)?.format(yearDateFormatter)
    val clubCard = membership?.clubCard
    // validUntil comes from the club card's validSince and is shown as month and two-digit year.
    val validUntil = parseDate(clubCard?.validSince)?.format(validUntilDateFormatter)
    val firstName = userData?.firstName
    val lastName = userData?.lastName
    // fullName is set only when both names are present, joined by one space.
    val fullName = ifBothNotNull(firstName, userData?.lastName) { first, last ->
        "$first $last"
    }
    // The formatted number goes into ean13, while membershipNumber keeps the raw value.
    val membershipNumber = MembershipNumbers.format(this.membershipNumber)
    val roles = this.roles ?: listOf()
    // A missing club card type falls back to 0 before MembershipType.from.
    val clubCardTypeId = clubCard?.type ?: 0

    val tariff = membership?.priceInformation?.tarifCodeId
    // No tariff means a guest, the client tariff code means a non-member, and any other code means
    // a member.
    val userType = when (tariff) {
        null -> AuthState.GUEST
        MembershipTariff.MEMBERSHIP_CLIENT.code -> AuthState.NOT_MEMBER
        else -> AuthState.MEMBER
    }

    return RegisteredUser(
        id = id,
        firstName = firstName,
        lastName = lastName,
        fullName = fullName,
        login = loginName,
        roles = roles,
        membershipType = MembershipType.from(clubCardTypeId),
        membershipNumber = this.membershipNumber,
        ean13 = membershipNumber,
        memberSince = memberSince,
        validUntil = validUntil,
        userType = userType,
        userData = userData
    )
}
