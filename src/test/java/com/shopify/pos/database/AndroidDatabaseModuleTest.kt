/*
 * Drives DatabaseSDKModule through ReactHost text calls of the form "Module.method args".
 * host.call returns the JSON reply lines, and a reply holds either a resolve or an error.
 * NativeSyncSDKModule.initializeDatabase is called first, and the saved-cart calls run on the
 * database it opens.
 */
package com.shopify.pos.database

import host.ReactHost
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** AndroidDatabaseModule as PosNextReactPackage builds it: bound to the database that the native sync module opens. */
@RunWith(RobolectricTestRunner::class)
class AndroidDatabaseModuleTest {
    /**
     * Printed output goes to a buffer that is never read. The replies come back from host.call
     * instead.
     */
    private val host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true))

    @Test
    fun savedCartIsReadBackAndCounted() {
        assertEquals(listOf("""{"call":"NativeSyncSDKModule.initializeDatabase","resolve":null}"""), host.call("NativeSyncSDKModule.initializeDatabase"))
        // A cart with id 0, for the module to save.
        val cart = """{"id":0,"updatedAt":"2026-01-01T10:00:00Z","createdAt":"2026-01-01T10:00:00Z","customerId":null,"customerName":"Ann",""" +
            """"customerPhone":null,"customerEmail":null,"customerTaxExempt":null,"note":"gift","autoFulfill":false,"totalPrice":"19.00","allowAutomaticDiscounts":true}"""
        host.call("DatabaseSDKModule.saveCart " + ReactHost.json(cart))

        val carts = host.call("DatabaseSDKModule.getSavedCarts").single()
        // The carts resolve as one JSON string inside the reply, so the inner quotes are escaped.
        // Only the name and total fields are checked.
        assertTrue(carts, carts.contains("""\"customerName\":\"Ann\"""") && carts.contains("""\"totalPrice\":\"19.00\""""))
        // The count resolves as the string "1", not a number.
        assertEquals(listOf("""{"call":"DatabaseSDKModule.getSavedCartCount","resolve":"1"}"""), host.call("DatabaseSDKModule.getSavedCartCount"))
    }
}
