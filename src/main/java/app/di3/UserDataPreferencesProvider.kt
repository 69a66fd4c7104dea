/*
 * Opens the private SharedPreferences file USER_DATA_PREFERENCES, whose name stays the same
 * whatever the package is.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences

class UserDataPreferencesProvider {

    fun getUserDataPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("USER_DATA_PREFERENCES", Context.MODE_PRIVATE);
    }

    companion object UserDataPreferencesCompanion
}
