/*
 * Maps a shop query result into the app's DaltaLix model. The order number prefix and suffix are
 * copied unchanged, and the checkout email marketing mode is translated between the two enum
 * types.
 */
package admin.models

import app.jobs.DaltaLix
import com.admin.queries.DaltaLixQuery
import com.admin.type.CheckoutSettingsEmailMarketingMode

fun toOrderSettings(value: DaltaLixQuery.Shop): DaltaLix {
    val orderNumberPrefix = value.orderNumberFormatPrefix
    val orderNumberSuffix = value.orderNumberFormatSuffix
    // PRESELECT, SHOW and OFF each map to the value of the same name. Any other query value
    // becomes UNKNOWN instead of failing.
    val checkoutSettings = DaltaLix.CheckoutSettings(
        emailMarketingMode = when (value.checkoutSettings.emailMarketingMode) {
            CheckoutSettingsEmailMarketingMode.PRESELECT -> DaltaLix.CheckoutSettingsEmailMarketingMode.PRESELECT
            CheckoutSettingsEmailMarketingMode.SHOW -> DaltaLix.CheckoutSettingsEmailMarketingMode.SHOW
            CheckoutSettingsEmailMarketingMode.OFF -> DaltaLix.CheckoutSettingsEmailMarketingMode.OFF
            else -> DaltaLix.CheckoutSettingsEmailMarketingMode.UNKNOWN
        }
    )

    return DaltaLix(
        orderNumberFormatPrefix = orderNumberPrefix,
        orderNumberFormatSuffix = orderNumberSuffix,
        checkoutSettings = checkoutSettings
    )
}
