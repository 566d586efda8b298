/*
 * Checks how DefaultReducer merges server tax lines and notes into the local cart, and the calls
 * that CheckoutModuleCommon and InitializationFlowImpl refuse. The interfaces the code under test
 * needs are faked with java.lang.reflect.Proxy, which records calls or returns a fixed value.
 */
package com.shopify.pos.checkout

import com.facebook.react.bridge.Promise
import com.shopify.pos.checkout.domain.Money
import com.shopify.pos.checkout.domain.TaxLine
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.checkout.internal.DefaultReducer
import com.shopify.pos.checkout.internal.InitializationFlowImpl
import com.shopify.pos.checkout.internal.persistence.FlowPersistenceService
import com.shopify.pos.checkout.reactnative.CheckoutModuleCommon
import com.shopify.pos.kmmshared.models.ZERO
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a server copy of a cart merges into the local one, and the jobs the module refuses. */
@RunWith(RobolectricTestRunner::class)
class CheckoutReducerAndModuleTest {
    /**
     * Builds Money from a decimal string, passing no other argument.
     */
    private fun usd(amount: String) = Money(BigDecimal(amount))

    /**
     * Every call on the proxy runs onCall with the method name and its arguments (an empty array
     * when there are none) and returns null, so only methods returning Unit or a nullable type can
     * be called on it.
     */
    private inline fun <reified T> proxy(crossinline onCall: (String, Array<Any?>) -> Unit): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            onCall(method.name, args ?: arrayOf()); null
        } as T

    @Test
    fun serverTaxLinesKeepTheLocalChoicesAndDropZeroLines() {
        val local = TaxLine(price = usd("1.30"), rate = BigDecimal("0.13"), title = "HST", enabled = false)
        // The remote list has an HST line priced 2.60 and a zero-rate "Exempt" line.
        val remote = listOf(
            TaxLine(cachedPrice = usd("0"), price = usd("2.60"), rate = BigDecimal("0.13"), title = "HST"),
            TaxLine(rate = ZERO, title = "Exempt"),
        )

        // single() also checks that the zero-rate line was dropped, leaving one line.
        val merged = DefaultReducer.reduceTaxLines(listOf(local), remote).single()

        assertEquals(local.uuid, merged.uuid)
        assertFalse(merged.enabled)
        // The local price 1.30 wins over the remote 2.60, just as the local uuid and the disabled
        // flag do.
        assertEquals(usd("1.30"), merged.price)
    }

    @Test
    fun aMissingLocalNoteStaysMissing() {
        // A null local note stays null when the server sends "", while a local "gift" takes the
        // server's "".
        assertNull(DefaultReducer.reduceNote(null, ""))
        assertEquals("", DefaultReducer.reduceNote("gift", ""))
    }

    @Test
    fun cartJobsBeforeInitializeAndABadConfigAreRefused() {
        val codes = mutableListOf<Any?>()
        // Collects the first argument of each reject call, which is the error code.
        val promise = proxy<Promise> { name, args -> if (name == "reject") codes += args[0] }
        // Both builders throw if they are called, so the refusals must happen before anything is
        // built.
        val module = CheckoutModuleCommon({ error("not built") }, { error("no events") }, proxy { _, _ -> })

        module.addLineItem("{}", null, false, promise)
        module.initialize("not json", promise)

        // addLineItem before initialize is refused as not configured, and the unparsable config as
        // a serialization error.
        assertEquals(listOf("CheckoutManagerNotConfiguredException", "SerializationException"), codes)
    }

    @Test
    fun aSecondInitializeIsRefusedToItsCaller() {
        // Every persistence call answers false.
        val nothingToRestore = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FlowPersistenceService::class.java)) { _, _, _ -> false } as FlowPersistenceService
        val flows = mutableListOf<Flow>()
        val flow = InitializationFlowImpl(nothingToRestore, { proxy<IdleFlow> { _, _ -> } }, { error("nothing to restore") }, Dispatchers.Unconfined)

        flow.initialize { flows += it }

        // The second initialize throws, and its callback never runs, so flows keeps only the first
        // flow.
        assertThrows(CheckoutException::class.java) { flow.initialize { flows += it } }
        assertEquals(1, flows.size)
    }
}
