/*
 * Converts a queried countertop setting into a CountertopSettingModel, copying its post-payment
 * message and payment-option flag unchanged.
 */
@file:JvmName("CountertopSettingMapper")

package admin.models

import com.admin.queries.RetailCountertopSettingQuery

fun fromQuery(value: RetailCountertopSettingQuery.RetailCountertopSetting): CountertopSettingModel? {
    val displayPaymentOptions = value.displayPaymentOptions
    val postPaymentMessage = value.postPaymentMessage
    val logo = value.logo
    // When the query has no logo, the model's logo stays null; otherwise only the logo's url is
    // carried over.
    val mappedLogo = if (logo != null) CountertopSettingModel.Logo(logo.url) else null
    return CountertopSettingModel(postPaymentMessage, displayPaymentOptions, mappedLogo)
}
