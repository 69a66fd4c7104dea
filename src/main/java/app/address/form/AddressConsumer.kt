/*
 * Callback contract for a component that receives a finished ManualAddressEntry.
 */
package app.address.form

interface AddressConsumer {
    fun accept(address: ManualAddressEntry)
}
