/*
 * Declares one suspending upload that returns a Result, plus a companion invoke, so calling
 * TransactionSignatureRepository(signatureApi) builds a TransactionSignatureRepositoryImpl over
 * that API.
 */
package com.shopify.pos.checkout.internal.repository.classic

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.internal.network.classic.SignatureApi

/**
 * Repository used for managing a transaction's signature.
 */
internal interface TransactionSignatureRepository {

    /**
     * TransactionSignatureRepositoryImpl reports failed responses and caught exceptions as the
     * Result's CheckoutError.
     */
    suspend fun upload(
        transactionId: String,
        signatureImage: String
    ): Result<Unit, CheckoutError>

    companion object {
        operator fun invoke(
            signatureApi: SignatureApi
        ): TransactionSignatureRepository {
            return TransactionSignatureRepositoryImpl(signatureApi)
        }
    }

}
