/*
 * Converts service damage categories into domain damage description types, and turns nullable
 * epoch-millisecond ids into ISO-8601 instant strings.
 */
package app.damage.tracking

import app.channel2.DamageCategory
import de.renmeno.mobile.galmenia.apil.service.domain.DamageDescType
import org.threeten.bp.Instant

/**
 * The when has no else branch, so every DamageCategory value needs its own arm, and a new category
 * will not compile until it is mapped here.
 */
internal fun DamageDescType.Companion.toDamageDescType(serviceType: DamageCategory): DamageDescType {
    return when (serviceType) {
        DamageCategory.ACCIDENT -> DamageDescType.ACCIDENT
        DamageCategory.BICYCLE -> DamageDescType.BICYCLE
        // The bare "does not start" category maps to the BATTERY type, which the BATTERY_*
        // subtypes below refine.
        DamageCategory.DOES_NOT_START -> DamageDescType.BATTERY
        DamageCategory.DOES_NOT_START_BATTERY_DISCHARGED -> DamageDescType.BATTERY_DISCHARGED
        DamageCategory.DOES_NOT_START_FUNCTIONAL -> DamageDescType.BATTERY_FUNCTIONAL
        DamageCategory.DOES_NOT_START_OTHER -> DamageDescType.BATTERY_OTHER
        DamageCategory.KEY -> DamageDescType.KEYS
        DamageCategory.KEY_IN_VEHICLE -> DamageDescType.KEY_IN_VEHICLE
        DamageCategory.KEY_LOST_OR_DEFECTIVE -> DamageDescType.KEY_LOST_OR_DEFECTIVE
        DamageCategory.KEY_OTHER -> DamageDescType.KEY_OTHER
        DamageCategory.OTHER -> DamageDescType.OTHER
        DamageCategory.TIRES -> DamageDescType.TIRES
        DamageCategory.TIRE_NO_SPARE -> DamageDescType.TIRE_NO_SPARE
        DamageCategory.TIRE_OTHER -> DamageDescType.TIRE_OTHER
        DamageCategory.TIRE_SPARE_AVAIL_DEFECTS -> DamageDescType.TIRE_SPARE_AVAIL_DEFECTS
    }
}

/**
 * A null id yields null instead of a string; only non-null ids go through Instant.ofEpochMilli.
 */
fun Long?.formatId(): String? {
    // Instant.toString gives ISO-8601 UTC text, for example 1000 becomes "1970-01-01T00:00:01Z".
    return this?.let { id ->
        Instant.ofEpochMilli(id).toString()
    }
}
