/*
 * Starts a React host on the Robolectric application and checks that the module registered as
 * "AppContextInfo" exposes exactly the expected app identifiers, version strings and device values
 * read from Build.
 */
package com.shopify.reactnative.app_context_info

import android.os.Build
import com.facebook.react.bridge.BaseJavaModule
import host.ReactHost
import java.io.OutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppContextInfoModuleTest {
    @Test
    fun constantsDescribeTheAppAndTheDevice() {
        // Printed output goes to a null stream because only the constants map is checked.
        val host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(OutputStream.nullOutputStream()))
        // Map equality ignores order but fails on any missing, extra or differing key.
        assertEquals(
            mapOf(
                "bundleIdentifier" to "com.shopify.pos", "crossPlatformId" to "pos-next", "deviceManufacturer" to Build.MANUFACTURER,
                "deviceModel" to Build.MODEL, "platform" to "Android", "osVersion" to Build.VERSION.RELEASE, "buildFlavour" to "release",
                "appVersion" to "9.8.1", "buildNumber" to "31337", "buildIdentifier" to "9.8.1-release.31337", "snapshotSdkToken" to "",
            ),
            (host.modules.getValue("AppContextInfo") as BaseJavaModule).constants,
        )
    }
}
