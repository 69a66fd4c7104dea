/*
 * True only for a non-null snapshot that differs from EMPTY in some field.
 */
package app.vehicle

fun VehicleSnapshot?.isNotEmpty(): Boolean {
    return this != null && this != VehicleSnapshot.EMPTY
}
