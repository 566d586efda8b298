/*
 * Converts the JSON response of the payment providers query into PaymentProvidersQuery models and
 * back. Data reads retailPrivateData, which holds a list of payment providers. Each provider takes
 * __typename directly and the rest of its fields from the PaymentProviderFragment adapter, which
 * reads the same JSON object again after a rewind. Every fromJson gathers fields by their index in
 * RESPONSE_NAMES and then uses !!, so a missing required field throws instead of yielding a
 * partial model.
 */
package com.admin.queries.adapter

import com.admin.fragment.PaymentProviderFragmentImpl_ResponseAdapter
import com.admin.queries.PaymentProvidersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION")
object PaymentProvidersQuery_ResponseAdapter {
  object Data : Adapter<PaymentProvidersQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaymentProvidersQuery.Data {
      var _retailPrivateData: PaymentProvidersQuery.RetailPrivateData? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // retailPrivateData is the only field looked for; once selectName returns anything but
          // 0, the loop ends and the result is built.
          0 -> _retailPrivateData = RetailPrivateData.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without retailPrivateData leaves the variable null, and !! throws a
      // NullPointerException.
      return PaymentProvidersQuery.Data(
        retailPrivateData = _retailPrivateData!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaymentProvidersQuery.Data,
    ) {
      writer.name("retailPrivateData")
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "retailPrivateData",
    )
  }

  object RetailPrivateData : Adapter<PaymentProvidersQuery.RetailPrivateData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaymentProvidersQuery.RetailPrivateData {
      var _paymentProviders: List<PaymentProvidersQuery.PaymentProvider>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list element is wrapped with obj(true) so that PaymentProvider.fromJson can
          // rewind the provider's object and read it twice; an empty array gives an empty,
          // non-null list.
          0 -> _paymentProviders = PaymentProvider.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PaymentProvidersQuery.RetailPrivateData(
        paymentProviders = _paymentProviders!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaymentProvidersQuery.RetailPrivateData,
    ) {
      writer.name("paymentProviders")
      // Writing uses the same list-of-objects layering, so the output has the shape that fromJson
      // accepts.
      PaymentProvider.obj(true).list().toJson(writer, customScalarAdapters, value.paymentProviders)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "paymentProviders",
    )
  }

  /**
   * Reads a provider in two passes over one JSON object: first only __typename is picked out, then
   * the reader is rewound and the fragment adapter reads the object's fields from the start.
   */
  object PaymentProvider : Adapter<PaymentProvidersQuery.PaymentProvider> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PaymentProvidersQuery.PaymentProvider {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without rewinding, the fragment adapter would begin where the typename loop stopped and
      // miss fields that came before or were passed over.
      reader.rewind()
      val __fragments = Fragments.fromJson(reader, customScalarAdapters)
      return PaymentProvidersQuery.PaymentProvider(
        __typename = __typename!!,
        fragments = __fragments
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PaymentProvidersQuery.PaymentProvider,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written straight into this object after __typename, with no key
      // of their own, matching the flat layout that fromJson reads back.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Only __typename is listed here; the provider's other fields are left to the fragment
     * adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    /**
     * Reads the fragment fields from the same object again after rewinding the reader.
     */
    private object Fragments : Adapter<PaymentProvidersQuery.PaymentProvider.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          PaymentProvidersQuery.PaymentProvider.Fragments {
        reader.rewind()
        val paymentProviderFragment =
            PaymentProviderFragmentImpl_ResponseAdapter.PaymentProviderFragment.fromJson(reader, customScalarAdapters)
        return PaymentProvidersQuery.PaymentProvider.Fragments(
          paymentProviderFragment = paymentProviderFragment
        )
      }

      override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: PaymentProvidersQuery.PaymentProvider.Fragments,
      ) {
        PaymentProviderFragmentImpl_ResponseAdapter.PaymentProviderFragment.toJson(writer, customScalarAdapters, value.paymentProviderFragment)
      }
    }
  }
}
