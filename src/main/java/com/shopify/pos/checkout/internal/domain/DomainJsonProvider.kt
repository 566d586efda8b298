/*
 * Provides one shared Json configuration for checkout domain objects. It registers contextual
 * serializers for money amounts, identifiers, shop and currency values, and declares which
 * concrete classes may stand in for a Payable. The instance is built lazily on first access and
 * reused after that.
 */
package com.shopify.pos.checkout.internal.domain

import com.shopify.pos.checkout.ShopDomain
import com.shopify.pos.checkout.UserAgent
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.CheckoutToken
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.ShopPayInstallments
import com.shopify.pos.checkout.internal.BigDecimalSerializer
import com.shopify.pos.checkout.internal.CheckoutTokenSerializer
import com.shopify.pos.checkout.internal.CurrencyCodeSerializer
import com.shopify.pos.checkout.internal.ShopDomainSerializer
import com.shopify.pos.checkout.internal.UUIDSerializer
import com.shopify.pos.checkout.internal.UserAgentSerializer
import com.shopify.pos.kmmshared.models.Currency
import com.shopify.pos.kmmshared.models.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import kotlinx.serialization.serializer
import java.math.BigDecimal

internal object DomainJsonProvider {
    /**
     * The default lazy delegate is synchronized, so concurrent first reads share one instance.
     */
    val json by lazy {
        Json {
            // Properties still at their default values are written out rather than omitted.
            encodeDefaults = true
            // Lenient parsing accepts input that is not strict JSON, such as unquoted strings.
            isLenient = true
            // Any @JsonNames aliases are ignored, so only the primary property names match during
            // decoding.
            useAlternativeNames = false
            serializersModule = SerializersModule {
                // Contextual entries take effect where a property is marked @Contextual and are
                // resolved by class at runtime.
                contextual(BigDecimal::class, BigDecimalSerializer)
                contextual(UUID::class, UUIDSerializer)
                contextual(ShopDomain::class, ShopDomainSerializer)
                contextual(UserAgent::class, UserAgentSerializer)
                contextual(Currency::class, CurrencyCodeSerializer)
                contextual(CheckoutToken::class, CheckoutTokenSerializer)

                // Encoded Payable values carry a class discriminator naming the subclass, and
                // decoding an unregistered name fails.
                polymorphic(Payable::class) {
                    subclass(Checkout::class, serializer())
                    subclass(Order::class, serializer())
                    subclass(ShopPayInstallments::class, serializer())
                }
            }
        }
    }
}
