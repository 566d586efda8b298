package admin.models

import com.admin.queries.WelteTixQuery

/**
 * Converts a [WelteTixQuery.RetailPrivateData] to [WelteTix]
 */
fun toRetailPrivateSettings(value: WelteTixQuery.RetailPrivateData) = WelteTix(
    orderCancellation = WelteTix.OrderCancellation(
        orderCancellationEligibility = value.orderCancellationConfig.orderCancellationEligibility,
        orderCancellationTimeWindowSeconds = value.orderCancellationConfig.orderCancellationTimeWindowSeconds,
    ),
    checkoutValidationRule = WelteTix.CheckoutValidationRule(
        fields = value.checkoutValidationRules
            .map { item ->
                item.fieldsV2
                    .map { f ->
                        WelteTix.Field(
                            name = f.name,
                            kind = f.kind,
                        )
                    }
            }
            .flatten()
            .distinct(),
    ),
    buyerLedReceiptsSettings = WelteTix.BuyerLedReceiptsSettings(
        locationEnabled = value.buyerLedReceiptsSettings?.locationEnabled ?: false,
    ),
)
