/*
 * Guards a lazily created scanner handler and passes list, session and command calls through to
 * it. The handler is created inside a coroutine on the main dispatcher. During that setup it is
 * given the delegate, subscribed to events, switched to detecting available scanners and set to
 * one operational mode. Until that coroutine has stored it, every other call goes through
 * withSdkHandler and throws.
 */
package com.shopify.reactnative.barcode_scanner_sdk.zebra

import android.content.Context
import com.zebra.scannercontrol.DCSSDKDefs
import com.zebra.scannercontrol.DCSScannerInfo
import com.zebra.scannercontrol.IDcsSdkApiDelegate
import com.zebra.scannercontrol.SDKHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Wraps the subset of [SDKHandler] methods that the plugin uses. The
 * [SDKHandler] is created on [mainScope] by [initialize]; every other call
 * fails with an [IllegalStateException] until then.
 */
class ZebraSdkHandlerWrapper(private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main)) {

    /**
     * Stays null until the coroutine launched by initialize runs, and it is assigned there before
     * any further setup on that handler.
     */
    internal var sdkHandler: SDKHandler? = null

    val activeScannersList: List<DCSScannerInfo>
        get() = withSdkHandler { dcssdkGetActiveScannersList() }

    val availableScannersList: List<DCSScannerInfo>
        get() = withSdkHandler { dcssdkGetAvailableScannersList() }

    fun executeCommand(inXml: String, scannerId: String): DCSSDKDefs.DCSSDK_RESULT =
        withSdkHandler { executeCommand(this, inXml, scannerId) }

    private fun executeCommand(
        handler: SDKHandler,
        inXml: String,
        scannerId: String
    ): DCSSDKDefs.DCSSDK_RESULT {
        // Sends every command with the set-action opcode. The reply builder is a new instance that
        // is thrown away, and a scannerId that is not numeric makes toInt throw
        // NumberFormatException.
        return handler.dcssdkExecuteSSICommandOpCodeInXMLForScanner(
            DCSSDKDefs.DCSSDK_COMMAND_OPCODE.DCSSDK_SET_ACTION, inXml, StringBuilder(), scannerId.toInt()
        )
    }

    fun establishCommunicationSession(scannerId: Int): DCSSDKDefs.DCSSDK_RESULT =
        withSdkHandler { dcssdkEstablishCommunicationSession(scannerId) }

    fun initialize(context: Context, delegate: IDcsSdkApiDelegate) {
        // This returns before the handler exists, so a caller that runs before this coroutine is
        // dispatched still hits the exception in withSdkHandler.
        mainScope.launch {
            SDKHandler(context).apply {
                sdkHandler = this
                dcssdkSetDelegate(delegate)
                initializeDcsSdkWithAppSettings(this)
                dcssdkEnableAvailableScannersDetection(true)
                dcssdkSetOperationalMode(DCSSDKDefs.DCSSDK_MODE.DCSSDK_OPMODE_SNAPI)
            }
        }
    }

    // Subscribes to barcode, scanner appearance/disappearance and session events
    internal fun initializeDcsSdkWithAppSettings(handler: SDKHandler) {
        // The bitwise or merges the five event flags into one mask, so one subscription call
        // covers all five events.
        handler.dcssdkSubsribeForEvents(
            DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_BARCODE.value or
                DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE.value or
                DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_DISAPPEARANCE.value or
                DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_ESTABLISHMENT.value or
                DCSSDKDefs.DCSSDK_EVENT.DCSSDK_EVENT_SESSION_TERMINATION.value
        )
    }

    /**
     * Runs the block with the handler as receiver. A missing handler raises the exception, and so
     * does a block that returns null, because the elvis operator applies to both.
     */
    private fun <T> withSdkHandler(
        function: SDKHandler.() -> T?
    ): T = sdkHandler?.let { handler ->
        handler.function()
    } ?: throw IllegalStateException("You must call the ZebraSdkHandlerWrapper.initialize() method before attempting any other method calls.")

    fun terminateCommunicationSession(scannerId: Int): DCSSDKDefs.DCSSDK_RESULT =
        withSdkHandler { dcssdkTerminateCommunicationSession(scannerId) }

}
