/*
 * Stores consent decisions in a private SharedPreferences file as identifier-to-boolean entries.
 * accept and reject read every entry, add the new pair and write the whole set back, while reset
 * writes only a removal for one identifier. Any stored value that is not a boolean reads back with
 * a null state.
 */
package consent3

import android.content.Context
import android.content.SharedPreferences

internal class ConsentPreferences(private val sharedPreferences: SharedPreferences) {
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    constructor(context: Context) : this(context.getSharedPreferences("user_consents", 0))

    fun accept(consentId: String) {
        // If the id is already stored as false, the set holds both pairs; the new pair comes last
        // in iteration order, so its put is the one that takes effect.
        writeConsents(readConsents() + (consentId to true))
    }

    fun readConsents(): Set<Pair<String, Boolean?>> =
            sharedPreferences.all.map { (identifier, state) -> identifier to state as? Boolean }
                    .toSet()

    fun reset(consentId: String) {
        writeConsents(setOf(consentId to null))
    }

    fun reject(consentId: String) {
        writeConsents(readConsents() + (consentId to false))
    }

    fun writeConsents(value: Set<Pair<String, Boolean?>>) {
        sharedPreferences.edit()
                .also {
                    value.forEach { (identifier, state) ->
                        if (state != null) {
                            it.putBoolean(identifier, state)
                        } else {
                            // A null string removes the entry
                            it.putString(identifier, null)
                        }
                    }
                }.commit()
    }

    companion object
}
