/*
 * Wraps SharedPreferences for app-level flags, the stored user contact data and onboarding state.
 * Getters read each key with a fixed default. Setters and bulk resets go through the androidx edit
 * block, which applies all changes made inside it together.
 */
package app.di.factories

import android.content.SharedPreferences
import androidx.core.content.edit
import de.renmeno.mobile.logincomponent.business.userdata.UserData

class PreferencesStore(private val sharedPrefs: SharedPreferences) {

	/**
	 * Returns -1 when no version has ever been stored.
	 */
	val lastKnownVersion: Long
		get() = sharedPrefs.getLong(PREF_LAST_KNOWN_VERSION, -1)

	val hasEverLoggedIn: Boolean
		get() = sharedPrefs.getBoolean(PREF_HAS_EVER_LOGGED_IN, false)

	/**
	 * Each field is null when its key is missing, for example after clearUserData.
	 */
	fun getUserData(): UserData {
		val familyname = sharedPrefs.getString(PREF_USERDATA_FIRSTSNAME, null)
		val surname = sharedPrefs.getString(PREF_USERDATA_FAMILYNAME, null)
		val membershipNumber = sharedPrefs.getString(PREF_USERDATA_MEMBER, null)
		val phone = sharedPrefs.getString(PREF_USERDATA_CALLNUMBER, null)
		var countryCode = sharedPrefs.getString(PREF_USERDATA_COUNTRYCODE, null)
		// Only a non-blank code gets the plus prefix, so a stored 44 becomes +44, while null or
		// blank passes through unchanged.
		countryCode = if (countryCode.isNullOrBlank()) countryCode else "+$countryCode"

		return UserData(
			userId = membershipNumber,
			firstName = familyname,
			lastName = surname,
			telNumber = phone,
			telCountryExtension = countryCode
		)
	}

	/**
	 * Defaults to true, so onboarding counts as enabled until something writes false.
	 */
	fun isOnboardingEnabled(): Boolean =
		sharedPrefs.getBoolean(PREF_ONBOARDING_ENABLED, true)

	val isRatingOrFeedbackInteracted: Boolean
		get() = sharedPrefs.getBoolean(PREF_RATING_OR_FEEDBACK_INTERACTED, false)

	fun setLastKnownVersion(value: Long) =
		sharedPrefs.edit { putLong(PREF_LAST_KNOWN_VERSION, value) }

	fun setLogOutDialogSeen(value: Boolean) =
		sharedPrefs.edit { putBoolean(PREF_LOG_OUT_DIALOG_SEEN, value) }

	fun setHasEverLoggedIn(value: Boolean) =
		sharedPrefs.edit { putBoolean(PREF_HAS_EVER_LOGGED_IN, value) }

	fun setRatingOrFeedbackInteracted(value: Boolean) =
		sharedPrefs.edit { putBoolean(PREF_RATING_OR_FEEDBACK_INTERACTED, value) }

	/**
	 * Push counts as enabled until explicitly turned off.
	 */
	val isPushEnabled: Boolean
		get() = sharedPrefs.getBoolean(KEY_PREF_PUSH, true)

	fun setPushEnabled(value: Boolean) {
		sharedPrefs.edit { putBoolean(KEY_PREF_PUSH, value) }
	}

	fun clearUserData() {
		// Putting null for a string key removes it, so each user data key reads back as null
		// afterwards.
		sharedPrefs.edit {
			putString(PREF_USERDATA_FIRSTSNAME, null)
			putString(PREF_USERDATA_FAMILYNAME, null)
			putString(PREF_USERDATA_MEMBER, null)
			putString(PREF_USERDATA_CALLNUMBER, null)
			putString(PREF_USERDATA_COUNTRYCODE, null)
		}
	}

	fun setOnboardingDefaults() {
		// All three onboarding keys are written in one edit, so they change together.
		sharedPrefs.edit {
			putBoolean(PREF_ONBOARDING_ENABLED, true)
			putString(PREF_ONBOARDING_PAGE, "INTRO")
			putBoolean(PREF_ANALYTICS_SHOWN, false)
		}
	}

	/**
	 * These strings are the keys stored on the device. Renaming one makes previously saved values
	 * unreadable under the new name.
	 */
	companion object {
		const val PREF_LAST_KNOWN_VERSION = "lastKnownVersion"
		const val PREF_HAS_EVER_LOGGED_IN = "hasEverLoggedIn"
		private const val PREF_LOG_OUT_DIALOG_SEEN = "logOutDialogSeen"
		private const val PREF_RATING_OR_FEEDBACK_INTERACTED = "ratingOrFeedbackInteracted"
		const val KEY_PREF_PUSH = "push_enabled"

		private const val PREF_ONBOARDING_ENABLED = "PREF_ONBOARDING_ENABLED"
		private const val PREF_ONBOARDING_PAGE = "PREF_ONBOARDING_PAGE"
		private const val PREF_ANALYTICS_SHOWN = "analytics_shown"

		const val PREF_USERDATA_FAMILYNAME = "familyname"
		const val PREF_USERDATA_FIRSTSNAME = "firstname"
		const val PREF_USERDATA_CALLNUMBER = "callnumber"

		const val PREF_USERDATA_COUNTRYCODE = "countrycode"
		const val PREF_USERDATA_MEMBER = "member"
	}
}
