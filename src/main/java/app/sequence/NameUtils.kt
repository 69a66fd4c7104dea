/*
 * SourceVersion.isName rejects keywords; an invalid or null name becomes "p" plus the index, for
 * example p2.
 */
package app.sequence

import javax.lang.model.SourceVersion

fun String.isValidName(): Boolean = SourceVersion.isName(this)

fun String?.nameOrPositional(argIndex: Int): String =
    if (this != null && isValidName()) this else "p$argIndex"
