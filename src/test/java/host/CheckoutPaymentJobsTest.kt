/*
 * Two long Robolectric scenarios that drive CheckoutSDKModule's payment jobs step by step. Each
 * step relies on the flow state that the earlier steps left, so the steps cannot be reordered
 * freely. The first covers several stages: refusals before configuration and outside a flow, cash
 * and card payments on a checkout, signature upload, completion into an order, a payment on an
 * existing order, a refund attempt and an offline checkout. The second covers installment
 * payments, backgrounding and restoring. q, cash and card build escaped JSON arguments, and until
 * polls jobs whose state changes after their promise settles.
 */
package host

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.io.StringReader
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Checkout's payment jobs through CheckoutSDKModule as PosNextReactPackage builds it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentJobsTest {
    private lateinit var host: ReactHost

    private fun call(line: String) = host.call("CheckoutSDKModule.$line").joinToString("\n")

    private fun run(vararg lines: String) = host.run(StringReader(lines.joinToString("\n"))).joinToString("\n")

    /**
     * Asserts that every part occurs somewhere in out. Tests often concatenate several answers
     * first, so a part may match in any of them and order is not checked.
     */
    private fun check(out: String, vararg parts: String) = parts.forEach { assertTrue("$it in $out", out.contains(it)) }

    /**
     * Wraps JSON in quotes and escapes its quotes, turning {"a":1} into "{\"a\":1}", which the
     * host reads as one string argument.
     */
    private fun q(json: String) = "\"" + json.replace("\"", "\\\"") + "\""

    /**
     * amountIn defaults to amount, so no change is due unless a larger amountIn is given.
     */
    private fun cash(amount: String, amountIn: String = amount) = "addPayment " + q("""{"amount":"$amount","tender":{"type":"Cash","amountIn":"$amountIn"},"transactionType":0}""")

    /**
     * extra is spliced inside the tender object just after configuration. The refund step uses it
     * to add chargeIdForRefunds, and passes type 1 where sales use 0.
     */
    private fun card(amount: String, type: Int = 0, extra: String = "") = "addPayment " + q("""{"amount":"$amount","tender":{"type":"CreditCard","configuration":{"quickChipAllowed":false,""" +
        """"entryModesAllowed":["TAP","CHIP"],"enabledCardBrands":["visa"],"teldeDorCaptureMethod":"MANUAL","teldeDorDelayedCaptureSupported":false}$extra},"transactionType":$type}""")

    /**
     * Each cart opens a fresh draft and uses a random uuid, so repeated carts never reuse a line
     * item. It returns startCheckoutFlow's answer, which carries the total and the checkout token.
     */
    private fun cart(variant: Int, quantity: Int, price: String): String {
        call("startDraftCheckoutFlow \"INSTORE\", false, null, false, null")
        call("addLineItem " + q("""{"uuid":"${java.util.UUID.randomUUID()}","quantity":$quantity,"price":{"amount":"$price","currency":"USD"},"item":{"type":"Product","variantId":$variant,"productId":1}}""") + ", null, false")
        return call("startCheckoutFlow")
    }

    /** Calls [line] until its answer holds [text] (flows start after the promise settles), 5 s at most. */
    private fun until(line: String, text: String): String {
        // Up to 50 tries, 100 ms apart, returning as soon as the answer holds text. Otherwise one
        // last answer is returned unchecked, so the caller's assertion shows what came back.
        repeat(50) { call(line).let { if (it.contains(text)) return it }; Thread.sleep(100) }
        return call(line)
    }

    /**
     * Used after backgrounding, before a restore is asked for.
     */
    private fun idle() = until("getCheckoutRestorationFlowState", "IdleFlowImpl")

    /**
     * Takes the first checkoutToken of word characters from the escaped answer. It throws if there
     * is none.
     */
    private fun token(out: String) = Regex("checkoutToken\\\\\":\\\\\"(\\w+)").find(out)!!.groupValues[1]

    @Before
    fun start() {
        // No initialize here, because the first test checks jobs before configuration.
        HostExample.backend()
        AndroidKeyStoreStandIn.install()
        host = ReactHost.start(RuntimeEnvironment.getApplication(), PrintStream(ByteArrayOutputStream(), true))
    }

    /**
     * No card reader here: the card reader manager is one per process and answers the host that started it first
     * (CardReaderModulesTest); examples/checkout-payments.calls takes the card payments on the simulated reader.
     */
    @Test
    fun aCheckoutAndAnOrderArePaidARefundTakenAndAnOfflineCheckoutQueued() {
        // Before initialize, both jobs must answer CheckoutManagerNotConfiguredException.
        check(call("getPaymentFlowState") + call("fetchUnsyncedCheckouts"), "CheckoutManagerNotConfiguredException")
        call("initialize " + CheckoutJobsTest.CONFIG)
        call("start")
        // Configured, but no flow is open, so both the payment and the abort are refused with
        // InvalidFlowException.
        check(call(cash("5.00")) + call("abortPaymentFlow"), "InvalidFlowException")
        // 2 × 12.50 = 25.00 in items, and the checkout total must be 27.00.
        check(cart(1101, 2, "12.50"), "totalPrice\\\":{\\\"amount\\\":\\\"27.00")
        // amountIn 5.00 is below the amount 10.00, and 99.00 is above the 27.00 due. Both are
        // refused without changing what is due.
        check(call(cash("10.00", "5.00")) + call(cash("99.00")), "AmountInLessThanAmount", "AmountExceedsPayableAmount")
        // 10.00 is paid with 20.00 in, so 27.00 − 10.00 leaves 17.00 due.
        check(call(cash("10.00", "20.00")), "PaymentSuccess", "outstandingDue\\\":{\\\"amount\\\":\\\"17.00")
        check(call("retryLastPayment"), "RetryLastPaymentStateRequired")
        // A failed card payment leaves the 17.00 due unchanged.
        check(call(card("17.00")), "PaymentFailure", "outstandingDue\\\":{\\\"amount\\\":\\\"17.00")
        val paid = call(cash("17.00"))
        check(paid, "PaymentSuccess", "outstandingDue\\\":{\\\"amount\\\":\\\"0.00")
        // The last "id":"digits" in the answer is taken as the transaction to sign for.
        val transaction = Regex("\\\\\"id\\\\\":\\\\\"(\\d+)\\\\\"").findAll(paid).last().groupValues[1]
        // The signature file holds three arbitrary bytes.
        val signature = File.createTempFile("signature", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        check(call("uploadSignature \"$transaction\", \"$signature\""), "\"resolve\":true", "signatureUploadState\\\":\\\"REQUESTED")
        // Waits up to 5 s for the upload to take the file from its path.
        repeat(50) { if (signature.exists()) Thread.sleep(100) }
        assertFalse("the queue takes the signature file", signature.exists())
        check(call("getPaymentFlowState"), "PaymentSuccess")
        // Completion runs as a script so the orderCreated event is captured. The order's total is
        // the checkout's 27.00.
        check(run("CheckoutSDKModule.completePaymentFlow", "wait orderCreated"), "\"type\\\":\\\"Completed", "CheckoutSDKModule.orderCreated", "totalPrice\\\":{\\\"amount\\\":\\\"27.00")
        // An order of 27.00 with 17.00 still due and no payments, given as an argument.
        val order = q("""{"id":900,"currency":"USD","paymentUrl":"https://localhost:18483/orders/900/payments","totalPrice":{"amount":"27.00","currency":"USD"},"outstandingDue":{"amount":"17.00","currency":"USD"},"payments":[]}""")
        check(call("startOrderPaymentFlow $order"), "OrderPaymentFlow")
        // 20.00 exceeds the 17.00 due and is refused. 17.00 with 20.00 in then settles the order,
        // and completion succeeds.
        check(call(cash("20.00")) + call(cash("17.00", "20.00")) + call("completePaymentFlow"), "AmountExceedsPayableAmount", "PaymentSuccess", "\"type\\\":\\\"Success")
        call("startCardPresentRefundFlow $order")
        // A refund of 0.00 is refused with AmountLessThanMinimumValue before any card is touched.
        check(call(card("0.00", 1)), "AmountLessThanMinimumValue")
        check(call(card("5.00", 1, ",\"chargeIdForRefunds\":\"ch_902\"")), "PaymentFailure")
        // Abort resolves true and leaves the module in IdleFlow for the next cart.
        check(call("abortPaymentFlow"), "\"resolve\":true", "IdleFlow")
        call("startDraftCheckoutFlow \"INSTORE\", false, null, false, null")
        call("addLineItem " + q("""{"uuid":"${java.util.UUID.randomUUID()}","quantity":2,"price":{"amount":"8.00","currency":"USD"},"item":{"type":"Product","variantId":1201,"productId":12}}""") + ", null, false")
        // The receipt number is set before the offline flow starts and ends up as the order name's
        // last part, after CONFIG's # prefix.
        call("setReceiptNumber \"8\", false")
        // 2 × 8.00 = 16.00 in items, with a total of 17.28.
        check(call("startOfflineCheckoutFlow"), "OfflineCheckoutFlow", "totalPrice\\\":{\\\"amount\\\":\\\"17.28")
        // 10.00 in cash plus 7.28 by a custom tender makes 17.28, so nothing is due.
        check(call(cash("10.00")) + call("addPayment " + q("""{"amount":"7.28","tender":{"type":"Custom","name":"Cheque"},"transactionType":0}""")), "PaymentSuccess", "outstandingDue\\\":{\\\"amount\\\":\\\"0.00")
        // After completion, the unsynced checkouts list this one by its order name.
        check(call("completePaymentFlow") + call("fetchUnsyncedCheckouts"), "\"type\\\":\\\"Success", "orderName\\\":\\\"#1-1-8")
        // Only card payments are kept by order name; this one was paid in cash and by cheque.
        check(call("fetchOfflineOrderPayments \"#1-1-8\""), "\"resolve\":\"[]\"")
    }

    @Test
    fun installmentsAreBackgroundedRestoredAndPaid() {
        call("initialize " + CheckoutJobsTest.CONFIG)
        call("start")
        // With no checkout, all three jobs answer InvalidFlowException.
        check(call("startCheckoutInstallmentsFlow") + call("createInstallmentsPaymentURL") + call("getCheckoutRestorationFlowState"), "InvalidFlowException")
        // The token is kept to restore this checkout after it is backgrounded.
        val first = token(cart(1101, 2, "12.50"))
        check(call("startCheckoutInstallmentsFlow"), "\"resolve\":true")
        val url = call("createInstallmentsPaymentURL")
        call("deleteCurrentInstallmentsPayment")
        // After the current installments payment is deleted, creating again must give a URL whose
        // invoice part differs from the first.
        val again = call("createInstallmentsPaymentURL")
        check(url + again, "invoices", "payment=shop_pay")
        assertTrue(url.substringAfter("invoices") != again.substringAfter("invoices"))
        check(call("backgroundCurrentCheckout"), "\"resolve\":true")
        // Backgrounding must settle to idle before a restore is asked for.
        idle()
        // An unknown token is refused with Persistence.Restore, and the saved one resolves true.
        check(call("restoreBackgroundedCheckout \"unknown\"") + call("restoreBackgroundedCheckout \"$first\""), "Persistence.Restore", "\"resolve\":true")
        // The restore settles asynchronously, so the state is polled until it names a flow to
        // restore.
        check(until("getCheckoutRestorationFlowState", "flowToRestore"), "ShopPayCheckout")
        // restoreCheckoutFlow resolves null, and the payment flow is then polled until the
        // installments state shows.
        check(call("restoreCheckoutFlow") + until("getPaymentFlowState", "ShopPayInstallments"), "\"resolve\":null", "ShopPayInstallments")
        check(call("startPollingForOrderDetail"), "PaymentSuccess", "\"resolve\":\"")
        // Completion succeeds and returns to IdleFlow, so a second cart can start.
        check(call("completePaymentFlow"), "\"type\\\":\\\"Success", "IdleFlow")
        val second = token(cart(1201, 1, "8.00"))
        call("startCheckoutInstallmentsFlow")
        call("backgroundCurrentCheckout")
        idle()
        call("restoreBackgroundedCheckout \"$second\"")
        until("getCheckoutRestorationFlowState", "flowToRestore")
        // The second checkout is restored and then dropped with abortRestoreFlow instead of being
        // resumed.
        check(call("abortRestoreFlow"), "\"resolve\":true")
        // It is then paid by token through startCheckoutPaymentFlow. The 8.64 in cash must be the
        // whole due, since completion has to succeed.
        check(call("startCheckoutPaymentFlow \"$second\", null") + call(cash("8.64")) + call("completePaymentFlow"), "CheckoutPaymentFlow", "PaymentSuccess", "\"type\\\":\\\"Success")
    }
}
