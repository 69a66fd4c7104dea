/*
 * Defines the states a service location message can be in. The message is classified by which
 * location data it carries: an address only, a geolocation only, both, or neither.
 * MessagesViewModel creates these states, and because they are data classes, equal states can be
 * told apart from changed ones.
 */
package de.renmeno.mobile.galmenia.ui.messages

import app.channel2.ServiceAddress
import app.channel2.ServiceGeolocation

/**
 * Represents the different states of status messages for a service location message.
 */
sealed interface MessageState {

    /**
     * - Address: geolocation is not provided
     * - Map: address is not provided
     */
    sealed interface LocatedMessage : MessageState {

        /**
         * Every located variant carries a title and a phone, so callers can read them without
         * first checking which variant they have.
         */
        val title: String
        val phone: String

        data class AddressMessage(
            override val title: String,
            override val phone: String,
            val address: ServiceAddress
        ) : LocatedMessage {
            /**
             * Prints a short name instead of the data-class default "AddressMessage(...)"; the
             * field values still appear in full.
             */
            override fun toString(): String = "Address(title=$title, phone=$phone, address=$address)"
        }

        data class MapMessage(
            override val title: String,
            override val phone: String,
            val geolocation: ServiceGeolocation,
        ) : LocatedMessage {
            override fun toString(): String =
                "Map(title=$title, phone=$phone, geolocation=$geolocation)"
        }

        /**
         * Used only when both an address and a geolocation are present, so neither field is
         * nullable here.
         */
        data class MapAndAddressMessage(
            override val title: String,
            override val phone: String,
            val geolocation: ServiceGeolocation,
            val address: ServiceAddress
        ) : LocatedMessage {
            override fun toString(): String =
                "MapAndAddress(title=$title, phone=$phone, geolocation=$geolocation, address=$address)"
        }
    }

    /**
     * This is a single instance with no fields, so every message without location data maps to the
     * same equal value.
     */
    data object NoLocationMessage : MessageState {
        override fun toString(): String = "NoLocation"
    }
}
