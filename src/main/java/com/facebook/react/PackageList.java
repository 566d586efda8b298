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

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage()
                // joins: barcode scanners // , new com.shopify.reactnative.barcode_scanner_sdk.ReactNativeBarcodeScannerSdkPackage()
        ));
    }
}
