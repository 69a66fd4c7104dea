/*
 * Supplies two fixed choices for a breakdown request, accident and assistance, each a
 * ResourceTitle holding only title, subtitle and drawable resource ids for the display side to
 * resolve. Each value is built on first read and then cached for the view model's lifetime.
 */
package breakdown

import androidx.lifecycle.ViewModel

import app.channel2.TitleContent
import de.renmeno.mobile.galmenia.R

class BreakdownViewModel : ViewModel() {

    /**
     * The private function object is the lazy initializer; default synchronized lazy builds one
     * instance even on concurrent reads.
     */
    val accidentType by lazy(AccidentTypeProvider)

    private object AccidentTypeProvider : () -> TitleContent.ResourceTitle {
        override fun invoke() = TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_service_request_breakdown_type_accident_title,
            subTitleResId = R.string.galmenia_service_request_breakdown_type_accident_subtitle,
            drawableResId = R.drawable.ic_car_accident_primary
        )
    }

    val assistanceType by lazy(AssistanceTypeProvider)

    private object AssistanceTypeProvider : () -> TitleContent.ResourceTitle {
        override fun invoke() = TitleContent.ResourceTitle(
            titleResId = R.string.galmenia_service_request_breakdown_type_assistance_title,
            subTitleResId = R.string.galmenia_service_request_breakdown_type_assistance_subtitle,
            drawableResId = R.drawable.ic_breakdown_transparent
        )
    }

}
