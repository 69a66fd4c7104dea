/*
 * Models the damage types a user can choose in a breakdown request, pairing each of the five
 * objects with a DamageCategory and the BreakdownItem shown for it. DoesNotStart, Key and Tires
 * build an OptionsItem from one of the companion's sub-category lists. Other and Accident build a
 * ServiceTypeItem carrying their own category. Because the interface is sealed, a when over
 * DamageType can cover every case without an else branch.
 */
package de.renmeno.mobile.galmenia.ui.servicerequests.v340.damagetype

import breakdown2.BreakdownItem
import app.channel2.DamageCategory

sealed interface DamageType {
    val item: BreakdownItem
    val damageType: DamageCategory

    // Sub-categories offered for damage types that need a further selection
    companion object {
        val keyTypes = listOf(
            DamageCategory.KEY_IN_VEHICLE,
            DamageCategory.KEY_LOST_OR_DEFECTIVE,
            DamageCategory.KEY_OTHER
        )

        val doesNotStartTypes = listOf(
            DamageCategory.DOES_NOT_START_BATTERY_DISCHARGED,
            DamageCategory.DOES_NOT_START_FUNCTIONAL,
            DamageCategory.DOES_NOT_START_OTHER
        )

        val tireTypes = listOf(
            DamageCategory.TIRE_SPARE_AVAIL_DEFECTS,
            DamageCategory.TIRE_NO_SPARE,
            DamageCategory.TIRE_OTHER
        )
    }

    object DoesNotStart : DamageType {
        /**
         * The item is a getter, not a stored value, so a new BreakdownItem is constructed on every
         * access.
         */
        override val item: BreakdownItem
            get() = BreakdownItem.OptionsItem(doesNotStartTypes)
        override val damageType: DamageCategory
            get() = DamageCategory.DOES_NOT_START
    }

    object Key : DamageType {
        override val item: BreakdownItem
            get() = BreakdownItem.OptionsItem(keyTypes)
        override val damageType: DamageCategory
            get() = DamageCategory.KEY
    }

    object Other : DamageType {
        /**
         * Here damageType resolves to this object's own override, OTHER, so the item always
         * carries the same category that damageType reports.
         */
        override val item: BreakdownItem
            get() = BreakdownItem.ServiceTypeItem(damageType)
        override val damageType: DamageCategory
            get() = DamageCategory.OTHER
    }

    object Accident : DamageType {
        override val item: BreakdownItem
            get() = BreakdownItem.ServiceTypeItem(damageType)
        override val damageType: DamageCategory
            get() = DamageCategory.ACCIDENT
    }

    object Tires : DamageType {
        override val item: BreakdownItem
            get() = BreakdownItem.OptionsItem(tireTypes)
        override val damageType: DamageCategory
            get() = DamageCategory.TIRES
    }
}
