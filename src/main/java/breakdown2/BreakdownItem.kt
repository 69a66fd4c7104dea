/*
 * Distinguishes a single damage-category entry from an entry holding several category options.
 */
package breakdown2

import app.channel2.DamageCategory

sealed interface BreakdownItem {
    class ServiceTypeItem(val serviceType: DamageCategory) : BreakdownItem
    class OptionsItem(val options: List<DamageCategory>) : BreakdownItem
}
