package consent2

/**
 * Model for representing consent requirements.
 * The requirements can be used as built-in requirements within the [ConsentManagerConfig].
 */
sealed interface ConsentRequirement {

    /**
     * Represents a consent requirement for one or more vendors.
     */
    data class VendorRequirement(val vendorIds: List<String>) : ConsentRequirement {
        /**
         * Single-vendor form. Equality is by list, so this equals the list form with one element.
         */
        constructor(id: String) : this(listOf(id))

        override fun toString(): String {
            return "Vendor(vendorIds=$vendorIds)"
        }
    }

    /**
     * Represents a non-vendor-specific, but purpose-specific consent requirement.
     */
    class PurposeRequirement(var purposeIds: List<String>) : ConsentRequirement {
        /**
         * Equality and hash depend only on purposeIds, which is a var. Reassigning it while the
         * object is a set element or map key breaks lookup.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PurposeRequirement) return false

            if (purposeIds != other.purposeIds) return false

            return true
        }

        override fun hashCode(): Int {
            return purposeIds.hashCode()
        }

        override fun toString(): String {
            return "Purpose(purposeIds=$purposeIds)"
        }
    }

    /**
     * The default requirement, used by the default [ConsentManagerConfig.BuiltInConsents].
     */
    object DefaultRequirement : ConsentRequirement

    /**
     * A composite requirement of a [VendorRequirement] and a [PurposeRequirement].
     */
    class CompositeRequirement(
        var vendor: VendorRequirement,
        var purpose: PurposeRequirement
    ) : ConsentRequirement {

        /**
         * Compares vendor and purpose by value. Both are vars, so the hash changes whenever either
         * is reassigned.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompositeRequirement) return false

            if (vendor != other.vendor) return false
            if (purpose != other.purpose) return false

            return true
        }

        override fun hashCode(): Int {
            var result = vendor.hashCode()
            result = 31 * result + purpose.hashCode()
            return result
        }

        override fun toString(): String {
            return "Composite(vendor=$vendor, purpose=$purpose)"
        }
    }
}
