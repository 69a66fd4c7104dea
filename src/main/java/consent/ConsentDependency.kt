package consent

import android.content.pm.PackageManager
import consent2.ConsentRequirement

/**
 * This interface is here to help you group your consent bound things
 */
interface ConsentDependency {

    /**
     * Returns the consent requirement for this consent dependency
     */
    val requirement: ConsentRequirement

    /**
     * called when consent has been given
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun activate()

    /**
     * called when consent wasn't given
     */
    fun deactivate()

    /**
     * Returns the unique identity for the dependency.
     */
    val id: String
}
