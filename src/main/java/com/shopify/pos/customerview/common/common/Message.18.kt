package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so each subclass is encoded with its type name, and decoding can only
 * yield the subclasses declared here.
 */
@Serializable
sealed class Message {
    /**
     * Each concrete message returns one fixed PayloadType.
     */
    abstract fun payloadType(): PayloadType

    @Serializable
    sealed class Server : Message() {

        @Serializable
        sealed class Infrastructure : Server() {
            /**
             * An object carries no fields, so only its type is serialized.
             */
            @Serializable
            object ServerReady : Infrastructure() {
                override fun payloadType(): PayloadType {
                    return PayloadType.SERVER_READY
                }
            }

            @Serializable
            object Pong : Infrastructure() {
                override fun payloadType(): PayloadType {
                    return PayloadType.PONG
                }
            }

            @Serializable
            object ServerIdle : Infrastructure() {
                override fun payloadType(): PayloadType {
                    return PayloadType.SERVER_IDLE
                }
            }

            @Serializable
            data class ServerPreferredHostsUpdated(val hosts: List<String>): Infrastructure() {
                override fun payloadType(): PayloadType {
                    return PayloadType.SERVER_PREFERRED_HOSTS_UPDATED
                }
            }
        }
    }
}
