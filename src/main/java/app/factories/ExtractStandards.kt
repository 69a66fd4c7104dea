/*
 * Unwraps an emission standard document into its list of standards; the emission standard loader
 * uses it as its first map step.
 */
package app.factories

import de.renmeno.mobile.cardatacomponent.business.EmissionStandard
import de.renmeno.mobile.cardatacomponent.business.EmissionStandardDocument

internal object ExtractStandards : Function1<EmissionStandardDocument, List<EmissionStandard>> {
    override operator fun invoke(p1: EmissionStandardDocument): List<EmissionStandard> = p1.emissionStandards
}
