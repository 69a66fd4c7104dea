package app.di.factories

import et.e_2
import et.h_2
import et.q_2
import jt.b_2

/** Converts this instant to the given time zone and truncates the result to whole minutes. */
fun e_2.truncateToMinutes(timeZoneId: q_2): h_2 =
    this.w(timeZoneId)
        .J()
        .c0(b_2.MINUTES)
