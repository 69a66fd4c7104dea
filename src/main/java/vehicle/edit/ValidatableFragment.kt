package vehicle.edit

/**
 * A fragment whose content can be checked, e.g. an editor reporting whether its form holds changes.
 */
internal interface ValidatableFragment {
    val isValid: Boolean
}
