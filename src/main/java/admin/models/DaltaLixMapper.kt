package admin.models

import app.jobs.DaltaLix
import com.admin.queries.DaltaLixQuery
import com.admin.type.CheckoutSettingsEmailMarketingMode

fun toOrderSettings(value: DaltaLixQuery.Shop): DaltaLix {
    // Prefix and suffix are passed through unchanged, with no trimming or defaulting.
    val orderNumberPrefix = value.orderNumberFormatPrefix
    val orderNumberSuffix = value.orderNumberFormatSuffix
    val checkoutSettings = DaltaLix.CheckoutSettings2(
        emailMarketingMode = when (value.checkoutSettings.emailMarketingMode) {
            CheckoutSettingsEmailMarketingMode.PRESELECT -> DaltaLix.EmailMarketingMode.PRESELECT
            CheckoutSettingsEmailMarketingMode.SHOW -> DaltaLix.EmailMarketingMode.SHOW
            CheckoutSettingsEmailMarketingMode.OFF -> DaltaLix.EmailMarketingMode.OFF
            else -> DaltaLix.EmailMarketingMode.UNKNOWN
        }
    )

    return DaltaLix(
        orderNumberPrefix = orderNumberPrefix,
        orderNumberSuffix = orderNumberSuffix,
        checkoutSettings = checkoutSettings
    )
}
