package app.di.factories

import et.e_2
import gt.DateTimeFormatter
import et.q_2
import java.util.Locale

private val timeFormatter = DateTimeFormatter.q.o(Locale.getDefault()).q(q_2.z())

/**
 * Returns null instead of throwing, so callers must handle a null string.
 */
fun e_2.formatOrNull(formatter: DateTimeFormatter = timeFormatter) = try {
	formatter.b(this)
} catch (error: et.b_2) {
	null
}

/**
 * Text the parser rejects gives null, not an exception.
 */
fun String.parseIsoOrNull(): e_2? = try {
	e_2.A(DateTimeFormatter.q.j(this))
} catch (error: gt.e_2) {
	null
}
