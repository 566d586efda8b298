/*
 * Feeds ErrorParser.parseError a failed response built from just a status and a body, and checks
 * which CheckoutError comes out.
 */
package com.shopify.pos.checkout

import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.DataValidationError
import com.shopify.pos.checkout.internal.network.classic.ApiResponse
import com.shopify.pos.checkout.internal.network.classic.Headers
import com.shopify.pos.checkout.internal.repository.classic.ErrorParser
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a failed classic checkout call becomes a CheckoutError: status first, then the body. */
class CheckoutErrorParserTest {
    /**
     * The body is lazy, so the parser reads it only when it needs it.
     */
    private fun failed(status: Int, body: String) =
        ErrorParser.parseError(ApiResponse<Unit>(status, false, null, lazy { body }, Headers(emptyMap())))

    private val amountBody = """{"errors":{"amount":[{"code":"amounts_mismatch","message":"Totals differ"}]}}"""

    @Test
    fun clientErrorBodyBecomesValidationErrors() {
        // A 422 with a readable errors map becomes DataValidation, keeping each field error's
        // message along with the status.
        assertEquals(CheckoutError.DataValidation(listOf(DataValidationError.AmountsMismatch("Totals differ")), 422), failed(422, amountBody))
    }

    @Test
    fun knownStatusWinsOverTheBody() {
        // 404 and 503 map straight to network errors even though the body holds readable
        // validation errors.
        assertEquals(CheckoutError.Network.NotFound, failed(404, amountBody))
        assertEquals(CheckoutError.Network.InternalServerError, failed(503, amountBody))
    }

    @Test
    fun unreadableBodyIsAnUnknownNetworkError() {
        // An unparseable body on a 422 keeps the raw text and the status.
        assertEquals(CheckoutError.Network.Unknown(422, "<html>"), failed(422, "<html>"))
    }
}
