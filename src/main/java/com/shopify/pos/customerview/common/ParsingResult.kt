/*
 * Outcome of PairingParamsParser.parse: either the parsed params or a readable error.
 */
package com.shopify.pos.customerview.common

import com.shopify.pos.customerview.common.client.PairingParams

public sealed class ParsingResult {
    public data class Success(val pairingParams: PairingParams) : ParsingResult()
    public data class Failure(val errorMessage: String) : ParsingResult()
}
