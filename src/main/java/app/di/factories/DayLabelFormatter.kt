package app.di.factories

import android.content.Context
import de.renmeno.mobile.galmenia.R
import et.e_2
import et.f_2
import et.g_2
import et.q_2
import gt.DateTimeFormatter
import jt.b_2
import java.util.Locale

/**
 * Formats day for generated days header, which should show "Today, 20.02" and "Yesterday, 19.02"
 * for the corresponding dates and "xx.xx" for all other
 */
class DayLabelFormatter(private val context: Context) {

	private val dateFormatter: DateTimeFormatter =
		DateTimeFormatter.h("dd.MM").o(Locale.getDefault()).q(q_2.z())

	/**
	 * A date 19.02 with today 20.02 gives 1, so the yesterday label; future dates (negative) and
	 * two or more days back show only the date.
	 */
	fun formatDayLabel(isoDate: e_2): String {
		// The date is taken in the same zone as the formatter, so label and text agree.
		val date = g_2.j0(isoDate, q_2.z()).K()
		val today = f_2.n0()
		val daysBetween = b_2.DAYS.e(date, today).toInt()
		val baseText = dateFormatter.b(isoDate)

		return when (daysBetween) {
			0 -> context.getString(R.string.galmenia_active_request_label_today_group, baseText)
			1 -> context.getString(
				R.string.galmenia_active_request_label_yesterday_group, baseText
			)

			else -> baseText
		}
	}

	fun formatDate(isoDate: e_2): String {
		return dateFormatter.b(isoDate)
	}
}
