package app.di.factories

import et.e_2
import gt.DateTimeFormatter
import et.q_2
import java.util.Locale

class TimeFormatter {

	/**
	 * 24-hour, zero-padded output, e.g. 09:05; no AM/PM marker.
	 */
	private val formatter: DateTimeFormatter = DateTimeFormatter.h("HH:mm")
		.o(Locale.getDefault())
		.q(q_2.z())

	fun formatTime(isoDate: e_2): String {
		return formatter.b(isoDate)
	}
}
