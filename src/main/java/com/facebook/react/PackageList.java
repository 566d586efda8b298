/*
 * Lists the React Native packages the host registers: the core MainReactPackage first, then four
 * native packages.
 */
package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The React Native packages of this app, as React Native's build would list them: the core package
 * and the native packages that this tree holds.
 */
public class PackageList {
    private final ReactNativeHost reactNativeHost;

    public PackageList(ReactNativeHost reactNativeHost) {
        this.reactNativeHost = reactNativeHost;
    }

    /**
     * Builds new package instances and a new mutable list on every call, so callers may add to or
     * reorder the list without affecting later calls.
     */
    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage()
                , new com.shopify.reactnative.barcode_scanner_sdk.ReactNativeBarcodeScannerSdkPackage()
                , new com.shopify.reactnative.blur.HokoBlurViewPackage()
                , new com.shopify.reactnative.camera_barcode_scanner.CameraBarcodeScannerPackage()
                , new com.shopify.reactnative.app_context_info.AppContextInfoPackage()
        ));
    }
}
