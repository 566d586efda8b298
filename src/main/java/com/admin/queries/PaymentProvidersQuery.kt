/*
 * Defines a GraphQL query for the payment providers under retailPrivateData, with each provider's
 * fields read through a shared fragment. The instance carries the query's three variables, and
 * serializeVariables hands them to the variables adapter. adapter() and rootField() supply the
 * response adapter and selection tree that turn a reply into Data, then RetailPrivateData, then a
 * list of PaymentProvider. id, document and name all return companion constants.
 */
package com.admin.queries

import com.admin.fragment.PaymentProviderFragment
import com.admin.queries.adapter.PaymentProvidersQuery_ResponseAdapter
import com.admin.queries.adapter.PaymentProvidersQuery_VariablesAdapter
import com.admin.queries.selections.PaymentProvidersQuerySelections
import com.admin.type.QueryRoot
import com.admin.type.RetailPrivateDataAppIdentifier
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException

/**
 * The document declares app and buildNumber as non-null and deviceModel as nullable, so only
 * deviceModel gets a default, Optional.Absent. All three feed the os, buildNumber and deviceModel
 * arguments of directGateway inside the fragment.
 */
data class PaymentProvidersQuery(
    val app: RetailPrivateDataAppIdentifier,
    val buildNumber: Int,
    val deviceModel: Optional<String> = Optional.Absent,
) : Query<PaymentProvidersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Roots the selection tree at a field named data of type QueryRoot, taking its child selections
   * from the shared selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRoot.type).selections(PaymentProvidersQuerySelections.INSTANCE.__root).build()

  override fun adapter(): Adapter<Data> = PaymentProvidersQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole query instance, so the adapter reads app, buildNumber and deviceModel from
    // its properties.
    PaymentProvidersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }


  data class Data(
      val retailPrivateData: RetailPrivateData,
  ) : Query.Data

  data class RetailPrivateData(
      val paymentProviders: List<PaymentProvider>,
  )

  /**
   * __typename is selected next to the fragment spread; fragments holds that fragment's parsed
   * fields for this provider.
   */
  data class PaymentProvider(
      val __typename: String,
      val fragments: Fragments,
  ) {
    data class Fragments(
        val paymentProviderFragment: PaymentProviderFragment,
    )
  }

  companion object {
    const val OPERATION_ID: String = "d9cd7ea9e8a0686cf762db596bca06e60a0257baff03ca8ddf798ec0662fc4a8"

    // GraphQL variables are written with an escaped dollar sign to avoid Kotlin string templates.
    val OPERATION_DOCUMENT: String
      get() = "query PaymentProviders(\$app: RetailPrivateDataAppIdentifier!, \$buildNumber: Int!, \$deviceModel: String) { retailPrivateData { paymentProviders { __typename ...PaymentProviderFragment } } }  fragment PaymentProviderFragment on RetailPaymentProvider { id name custom enabled requiresActivation settings { name value } directGateway(os: \$app, buildNumber: \$buildNumber, deviceModel: \$deviceModel) { name serviceName enabledCardBrands cardPresentConfiguration { swipeSupported emvCardReadersSupported emvContactSupported emvContactlessCeilingLimit emvContactlessSupported emvOnlinePinSupported emvQuickchipSupported emvSpocSupported noSignatureRequiredAmount cardVaultUrl teldeDorCaptureMethod teldeDorDelayedCaptureSupported defaultCurrencyForShopCountry shopCurrencyMatchesTeldeDorAccountCurrency offlinePaymentsConfiguration { isEnabled orderAmountLimit deviceAmountLimit paymentIntentMetadata { clientAccountId clientId externallyCreated paymentExperienceConfigurationId paymentService } } } supported } appGateway { serviceName } }"

    /**
     * Matches the operation name written after query in the document string.
     */
    const val OPERATION_NAME: String = "PaymentProviders"
  }
}
