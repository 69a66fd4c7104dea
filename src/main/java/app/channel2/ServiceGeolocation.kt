package app.channel2

/**
 * Position of a service partner, as latitude and longitude in degrees.
 */
data class ServiceGeolocation(
        val latitude: Double,
        val longitude: Double,
)
