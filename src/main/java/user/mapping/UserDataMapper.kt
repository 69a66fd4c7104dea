package user.mapping

import app.personaldetails.Salutation
import de.renmeno.mobile.logincomponent.business.userdata.UserData
import user.profile.RegisteredUser

/**
 * Maps the signed-in user to the local personal data: the user id, the names and the title
 * (the salutation key matching the identity's salutation code; none for an unknown code).
 */
fun toUserData(user: RegisteredUser): UserData =
    UserData(
        userId = user.id,
        firstName = user.firstName,
        lastName = user.lastName,
        title = Salutation.values().find { it.adacSalutationCode == user.userData?.salutation }?.key
    )
