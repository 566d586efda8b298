/*
 * Exposes tax calculation on top of a TaxesSyncService, which holds the tax configuration synced
 * from the server. calculate and isTaxIncluded read the current configuration on each call, so
 * their answers change once a sync has stored one; before that, calculate returns a NotAvailable
 * error rather than throwing. The sync methods only forward to the service, so starting, stopping,
 * releasing and relocating follow the service's own rules.
 */
package com.shopify.pos.checkout.taxengine.domain

import com.shopify.pos.checkout.Result
import com.shopify.pos.checkout.internal.FileSystem
import com.shopify.pos.checkout.taxengine.domain.models.Currency
import com.shopify.pos.checkout.taxengine.domain.models.Error
import com.shopify.pos.checkout.taxengine.domain.models.Location
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import com.shopify.pos.checkout.taxengine.domain.models.Taxes
import com.shopify.pos.checkout.taxengine.internal.calculation.TaxCalculator
import com.shopify.pos.checkout.taxengine.internal.repository.TaxesRepository
import com.shopify.pos.checkout.taxengine.internal.sync.TaxesSyncService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class TaxEngine internal constructor(
    private val taxesSyncService: TaxesSyncService
) {
    /**
     * Builds its own TaxesSyncService from the given parts, passing both dispatchers through
     * unchanged.
     */
    internal constructor(
        currency: Currency,
        location: Location,
        taxesRepository: TaxesRepository,
        fileSystem: FileSystem,
        coroutineDispatcher: CoroutineDispatcher,
        backgroundDispatcher: CoroutineDispatcher
    ): this(
        TaxesSyncService(
            currency,
            location,
            taxesRepository,
            fileSystem,
            coroutineDispatcher,
            backgroundDispatcher
        )
    )

    fun calculate(taxableItems: List<TaxableItem>): Result<Taxes, Error> {
        val taxConfig = taxesSyncService.getTaxConfiguration()
        return if (taxConfig != null) {
            // Items are priced against the configuration fetched just above, so one call uses a
            // single snapshot even if a sync lands meanwhile.
            val taxes = TaxCalculator.calculate(taxConfig, taxableItems)
            Result.success(taxes)
        } else {
            Result.error(Error.NotAvailable("Tax Configuration has not yet been synced with server."))
        }
    }

    fun isTaxIncluded(): Boolean {
        // Without a synced configuration, tax is reported as not included.
        return taxesSyncService.getTaxConfiguration()?.taxIncluded ?: false
    }

    fun release(force: Boolean = false) {
        this.taxesSyncService.release(force)
    }

    fun startSync() {
        taxesSyncService.start()
    }

    fun stopSync() {
        taxesSyncService.stop()
    }

    suspend fun updateTaxLocationAndSync(location: Location) {
        taxesSyncService.updateLocation(location)
    }
}
