package admin.models

import com.admin.queries.WelteTixQuery

/**
 * Converts a [WelteTixQuery.RetailPrivateData] to [WelteTix]
 */
fun toRetailPrivateSettings(value: WelteTixQuery.RetailPrivateData) = WelteTix(
    orderCancellation = WelteTix.OrderCancellation(
        eligibility = value.orderCancellationConfig.orderCancellationEligibility,
        timeWindowSeconds = value.orderCancellationConfig.orderCancellationTimeWindowSeconds,
    ),
    checkoutValidationRules = WelteTix.CheckoutValidationRule(
        fields = value.checkoutValidationRules
            .map { item ->
                item.fieldsV2
                    .map { f ->
                        WelteTix.Field(
                            name = f.name,
                            field = f.kind,
                        )
                    }
            }
            .flatten()
            .distinct(),
    ),
    buyerLedReceiptsSettings = WelteTix.BuyerLedReceiptsSettings(
        enabled = value.buyerLedReceiptsSettings?.locationEnabled ?: false,
    ),
)
