/*
 * Converts the automatic-capture payment mutation's JSON response to and from nested Kotlin
 * classes, with one adapter object per level. Data reads the top-level field and passes it to
 * RetailTeldeDorCompleteAutomaticCapturePayment, which passes job to Job and each userErrors
 * element to UserError. Each fromJson matches keys against its own RESPONSE_NAMES, keeps them in
 * locals and builds the class once the loop ends. Each toJson writes the same keys in list order.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.beldebex.CompleteAutomaticCapturePaymentMutation
import com.beldebex.type.RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode
import com.beldebex.type.adapter.RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode_ResponseAdapter

object CompleteAutomaticCapturePaymentMutation_ResponseAdapter {

  object Data : Adapter<CompleteAutomaticCapturePaymentMutation.Data> {
    /**
     * The payload field is nullable, so if its key never appears the result holds a null payload
     * and nothing fails.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteAutomaticCapturePaymentMutation.Data {
      var _retailTeldeDorCompleteAutomaticCapturePayment: CompleteAutomaticCapturePaymentMutation.RetailTeldeDorCompleteAutomaticCapturePayment? = null
      while (true) {
        // selectName returns the key's position in RESPONSE_NAMES, so keys may arrive in any
        // order; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _retailTeldeDorCompleteAutomaticCapturePayment = RetailTeldeDorCompleteAutomaticCapturePayment.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CompleteAutomaticCapturePaymentMutation.Data(
        retailTeldeDorCompleteAutomaticCapturePayment = _retailTeldeDorCompleteAutomaticCapturePayment
      )
    }

    /**
     * Emits only the name and value pair with no braces of its own; for the nested objects, obj()
     * supplies the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteAutomaticCapturePaymentMutation.Data) {
      writer.name("retailTeldeDorCompleteAutomaticCapturePayment")
      RetailTeldeDorCompleteAutomaticCapturePayment.obj().nullable().toJson(writer, customScalarAdapters, value.retailTeldeDorCompleteAutomaticCapturePayment)
    }

    /**
     * The when branches use positions in this list, so reordering or inserting names here must be
     * matched in fromJson.
     */
    val RESPONSE_NAMES = listOf("retailTeldeDorCompleteAutomaticCapturePayment")
  }

  object RetailTeldeDorCompleteAutomaticCapturePayment : Adapter<CompleteAutomaticCapturePaymentMutation.RetailTeldeDorCompleteAutomaticCapturePayment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteAutomaticCapturePaymentMutation.RetailTeldeDorCompleteAutomaticCapturePayment {
      var _job: CompleteAutomaticCapturePaymentMutation.Job? = null
      var _userErrors: List<CompleteAutomaticCapturePaymentMutation.UserError>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _job = Job.obj().nullable().fromJson(reader, customScalarAdapters)
          // userErrors has no nullable() wrapper, unlike job, so the list itself is treated as
          // required and each element is a UserError object.
          1 -> _userErrors = UserError.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // job may stay null, but a response without the userErrors key throws a NullPointerException
      // at the !! below instead of building a partial result.
      return CompleteAutomaticCapturePaymentMutation.RetailTeldeDorCompleteAutomaticCapturePayment(
        job = _job,
        userErrors = _userErrors!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteAutomaticCapturePaymentMutation.RetailTeldeDorCompleteAutomaticCapturePayment) {
      writer.name("job")
      Job.obj().nullable().toJson(writer, customScalarAdapters, value.job)
      writer.name("userErrors")
      UserError.obj().list().toJson(writer, customScalarAdapters, value.userErrors)
    }

    val RESPONSE_NAMES = listOf("job", "userErrors")
  }

  object Job : Adapter<CompleteAutomaticCapturePaymentMutation.Job> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteAutomaticCapturePaymentMutation.Job {
      var _id: String? = null
      var _done: Boolean? = null
      while (true) {
        // For {"done": true, "id": "x"}, selectName returns 1 and then 0, filling _done before
        // _id, so the key order in the JSON does not matter.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _done = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and done are required, so a Job object lacking either key throws at the !! below.
      return CompleteAutomaticCapturePaymentMutation.Job(
        id = _id!!,
        done = _done!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteAutomaticCapturePaymentMutation.Job) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("done")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.done)
    }

    val RESPONSE_NAMES = listOf("id", "done")
  }

  object UserError : Adapter<CompleteAutomaticCapturePaymentMutation.UserError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteAutomaticCapturePaymentMutation.UserError {
      var _code: RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode? = null
      var _message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // code is nullable and decoded by the enum's own response adapter, so an error may carry
          // only its required message.
          0 -> _code = RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CompleteAutomaticCapturePaymentMutation.UserError(
        code = _code,
        message = _message!!
      )
    }

    /**
     * A null code is still written out, as an explicit JSON null through nullable().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteAutomaticCapturePaymentMutation.UserError) {
      writer.name("code")
      RetailTeldeDorCompleteAutomaticCapturePaymentUserErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES = listOf("code", "message")
  }
}
