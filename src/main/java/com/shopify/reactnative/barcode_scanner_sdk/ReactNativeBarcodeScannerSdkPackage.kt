/*
 * Registers the barcode scanner's native modules with React Native and supplies no view managers.
 */
package com.shopify.reactnative.barcode_scanner_sdk

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.shopify.reactnative.barcode_scanner_sdk.module.ScannerEventModule
import com.shopify.reactnative.barcode_scanner_sdk.module.SocketModule
import com.shopify.reactnative.barcode_scanner_sdk.module.ZebraModule

class ReactNativeBarcodeScannerSdkPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // This is created first because the socket and Zebra modules are each given this same
        // instance, so both share one event module.
        val scannerEventModule = ScannerEventModule(reactContext)
        val socketModule = SocketModule(reactContext, scannerEventModule)
        val zebraModule = ZebraModule(reactContext, scannerEventModule)
        // The shared event module is returned too, so React Native registers it alongside the two
        // modules that hold it.
        return listOf(
            scannerEventModule,
            socketModule,
            zebraModule
        )
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        // Only native modules are exposed, with no native UI components.
        return emptyList()
    }
}
