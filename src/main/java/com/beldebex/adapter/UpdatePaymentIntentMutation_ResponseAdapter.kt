/*
 * Converts the JSON response of UpdatePaymentIntentMutation into its Data classes and back, using
 * three nested adapter objects. Data reads the teldeDorPaymentIntentUpdate key by handing it to
 * TeldeDorPaymentIntentUpdate, which hands its paymentIntent key to PaymentIntent, so parsing goes
 * down one object per level. Each nested object is wrapped with obj() and nullable(), so a JSON
 * null at either level gives a null property rather than an error. Only PaymentIntent requires its
 * fields to be present.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.UpdatePaymentIntentMutation

internal object UpdatePaymentIntentMutation_ResponseAdapter {
  object Data : Adapter<UpdatePaymentIntentMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "teldeDorPaymentIntentUpdate",
    )

    /**
     * Loops over keys with selectName against RESPONSE_NAMES. Index 0 parses the nested object,
     * and any other result ends the loop, so a missing key simply leaves the property null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePaymentIntentMutation.Data {
      var _teldeDorPaymentIntentUpdate: UpdatePaymentIntentMutation.TeldeDorPaymentIntentUpdate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _teldeDorPaymentIntentUpdate = TeldeDorPaymentIntentUpdate.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdatePaymentIntentMutation.Data(
        teldeDorPaymentIntentUpdate = _teldeDorPaymentIntentUpdate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePaymentIntentMutation.Data) {
      writer.name("teldeDorPaymentIntentUpdate")
      TeldeDorPaymentIntentUpdate.obj().nullable().toJson(writer, customScalarAdapters, value.teldeDorPaymentIntentUpdate)
    }
  }

  object TeldeDorPaymentIntentUpdate : Adapter<UpdatePaymentIntentMutation.TeldeDorPaymentIntentUpdate> {
    val RESPONSE_NAMES: List<String> = listOf(
      "paymentIntent",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePaymentIntentMutation.TeldeDorPaymentIntentUpdate {
      var _paymentIntent: UpdatePaymentIntentMutation.PaymentIntent? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _paymentIntent = PaymentIntent.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdatePaymentIntentMutation.TeldeDorPaymentIntentUpdate(
        paymentIntent = _paymentIntent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePaymentIntentMutation.TeldeDorPaymentIntentUpdate) {
      writer.name("paymentIntent")
      PaymentIntent.obj().nullable().toJson(writer, customScalarAdapters, value.paymentIntent)
    }
  }

  object PaymentIntent : Adapter<UpdatePaymentIntentMutation.PaymentIntent> {
    val RESPONSE_NAMES: List<String> = listOf(
      "token",
      "captureMethod",
    )

    /**
     * Keys are matched by index, not by position. For {"captureMethod":"c","token":"t"},
     * selectName returns 1 and then 0, and both locals are filled whatever the order.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdatePaymentIntentMutation.PaymentIntent {
      var _token: String? = null
      var _captureMethod: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _token = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _captureMethod = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both properties are non-null, so !! throws if either key never appeared in the JSON
      // object.
      return UpdatePaymentIntentMutation.PaymentIntent(
        token = _token!!,
        captureMethod = _captureMethod!!
      )
    }

    /**
     * Writes token before captureMethod, the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePaymentIntentMutation.PaymentIntent) {
      writer.name("token")
      StringAdapter.toJson(writer, customScalarAdapters, value.token)
      writer.name("captureMethod")
      StringAdapter.toJson(writer, customScalarAdapters, value.captureMethod)
    }
  }
}
