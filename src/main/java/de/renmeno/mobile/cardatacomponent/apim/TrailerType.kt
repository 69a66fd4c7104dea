package de.renmeno.mobile.cardatacomponent.apim

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * Types of trailer that can be attached to a vehicle, each with its numeric value.
 */
@Keep
@JsonClass(generateAdapter = false)
enum class TrailerType(val value: Int) {
	None(0),
	Car(1), 
	Boat(2),
	Animal(3),
	Motorbike(4), 
	Sales(5),
	Caravan(6), 
	Other(7);
	companion object {
		/** Returns the type with the given value, or null if there is none. */
		fun fromValue(value: Int?): TrailerType? {
			// A null value and any value with no matching entry both give null. Entries are
			// searched in declaration order.
			if (value != null) {
				values().forEach {
					if (it.value == value)
						return it
				}
			}

			return null
		}
	}
}
