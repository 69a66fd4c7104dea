/*
 * Flags a user as handicapped when handicap is set and not NONE.
 */
package app.breakdown2

import de.renmeno.mobile.galmenia.apil.service.domain.AppUser

fun AppUser.isHandicapped() =
	(handicap ?: SpeechAidType.NONE) != SpeechAidType.NONE
