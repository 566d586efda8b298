/*
 * Builds one shared kotlinx Json instance whose serializers module maps Instant and the listed row
 * types to serializers of this package. Both accessors return that same instance, which is built
 * once, when the object is first used.
 */
package app.serializers

import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual

/**
 * The one Json setup that the stores and the bridge use: unknown keys are skipped, defaults are
 * written, and the row classes marked @Contextual are written by the hand-written serializers of
 * this package.
 */
object JsonConfig {
    /**
     * Each contextual entry binds one class to one serializer; registering a second serializer for
     * a class already registered makes the module builder throw.
     */
    private val module = SerializersModule {
        contextual(Instant::class, InstantSerializer)
        contextual(CartAttributeSerializer)
        contextual(CartDiscountSerializer)
        contextual(CurrencyAmountSerializer)
        contextual(DiscountSerializer)
        contextual(EventAmountSerializer)
        contextual(EventFeeSerializer)
        contextual(InventoryItemSerializer)
        contextual(ItemDiscountSerializer)
        contextual(LineItemDiscountSerializer)
        contextual(LineItemFlagSerializer)
        contextual(LineItemSerializer)
        contextual(OrderEventSerializer)
        contextual(ProductOptionSerializer)
        contextual(ProductSerializer)
        contextual(ProductVariantSerializer)
        contextual(RoleSerializer)
        contextual(TaxRateSerializer)
        contextual(TitledAmountSerializer)
        contextual(TitledRateSerializer)
        contextual(UsageInfoSerializer)
    }

    private val json = Json {
        ignoreUnknownKeys = true
        // Fields equal to their defaults are still written, so an empty tags list appears as [].
        encodeDefaults = true
        serializersModule = module
    }

    fun json(): Json = json

    fun jsonConfig(): Json = json
}
