/*
 * Runs block only when both values are non-null; otherwise returns null.
 */
package app.ext

inline fun <T1:Any, T2:Any, R:Any> ifBothNotNull(f: T1?, f2: T2?, block: (T1, T2) -> R): R? {
    return if (f != null && f2 != null) block(f, f2) else null
}
