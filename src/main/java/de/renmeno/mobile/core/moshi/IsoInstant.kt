package de.renmeno.mobile.core.moshi

import com.squareup.moshi.JsonQualifier

/**
 * A JsonQualifier annotation to mark another data type is handled using a
 * com.squareup.moshi.JsonAdapter.
 *
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IsoInstant // a marker annotation to target Instant objects
