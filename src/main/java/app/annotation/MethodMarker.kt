/*
 * Marker annotation for functions that is kept at runtime, so reflection can read it.
 */
package app.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodMarker
