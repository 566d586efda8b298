/*
 * Defines every message that can be encoded with kotlinx.serialization and sent between the two
 * ends of a connection, as one sealed hierarchy. Message splits into Client and Server. Each of
 * these splits again into groups such as Infrastructure, Checkout and CardReader, and every
 * concrete leaf is a data class or object that reports a fixed PayloadType. type() sorts any
 * message by its top-level branch, so a decoded value gives both its direction and its payload
 * kind. Several leaf names appear in both branches, but they are separate classes with their own
 * payload types.
 */
package com.shopify.pos.customerview.common.common

import kotlinx.serialization.Serializable

@Serializable
sealed class Message {

    /**
     * Each concrete leaf returns one constant, while the sealed group classes leave this abstract,
     * so a new leaf does not compile until it supplies a PayloadType.
     */
    abstract fun payloadType(): PayloadType

    /**
     * Message is sealed with exactly two direct subclasses, so this when is exhaustive without an
     * else branch. A third direct subclass would stop it compiling until a branch is added. For
     * example, Server.Infrastructure.Pong yields SERVER_MESSAGE, while its payloadType is PONG.
     */
    fun type(): MessageType {
        return when (this) {
            is Client -> MessageType.CLIENT_MESSAGE
            is Server -> MessageType.SERVER_MESSAGE
        }
    }

    /**
     * The client group classes hold no data. They serve only to group leaves in the type hierarchy
     * and in polymorphic serialization.
     */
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
                override fun payloadType(): PayloadType = PayloadType.HANDSHAKE
            }

            /**
             * As an object, Ping is a single instance and encodes with no fields of its own, only
             * the type information the polymorphic encoder adds.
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

            /**
             * Neither sessionInfo nor screensaver has a default, so decoding a Configuration fails
             * if either field is missing.
             */
            @Serializable
            data class Configuration(
                val sessionInfo: SessionInfo,
                val screensaver: Screensaver,
            ) : Connectivity() {
                override fun payloadType(): PayloadType = PayloadType.CONFIGURATION
            }
        }

        /**
         * Money values in these checkout messages, such as subtotal, total and amounts, are
         * Strings rather than numbers, so any parsing or formatting is left to the code that
         * builds or reads them.
         */
        sealed class Checkout : Client() {

            /**
             * Carries authData as one required string with no default.
             */
            @Serializable
            data class Authorising( val authData: String ): Checkout(){
                override fun payloadType() = PayloadType.AUTHORISING
            }

            /**
             * Only storeInfo, products, subtotal and total are required. Every other field is
             * nullable with a null default, so a decoder accepts a cart that omits them. customer
             * is the only var, so it can be replaced after construction. Because it is a
             * constructor property of a data class, replacing it also changes the results of
             * equals, hashCode and copy.
             */
            @Serializable
            data class Cart(
                val storeInfo: StoreInfo,
                val products: List<Product>,
                val subtotal: String,
                val discountPercentage: String? = null,
                val discountAmount: String? = null,
                val taxes: List<TaxLine>? = null,
                val taxesIncluded: Boolean? = null,
                val total: String,
                val totalTax: String? = null,
                val changeDue: String? = null,
                var customer: Customer? = null,
                val discountName: String? = null,
                val shippingRateAmount: String? = null,
                val shippingRateName: String? = null,
                val shippingDiscountName: String? = null,
                val shippingDiscountAmount: String? = null,
                val combinedDiscountNames: List<String>? = null,
                val combinedDiscountAmount: String? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.CART
            }

            /**
             * paymentNumber is optional and defaults to null when the field is absent. The same
             * holds for Processing below.
             */
            @Serializable
            data class CompletingTransaction(val paymentNumber: Int? = null) : Checkout() {
                override fun payloadType() = PayloadType.COMPLETING_TRANSACTION
            }

            @Serializable
            data class Processing(val paymentNumber: Int? = null) : Checkout() {
                override fun payloadType() = PayloadType.PROCESSING
            }

            /**
             * This object and the other checkout objects below carry no fields, so the PayloadType
             * is the whole content of the message.
             */
            @Serializable
            object PaymentUnsuccessful : Checkout() {
                override fun payloadType() = PayloadType.PAYMENT_UNSUCCESSFUL
            }

            @Serializable
            object PleaseWait : Checkout() {
                override fun payloadType() = PayloadType.PLEASE_WAIT
            }

            @Serializable
            object Payment : Checkout() {
                override fun payloadType() = PayloadType.PAYMENT
            }

            @Serializable
            object CheckoutCompleted : Checkout() {
                override fun payloadType() = PayloadType.CHECKOUT_COMPLETED
            }

            /**
             * Nests a complete Cart, so one Receipt message repeats the cart's lines and totals.
             * isBuyerLed decodes as false when absent, while the other optional fields decode as
             * null.
             */
            @Serializable
            data class Receipt(
                val storeName: String,
                val orderNumber: String,
                val cart: Cart,
                val partialPayment: PartialPayment? = null,
                val receiptOptions: List<ReceiptOption>? = null,
                val defaultReceiptInputValidationCountryCode: String? = null,
                val isBuyerLed: Boolean = false,
                val receiptCustomer: ReceiptCustomer? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT
            }

            @Serializable
            object ReceiptDeliveryFailure : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_DELIVERY_FAILURE
            }

            /**
             * Has the same name and field as Server.Checkout.ReceiptInputPending but reports
             * RECEIPT_INPUT_PENDING_CLIENT, so the two can be told apart by payload type as well
             * as by class.
             */
            @Serializable
            data class ReceiptInputPending(
                val receiptType: ReceiptOptionType? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_INPUT_PENDING_CLIENT
            }

            /**
             * Mirrors Server.Checkout.ReceiptSelected, but has no acceptsMarketing field and
             * reports RECEIPT_SELECTED_CLIENT instead of the server variant.
             */
            @Serializable
            data class ReceiptSelected(
                val receiptType: ReceiptOptionType,
                val fieldValue: String? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_SELECTED_CLIENT

            }

            @Serializable
            object ReceiptDeliverySuccess : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_DELIVERY_SUCCESS
            }

            /**
             * Both the Cart and the CardError are required, so this message always carries the
             * full cart along with the error.
             */
            @Serializable
            data class ShowErrorScreen(
                val cart: Cart,
                val cardError: CardError,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.SHOW_ERROR_SCREEN
            }

            /**
             * amountRemaining is a required String, in the same form as the other money values in
             * this hierarchy.
             */
            @Serializable
            data class SplitPaymentComplete(
                val amountRemaining: String,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.SPLIT_PAYMENT_COMPLETE
            }

            /**
             * total and paymentType must be present, while includedTip, paymentTypeName and
             * splitPayment default to null.
             */
            @Serializable
            data class StartPayment(
                val total: String,
                val includedTip: String? = null,
                val paymentType: PaymentType,
                val paymentTypeName: String? = null,
                val splitPayment: SplitPayment? = null,
            ) : Checkout() {

                override fun payloadType(): PayloadType {
                    return PayloadType.START_PAYMENT
                }

            }

            /**
             * currencyCode, amount and options are required, and subTotal may be omitted. The type
             * allows options to be an empty list.
             */
            @Serializable
            data class TipSelection(
                val currencyCode: String,
                val amount: String,
                val options: List<TipOption>,
                val subTotal: String? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.TIP_SELECTION
            }
        }

        /**
         * This CardReader group is a different class from Server.CardReader. Because the fully
         * qualified names differ and no SerialName is given, their serialized type names differ as
         * well.
         */
        @Serializable
        sealed class CardReader : Client() {
            @Serializable
            object RequestPinEntry : CardReader() {
                override fun payloadType(): PayloadType = PayloadType.REQUEST_PIN_ENTRY
            }

            /**
             * The app names travel as a plain list of strings. Order and duplicates are kept as
             * given, unlike the Set used for entry modes further down.
             */
            @Serializable
            data class RequestAppSelection(val apps: List<String>) : CardReader() {
                override fun payloadType(): PayloadType = PayloadType.REQUEST_APP_SELECTION
            }

            @Serializable
            object CardReaderReading : CardReader() {
                override fun payloadType(): PayloadType = PayloadType.CARD_READER_READING
            }

            /**
             * Reports SHOW_CARD_READER_ERROR, whereas Server.Checkout.CardReaderError, with the
             * same field, reports CARD_READER_ERROR.
             */
            @Serializable
            data class CardReaderError(
                val cardError: CardError
            ) : CardReader() {
                override fun payloadType(): PayloadType = PayloadType.SHOW_CARD_READER_ERROR
            }
        }
    }

    /**
     * Server messages use the same grouping pattern as Client, and type() maps each of them to
     * SERVER_MESSAGE.
     */
    @Serializable
    sealed class Server : Message() {
        @Serializable
        sealed class CardReader : Message.Server() {
            @Serializable
            data class AwaitingAppSelection(val apps: List<String>) : CardReader() {
                override fun payloadType(): PayloadType {
                    return PayloadType.AWAITING_APP_SELECTION
                }
            }

            @Serializable
            object AwaitingPinEntry : CardReader() {
                override fun payloadType(): PayloadType {
                    return PayloadType.AWAITING_PIN_ENTRY
                }
            }

            /**
             * supportedEntryModes is a Set, so repeated entry modes collapse to one. Each element
             * goes through EntryModeSerializer instead of the default serializer for EntryMode.
             * nfcSupported and magstripeSupported decode as false when absent.
             */
            @Serializable
            data class CardReaderDeviceInfo(
                val deviceName: String,
                val serialNumber: String,
                val cardReaderType: CardReaderType,
                val supportedEntryModes: Set<@Serializable(with = EntryModeSerializer::class) EntryMode>,
                val batteryLevel: Int? = null,
                val firmwareVersion: String? = null,
                val configVersion: String? = null,
                val nfcSupported: Boolean = false,
                val magstripeSupported: Boolean = false,
                val productId: String? = null,
            ) : Message.Server.CardReader() {
                override fun payloadType() = PayloadType.CARD_READER_DEVICE_INFO
            }

            /**
             * isSignatureRequired, cardHasChip, cryptogramType and transactionMode have no
             * defaults and must be present when decoding, while serialNumber and maskedPan may be
             * null.
             */
            @Serializable
            data class EmvCardData(
                val rawTlv: String,
                val hardwareType: String,
                val serialNumber: String? = null,
                val maskedPan: String? = null,
                val isSignatureRequired: Boolean,
                val cardHasChip: Boolean,
                val cryptogramType: CryptogramType,
                val transactionMode: TransactionMode
            ) : CardReader() {
                override fun payloadType() = PayloadType.EMV_CARD_DATA

                /**
                 * Replaces the generated data-class toString so that rawTlv prints as *** instead
                 * of its value, while every other field still appears. This changes string output
                 * only: serialization still writes rawTlv in full.
                 */
                override fun toString(): String =
                    "EmvCardData(rawTlv=***, hardwareType=$hardwareType, " +
                    "serialNumber=$serialNumber, maskedPan=$maskedPan, " +
                    "isSignatureRequired=$isSignatureRequired, cardHasChip=$cardHasChip, " +
                    "cryptogramType=$cryptogramType, transactionMode=$transactionMode)"
            }

            @Serializable
            object CardReaderDisconnected : CardReader() {
                override fun payloadType() = PayloadType.CARD_READER_DISCONNECTED
            }

            @Serializable
            object PinAttemptsExhausted : CardReader() {
                override fun payloadType() = PayloadType.PIN_ATTEMPTS_EXHAUSTED
            }

            /**
             * ciphertext, maskedPan, serialNumber, hardwareType and fallbackReason are required.
             * plaintext and swipeCount default to null, and swipeCount is a String rather than a
             * number.
             */
            @Serializable
            data class SwipeCardData(
                val plaintext: String? = null,
                val ciphertext: String,
                val maskedPan: String,
                val cardHasChip: Boolean,
                val serialNumber: String,
                val swipeCount: String? = null,
                val hardwareType: String,
                val fallbackReason: FallbackReason,
            ) : CardReader() {
                override fun payloadType() = PayloadType.SWIPE_CARD_DATA
            }
        }

        /**
         * These server checkout messages answer or mirror client checkout messages, such as
         * TipSelected after TipSelection and the receipt pair, each with its own payload type.
         */
        @Serializable
        sealed class Checkout : Server() {
            @Serializable
            data class CardReaderError(
                val cardError: CardError
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.CARD_READER_ERROR
            }

            @Serializable
            data class ReceiptInputPending(
                val receiptType: ReceiptOptionType? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_INPUT_PENDING_SERVER
            }

            @Serializable
            data class EmailOptIn(
                val customer: Customer
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.EMAIL_OPT_IN
            }


            /**
             * acceptsMarketing is a nullable Boolean with a null default, so a missing value, true
             * and false remain three distinct states.
             */
            @Serializable
            data class ReceiptSelected(
                val receiptType: ReceiptOptionType,
                val fieldValue: String? = null,
                val acceptsMarketing: Boolean? = null,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.RECEIPT_SELECTED_SERVER
            }

            /**
             * The chosen tip is sent back as a String amount, matching the String amounts in
             * TipSelection.
             */
            @Serializable
            data class TipSelected(
                val amount: String,
            ) : Checkout() {
                override fun payloadType(): PayloadType = PayloadType.TIP_SELECTED
            }
        }

        /**
         * In DeviceInfo, osVersion and batteryLevel are Ints, while the schema and app versions
         * are Strings. Only shopifyDeviceInfo and serviceIdentifier may be omitted, and every
         * other field must be present to decode.
         */
        @Serializable
        sealed class Infrastructure() : Server() {

            /**
             * Devices metadata to complete a device infos
             */
            @Serializable
            data class DeviceInfo(
                val manufacturer: String,
                val brand: String,
                val model: String,
                val osVersion: Int,
                val cvSchemaVersion: String,
                val cvAppVersion: String,
                val batteryLevel: Int,
                val capability: DeviceCapability,
                val shopifyDeviceInfo: ShopifyDeviceInfo? = null,
                val serviceIdentifier: String? = null
            ) : Infrastructure() {
                override fun payloadType(): PayloadType = PayloadType.DEVICE_INFO
            }

            /**
             * ServerReady, Pong and ServerIdle are field-less objects, so equality is identity and
             * each encodes with only its type information.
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

            /**
             * Sends the whole hosts list in one message rather than a change to it, and an empty
             * list is a valid value.
             */
            @Serializable
            data class ServerPreferredHostsUpdated(val hosts: List<String>): Infrastructure() {
                override fun payloadType(): PayloadType {
                    return PayloadType.SERVER_PREFERRED_HOSTS_UPDATED
                }
            }
        }
    }
}

/**
 * These top-level aliases create no new types. Handshake and
 * Message.Client.Infrastructure.Handshake name the same class, and Disconnected and Configuration
 * work the same way.
 */
typealias Handshake = Message.Client.Infrastructure.Handshake

typealias Disconnected = Message.Client.Connectivity.Disconnected

typealias Configuration = Message.Client.Connectivity.Configuration
