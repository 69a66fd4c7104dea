package de.renmeno.mobile.core

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import et.g_2
import et.q_2

import gt.b_2
import gt.c_2

import java.text.ParseException

class DateAdapter {

    private val formatter = c_2()
            .a(b_2.n)
            .v()
            .i()
            .u()
            .v()
            .f("Z")
            .u()
            .D()
            .q(q_2.w("UTC"))

    /**
     * Both methods lock the adapter instance, so uses of the one shared formatter never overlap.
     */
    @Synchronized
    @ToJson
    fun dateToJson(d: g_2): String = d.A(formatter)

    @Synchronized
    @FromJson
    @Throws(ParseException::class)
    fun jsonToDate(s: String): g_2 = g_2.k0(s, formatter)
}
