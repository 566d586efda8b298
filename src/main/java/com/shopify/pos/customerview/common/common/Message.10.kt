package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes this sealed hierarchy polymorphically and tags each message with
 * its class's serial name, so renaming or moving a subclass changes what goes on the wire.
 */
@Serializable
sealed class Message {

    @Serializable
    sealed class Client : Message() {

        @Serializable
        sealed class Infrastructure : Client() {

            /**
             * Request to the server to initiate connection.
             *
             * @param[schemaVersion] the version of the schema that the `client` expects.
             */
            @Serializable
            data class Handshake(
                val schemaVersion: Int = 5,
            ) : Infrastructure() {
                /**
                 * Each concrete message must override this with its own tag.
                 */
                override fun payloadType(): PayloadType = PayloadType.HANDSHAKE
            }

            /**
             * Has no fields, so it encodes as its type tag alone.
             */
            @Serializable
            object Ping : Infrastructure() {
                override fun payloadType(): PayloadType = PayloadType.PING
            }
        }

        @Serializable
        sealed class Connectivity : Client() {

            @Serializable
            object Disconnected : Connectivity() {
                override fun payloadType(): PayloadType = PayloadType.DISCONNECTED
            }

            @Serializable
            data class Configuration(
                val sessionInfo: SessionInfo,
                val screensaver: Screensaver,
            ) : Connectivity() {
                override fun payloadType(): PayloadType = PayloadType.CONFIGURATION
            }
        }
    }

    @Serializable
    sealed class Server : Message()

    /** The payload type tag of this message. */
    abstract fun payloadType(): PayloadType

}

typealias Handshake = Message.Client.Infrastructure.Handshake

typealias Disconnected = Message.Client.Connectivity.Disconnected

typealias Configuration = Message.Client.Connectivity.Configuration
