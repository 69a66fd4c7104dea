/*
 * Opens the private SharedPreferences file named after the package plus "_preferences", so
 * com.example becomes com.example_preferences.
 */
package app.di3

import android.content.Context
import android.content.SharedPreferences

class PackagePreferencesProvider {

    fun getPackagePreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    companion object PackagePreferencesCompanion
}
