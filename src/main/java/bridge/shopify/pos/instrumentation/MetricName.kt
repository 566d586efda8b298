package bridge.shopify.pos.instrumentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rules for adding to this list:
 *
 * - Add your event to the list below with a comment describing the event.
 */
@Serializable
enum class MetricName {
    // METRICS.
    @SerialName("test.counter") TEST_COUNTER,
    /**
     * Entries are encoded by their serial name rather than their position, so a new entry can go
     * in any section without changing existing output.
     */
    @SerialName("test.gauge") TEST_GAUGE,
    @SerialName("test.timer") TEST_TIMER,
    @SerialName("test.histogram") TEST_HISTOGRAM,

    // GENERAL APP EVENTS.
    @SerialName("launched") LAUNCHED,
    /**
     * Only the serial name string is written or read. Renaming a constant keeps output stable, but
     * editing a string changes what consumers receive, and decoding a string not listed here
     * fails.
     */
    @SerialName("screen.welcome.displayed") SCREEN_WELCOME_DISPLAYED,
    @SerialName("screen.pin.displayed") SCREEN_PIN_DISPLAYED,
    @SerialName("screen.home.displayed") SCREEN_HOME_DISPLAYED,

    // CART / CHECKOUT.
    // Events related to imports from offline order queue
    @SerialName("checkout.offline_order_import_failure") CHECKOUT_OFFLINE_ORDER_IMPORT_FAILURE,
    /**
     * Queued and failure share the "checkout.offline_order_import_" prefix, so grouping by that
     * prefix gathers both outcomes.
     */
    @SerialName("checkout.offline_order_import_queued") CHECKOUT_OFFLINE_ORDER_IMPORT_QUEUED,
    // The start of a checkout.
    @SerialName("checkout.started") CHECKOUT_STARTED,
    // Completion of a checkout (successful or failed transaction).
    @SerialName("checkout.completed") CHECKOUT_COMPLETED,
    // A checkout being aborted by canceling transaction from payment app.
    @SerialName("checkout.aborted") CHECKOUT_ABORTED,
    // Duration of a checkout, from start to completion.
    @SerialName("checkout.duration") CHECKOUT_DURATION,
    // Duration of a payment, from start to completion.
    @SerialName("checkout.payment_duration") CHECKOUT_PAYMENT_DURATION,
    // Duration of an order creation, from start to completion.
    @SerialName("checkout.order_creation_duration") CHECKOUT_ORDER_CREATION_DURATION,
    // Cart.
    @SerialName("cart.item.added") CART_ITEM_ADDED,

    /** Percentage of battery used in a 24-hour period between before/after measurement. */
    @SerialName("battery_used_24h") BATTERY_USED_24H,

    // DEVICE MANAGEMENT / MDM.
    @SerialName("device_management.init") DEVICE_MANAGEMENT_INIT,
    // Attempts to compile a list of CPU, RAM and storage information to send to the server.
    @SerialName("device_management.ManagedDevicesTelemetryUpdate.attempt") DEVICE_MANAGEMENT_MANAGED_DEVICES_TELEMETRY_UPDATE_ATTEMPT,
    // Attempts to send a list of CPU, RAM and storage information to the server.
    @SerialName("device_management.ManagedDevicesTelemetryUpdate.result") DEVICE_MANAGEMENT_MANAGED_DEVICES_TELEMETRY_UPDATE_RESULT,
    // Attempts to compile a list of installed apps to send to the server.
    @SerialName("device_management.ManagedDevicesInstalledAppsSave.attempt") DEVICE_MANAGEMENT_MANAGED_DEVICES_INSTALLED_APPS_SAVE_ATTEMPT,
    // Attempts to send a list of installed apps to the server.
    @SerialName("device_management.ManagedDevicesInstalledAppsSave.result") DEVICE_MANAGEMENT_MANAGED_DEVICES_INSTALLED_APPS_SAVE_RESULT,
    // Fired when the Shopify device info could not be acquired.
    @SerialName("device_management.shopify_device_info_unavailable") DEVICE_MANAGEMENT_SHOPIFY_DEVICE_INFO_UNAVAILABLE,

    // TOKEN EXCHANGE.
    @SerialName("token.pos_channel.check") TOKEN_POS_CHANNEL_CHECK,
    /**
     * Check and exchange are separate names under the shared "token.pos_channel" prefix.
     */
    @SerialName("token.pos_channel.exchange") TOKEN_POS_CHANNEL_EXCHANGE,

    // USER EVENTS.
    @SerialName("user.logged_in") USER_LOGGED_IN,
    /**
     * Logging out and being kicked out are distinct strings, so the two endings are counted apart.
     */
    @SerialName("user.logged_out") USER_LOGGED_OUT,
    @SerialName("user.kicked_out") USER_KICKED_OUT,
    @SerialName("user.pin_in") USER_PIN_IN,
    @SerialName("user.support_webview_login") USER_SUPPORT_WEBVIEW_LOGIN,

    // CARD READER OPERATIONS.
    // Stripe Terminal's connection token retrieval from backend.
    @SerialName("cardReader.stripe.connectionTokenRetrieval") CARD_READER_STRIPE_CONNECTION_TOKEN_RETRIEVAL,
    // Stripe Terminal's device registration with backend.
    @SerialName("cardReader.stripe.deviceRegistration") CARD_READER_STRIPE_DEVICE_REGISTRATION,
    // Stripe Terminal's device scanning.
    @SerialName("cardReader.scan") CARD_READER_SCAN,
    /**
     * This entry uses the "cardReader." prefix, while the SDK-side entries below use
     * "cardReaderSdk.", so the two scan entries are different names.
     */
    @SerialName("cardReader.otaUpdate") CARD_READER_OTA_UPDATE,

    // CARD READER EVENTS.
    @SerialName("cardReaderSdk.connect") CARD_READER_SDK_CONNECT,
    /**
     * SDK-side events keep the "cardReaderSdk." prefix, which separates them from the
     * "cardReader." operations above.
     */
    @SerialName("cardReaderSdk.disconnect") CARD_READER_SDK_DISCONNECT,
    @SerialName("cardReaderSdk.scan") CARD_READER_SDK_SCAN,
    @SerialName("cardReaderSdk.otaFirmwareUpdate") CARD_READER_SDK_OTA_FIRMWARE_UPDATE,
    @SerialName("cardReaderSdk.otaConfigUpdate") CARD_READER_SDK_OTA_CONFIG_UPDATE,
    @SerialName("cardReaderSdk.secureSession") CARD_READER_SDK_SECURE_SESSION,
    @SerialName("cardReaderSdk.preparePayment") CARD_READER_SDK_PREPARE_PAYMENT,
    @SerialName("cardReaderSdk.paymentEvent") CARD_READER_SDK_PAYMENT_EVENT,

    // STORAGE MIGRATIONS.
    @SerialName("securestorage.migration.error") SECURESTORAGE_MIGRATION_ERROR,
    /**
     * Error and success are two names rather than one name carrying a result.
     */
    @SerialName("securestorage.migration.success") SECURESTORAGE_MIGRATION_SUCCESS,

    // POS-GO
    @SerialName("pos_go.scanner.slow_search") POS_GO_SCANNER_SLOW_SEARCH,

    // PERFORMANCE
    // Fired by UI components when they have rendered fully.
    @SerialName("performance.ui.rendered") PERFORMANCE_UI_RENDERED,

    // BROADCAST TO SOUND
    // Fired when OnBroadcastIntentReceived is called,
    // but BtsPairingManager.isConnected() is false.
    @SerialName("bts.launcher.disconnected") BTS_LAUNCHER_DISCONNECTED,
    // Fired when OnBroadcastIntentReceived starts a session.
    @SerialName("bts.launcher.started") BTS_LAUNCHER_STARTED,
    // Fired when OnBroadcastIntentReceived fails to fire a scanner.
    @SerialName("bts.launcher.scannerFireFailed") BTS_LAUNCHER_SCANNER_FIRE_FAILED,
    // Fired when onDeviceShutdownIntentReceived is called.
    @SerialName("bts.launcher.deviceShutdown") BTS_LAUNCHER_DEVICE_SHUTDOWN,
    // Fired when onDeviceRegistrationIntentReceived is called.
    @SerialName("bts.launcher.deviceRegistration") BTS_LAUNCHER_DEVICE_REGISTRATION,
    // Fired when onReaderShutdown is received and there is an active pairing session.
    @SerialName("bts.launcher.scannerRestart") BTS_LAUNCHER_SCANNER_RESTART,
    // Fired when Scanner.iniInterface() fails and is retried.
    @SerialName("bts.launcher.scannerInitializationFailure") BTS_LAUNCHER_SCANNER_INITIALIZATION_FAILURE,

    // COMPLIANCE (kassensichv)
    // Fired when the Compliant Receipt Number is incorrect on this device
    @SerialName("compliance.compliant_receipt_number.incorrect_receipt_number") COMPLIANCE_COMPLIANT_RECEIPT_NUMBER_INCORRECT_RECEIPT_NUMBER,
    // Fired when the Compliant Receipt Number is reset to DEFAULT_NUMBER
    @SerialName("compliance.compliant_receipt_number.receipt_number_reset") COMPLIANCE_COMPLIANT_RECEIPT_NUMBER_RECEIPT_NUMBER_RESET,
    // Measure the amount of time of finishing an interrupted checkout.
    @SerialName("compliance.kassensichv.checkout.restore") COMPLIANCE_KASSENSICHV_CHECKOUT_RESTORE,
    // The result of KassenSichVComplianceDataFetchUseCase, either successful or failed.
    @SerialName("compliance.kassensichv.compliance_data.fetch") COMPLIANCE_KASSENSICHV_COMPLIANCE_DATA_FETCH,
    // When complianceData is going to be saved, FetchMetafields are required. In case of failure
    // COMPLIANCE_KASSENSICHV_COMPLIANCE_DATA_METAFIELDS will be fired after batch retrial
    @SerialName("compliance.kassensichv.compliance_data.metafields") COMPLIANCE_KASSENSICHV_COMPLIANCE_DATA_METAFIELDS,
    // The result of KassenSichVConfigurationUpdateUseCase, either successful or failed.
    @SerialName("compliance.kassensichv.configuration.update") COMPLIANCE_KASSENSICHV_CONFIGURATION_UPDATE,
    // Each KassenSichVApiRequest globally, either successful or failed.
    @SerialName("compliance.kassensichv.request") COMPLIANCE_KASSENSICHV_REQUEST,
    // Any initial or interrupted restored Compliant Receipt Numbers should be separately tracked to triage potential errors, either successful or failed.
    @SerialName("compliance.kassensichv.transaction") COMPLIANCE_KASSENSICHV_TRANSACTION,

    // MISC.
    @SerialName("manual_session_token_tender") MANUAL_SESSION_TOKEN_TENDER,
    /**
     * This string uses camel case with no dotted prefix. Consumers match it exactly as written.
     */
    @SerialName("RtRequestDuration") RT_REQUEST_DURATION,
    @SerialName("checkout_sdk.checkout_completion_queue.poll_receipt") CHECKOUT_SDK_CHECKOUT_COMPLETION_QUEUE_POLL_RECEIPT,
    @SerialName("staff_management_event") STAFF_MANAGEMENT_EVENT,
    /**
     * The constant drops the "customerview" part, but only the string is emitted, so output still
     * carries that prefix.
     */
    @SerialName("customerview.countertop.pairing") COUNTERTOP_PAIRING,
    @SerialName("customerview.forget_button_tapped") CUSTOMERVIEW_FORGET_BUTTON,
    @SerialName("draft_orders.load_to_cart") DRAFT_ORDERS_LOAD_TO_CART,
    @SerialName("draft_orders.incompatibilities_found") DRAFT_ORDERS_INCOMPATIBILITIES_FOUND,
    /**
     * This is a different name from "checkout.started", so counts under one do not appear under
     * the other.
     */
    @SerialName("draft_orders.checkout_started") DRAFT_ORDERS_CHECKOUT_STARTED,
    @SerialName("draft_orders.migration_result") DRAFT_ORDERS_MIGRATION_RESULT,

    @SerialName("native_sync.check_products_integrity") NATIVE_SYNC_CHECK_PRODUCTS_INTEGRITY,
    @SerialName("native_sync.domain_completed") NATIVE_SYNC_DOMAIN_COMPLETED,
    @SerialName("native_sync.sync_interval_duration") NATIVE_SYNC_SYNC_INTERVAL_DURATION,
    @SerialName("native_sync.bulk_import") NATIVE_SYNC_BULK_IMPORT,

    /**
     * Connection events use "barcodeScannerSdk." while pairing results use "barcodeScanner.", so
     * the two prefixes group separately.
     */
    @SerialName("barcodeScannerSdk.connected") BARCODE_SCANNER_SDK_CONNECTED,
    @SerialName("barcodeScannerSdk.disconnected") BARCODE_SCANNER_SDK_DISCONNECTED,
    @SerialName("barcodeScannerSdk.forget") BARCODE_SCANNER_SDK_FORGET,
    @SerialName("barcodeScanner.pairSuccess") BARCODE_SCANNER_PAIR_SUCCESS,
    @SerialName("barcodeScanner.pairFail") BARCODE_SCANNER_PAIR_FAIL,

    @SerialName("fulfillment.shipping_label_purchase") FULFILLMENT_SHIPPING_LABEL_PURCHASE,
    @SerialName("fulfillment.create") FULFILLMENT_CREATE,

    @SerialName("printer.pairing") PRINTER_PAIRING,
    /**
     * Serial names are compared exactly, including case, so "printerSDK." here and "printerSdk."
     * below are different prefixes.
     */
    @SerialName("printerSDK.forget") PRINTER_SDK_FORGET,
    @SerialName("printerSdk.connectionStatus") PRINTER_SDK_CONNECTION_STATUS,
    @SerialName("printerSdk.connectionFailed") PRINTER_SDK_CONNECTION_FAILED,
    @SerialName("printerSdk.printFailed") PRINTER_SDK_PRINT_FAILED,

    // DEBUG ONLY
    // This should never happen, it means monorail is not available when processing metrics.
    @SerialName("monorail.event_lost") MONORAIL_EVENT_LOST,
}
