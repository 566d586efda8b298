/*
 * Holds one suspend function per bridge call of the card reader module. Each function only
 * forwards its promise, module and arguments to the code that does the work, and returns whatever
 * that code returns. A class is built and invoked in the same expression, so every call gets a
 * fresh object. None of these functions settles the promise itself; that is left to the callee.
 */
package com.shopify.cardreader

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.shopify.cardreader.connect as performConnect
import com.shopify.cardreader.currentState as performCurrentState
import com.shopify.cardreader.deviceSupportsQuaneVex as performDeviceSupportsQuaneVex
import com.shopify.cardreader.disconnect as performDisconnect
import kotlinx.coroutines.coroutineScope

// The bodies the bridge methods of AndroidPosCardReaderManagerModule run, each handing over to
// the invoke class, action or perform function that holds the job.

internal suspend fun configureBody(promise: Promise, module: AndroidPosCardReaderManagerModule, configJson: String) =
    ConfigureInvoke(promise, module, configJson)()

/**
 * The arguments reach InitializeAction in the order it declares them, which is not configureBody's
 * order. Keep each body's list aligned with its callee when a parameter is added. Calling an
 * object with () is Kotlin's invoke operator, the same call written out here as .invoke().
 */
internal suspend fun initializeBody(promise: Promise, configJson: String, module: AndroidPosCardReaderManagerModule) =
    InitializeAction(promise, configJson, module).invoke()

/**
 * timeoutInSeconds and sdkDiscoveryMethod arrive from JS as strings and are passed on as received.
 */
internal suspend fun startScanBody(promise: Promise, timeoutInSeconds: String, module: AndroidPosCardReaderManagerModule, sdkDiscoveryMethod: String) =
    startScanInvoke(promise, timeoutInSeconds, module, sdkDiscoveryMethod)

internal suspend fun retryScanBody(promise: Promise, module: AndroidPosCardReaderManagerModule, sdkDiscoveryMethod: String) =
    RetryScanAction(promise, module, sdkDiscoveryMethod)()

internal suspend fun stopScanBody(promise: Promise, module: AndroidPosCardReaderManagerModule) =
    stopScanInvoke(promise, module)

/**
 * payment, entryModes and paymentAttributes are React Native bridge maps and arrays, handed over
 * unread.
 */
internal suspend fun startPaymentBody(promise: Promise, module: AndroidPosCardReaderManagerModule, payment: ReadableMap, entryModes: ReadableArray, paymentAttributes: ReadableMap) =
    startPaymentInvoke(promise, module, payment, entryModes, paymentAttributes)

internal suspend fun awaitCardRemovedBody(promise: Promise, module: AndroidPosCardReaderManagerModule) =
    AwaitCardRemovedInvoke(promise, module)()

internal suspend fun completePaymentBody(promise: Promise, module: AndroidPosCardReaderManagerModule) =
    CompletePaymentInvoke(promise, module)()

internal suspend fun cancelBody(promise: Promise, module: AndroidPosCardReaderManagerModule) =
    CancelInvoke(promise, module)()

/**
 * The perform-prefixed calls are the top-level functions imported under those aliases at the head
 * of the file, called as extensions on the module.
 */
internal suspend fun currentStateBody(promise: Promise, module: AndroidPosCardReaderManagerModule) =
    module.performCurrentState(promise)

internal suspend fun deviceSupportsQuaneVexBody(promise: Promise, module: AndroidPosCardReaderManagerModule) =
    module.performDeviceSupportsQuaneVex(promise)

internal suspend fun connectBody(promise: Promise, uuid: String, module: AndroidPosCardReaderManagerModule) =
    module.performConnect(promise, uuid)

internal suspend fun forceConnectBody(promise: Promise, uuid: String, module: AndroidPosCardReaderManagerModule) =
    forceConnect(promise, uuid, module)

internal suspend fun disconnectBody(promise: Promise, module: AndroidPosCardReaderManagerModule) =
    module.performDisconnect(promise)

internal suspend fun forgetReaderBody(promise: Promise, uuid: String, module: AndroidPosCardReaderManagerModule) =
    forgetReader(promise, uuid, module)

/**
 * This call, performStartOtaUpdates and performSelectApplication are not imported under an alias
 * here; they resolve under their own names.
 */
internal suspend fun setBluetoothPermissionsGrantedBody(promise: Promise, module: AndroidPosCardReaderManagerModule, granted: Boolean) =
    module.performSetBluetoothPermissionsGranted(promise, granted)

internal suspend fun startOtaUpdatesBody(promise: Promise, module: AndroidPosCardReaderManagerModule, versions: ReadableArray, force: Boolean) =
    module.performStartOtaUpdates(promise, versions, force)

internal suspend fun getCardReadersBody(promise: Promise, module: AndroidPosCardReaderManagerModule) =
    getCardReaders(promise, module)

internal suspend fun selectApplicationBody(promise: Promise, name: String, module: AndroidPosCardReaderManagerModule) =
    module.performSelectApplication(promise, name)

internal suspend fun subscribeToAnalyticsBody(promise: Promise, module: AndroidPosCardReaderManagerModule) =
    subscribeToAnalyticsInvoke(promise, module)

/**
 * coroutineScope gives the invoke call a scope to launch in. It does not return until every
 * coroutine started in that scope has finished, so this body stays suspended until then.
 */
internal suspend fun unsubscribeFromAnalyticsBody(promise: Promise, module: AndroidPosCardReaderManagerModule) =
    coroutineScope { UnsubscribeFromAnalyticsInvoke(promise, module)(this) }

internal suspend fun offlinePaymentAmountBody(promise: Promise, module: AndroidPosCardReaderManagerModule, currency: String) =
    OfflinePaymentAmountAction(promise, module, currency)()

internal suspend fun retryPreparePaymentBody(promise: Promise, module: AndroidPosCardReaderManagerModule) =
    RetryPreparePaymentAction(promise, module).invoke()
