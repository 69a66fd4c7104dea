package setters

/**
 * Keys set at run time that take the place of the bundled ones (see AppProvider's credentials
 * store); null means the bundled key is used.
 */
object AppSetters {
    var primaryKey: String? = null
    var secondaryKey: String? = null
    var pushKey: String? = null
    var homescreenKey: String? = null
    var splashKey: String? = null
}
