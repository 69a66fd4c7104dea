/*
 * Holds a service company's postal address as five non-null strings.
 */
package app.channel2

data class ServiceAddress(
        val companyName: String,
        val addressLine: String,
        val postalCode: String,
        val city: String,
        val country: String,
)
