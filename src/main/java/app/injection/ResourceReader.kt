/*
 * Wraps the given Context's resources so that string resources can be looked up by id.
 */
package app.injection

import android.content.Context
import android.content.res.Resources

class ResourceReader(private val context: Context) {

    private val resources = context.resources

    @Throws(Resources.NotFoundException::class)
    fun getString(id: Int): String {
        val string = resources.getString(id)
        return string
    }
}
