/*
 * Exposes only a module name, with no methods or constants, so all JavaScript can learn from it is
 * whether the module exists.
 */
package com.shopify.pos

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * Registered only on first-party devices (those whose capability allows launcher binding), so that
 * JavaScript finds it there and nowhere else.
 */
class FirstPartyNotificationsModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = "FirstPartyNotificationsModule"
}
