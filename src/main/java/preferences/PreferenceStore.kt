/*
 * Exposes SharedPreferences values as RxJava Flowables. keyChanges turns change callbacks into a
 * stream of keys. observe filters that stream to one key, re-reads the value on each hit and
 * prepends the current value.
 */
package preferences

import android.content.SharedPreferences
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

class PreferenceStore(
    private val preferences: SharedPreferences
) {

    /**
     * Each subscription registers its own listener, which is removed again on cancel. Null keys
     * are dropped, and LATEST keeps only the newest key when downstream lags.
     */
    fun keyChanges(): Flowable<String> =
        Flowable.create({ emitter: FlowableEmitter<String> ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
                if (s != null) emitter.onNext(s)
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            emitter.setCancellable {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }, BackpressureStrategy.LATEST)

    /**
     * Example: observe("mode", 0) emits the stored Int at once, then again only when "mode"
     * changes to a different value.
     */
    fun <T> observe(key: String, defaultValue: T): Flowable<T> {
        return keyChanges()
            .filter { it == key }
            .map { readPreference(key, defaultValue) }
            .startWith(Flowable.fromCallable { readPreference(key, defaultValue) })
            .distinctUntilChanged()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> readPreference(key: String, defaultValue: T): T {
        // The branch follows the runtime type of defaultValue, so a null default or an unsupported
        // type such as a Set throws.
        return (when (defaultValue) {
            is String -> preferences.getString(key, defaultValue)
            is Boolean -> preferences.getBoolean(key, defaultValue)
            is Int     -> preferences.getInt(key, defaultValue)
            is Float   -> preferences.getFloat(key, defaultValue)
            is Long    -> preferences.getLong(key, defaultValue)
            else       -> throw IllegalArgumentException("Shared preferences cannot handle type: $defaultValue")
        } as T)
    }

}
