/*
 * Converts the JSON response of ReceiptQuery to and from its Kotlin model, with one adapter object
 * per selection. Data wraps the receipt field. The receipt, order creation status and processing
 * error adapters read __typename first, then rewind the reader and hand the whole object to each
 * As… fragment adapter whose type matches. Those polymorphic objects are read through obj(true),
 * which buffers the nested JSON object so the rewind can replay it. Each fromJson gathers fields
 * into nullable locals in whatever order they arrive and checks presence only when building the
 * result, while each toJson writes the field names back in a fixed order.
 */
package com.garvatro.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.garvatro.ReceiptQuery
import com.garvatro.type.PaymentErrorCode
import com.garvatro.type.adapter.PaymentErrorCode_ResponseAdapter

/**
 * The suppressions cover the underscore-prefixed locals, the unused __name bindings in several
 * when subjects, and the fully qualified ReceiptQuery types used throughout.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName")
/**
 * Every adapter here is a singleton object shared by all parses, so per-call state lives only in
 * the local variables of fromJson and toJson.
 */
object ReceiptQuery_ResponseAdapter {
    object Data : Adapter<ReceiptQuery.Data> {
        /**
         * selectName returns the position of a matched name in this list, so the when branches
         * below are keyed to this order; reordering the list without the branches would route
         * values to the wrong field.
         */
        val RESPONSE_NAMES = listOf("receipt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.Data {
            // Starts null so that a response lacking the receipt key can be detected by the
            // non-null assertion when Data is built.
            var _receipt: ReceiptQuery.Receipt? = null
            // Reads names until selectName returns something other than a listed index, which
            // falls to the else branch and ends the loop.
            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the receipt object, which the Receipt adapter needs
                    // because it rewinds the reader after peeking at __typename.
                    0 -> _receipt = Receipt.obj(true).fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }
            // If receipt never appeared, the !! throws NullPointerException instead of returning a
            // partial Data.
            return ReceiptQuery.Data(
                    receipt = _receipt!!
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.Data
        ) {
            // The adapter writes only the field name and delegates the object to the wrapped
            // adapter, which matches how fromJson reads it.
            writer.name("receipt")
            Receipt.obj(true).toJson(writer, customScalarAdapters, value.receipt)
        }
    }

    object Receipt : Adapter<ReceiptQuery.Receipt> {
        /**
         * Only the discriminator is selected on the first pass; every other field is read later by
         * the fragment adapters after a rewind.
         */
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.Receipt {
            // The five as-fields stay null unless their type check below succeeds, so a caller
            // learns the concrete kind by testing which one is non-null.
            var _typename: String? = null
            var _asProcessingReceipt: ReceiptQuery.AsProcessingReceipt? = null
            var _asProcessedReceipt: ReceiptQuery.AsProcessedReceipt? = null
            var _asFailedReceipt: ReceiptQuery.AsFailedReceipt? = null
            var _asReceiptNotFound: ReceiptQuery.AsReceiptNotFound? = null
            var _asWaitingReceipt: ReceiptQuery.AsWaitingReceipt? = null
            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The type checks below cannot run without a discriminator, so a missing __typename is
            // reported as IllegalStateException rather than producing a receipt with no kind.
            if (_typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // evaluate is true when the received __typename satisfies this possible-types
            // condition, using the query variables and adapter context held in
            // customScalarAdapters.
            if (possibleTypes("ProcessingReceipt").evaluate(
                        customScalarAdapters.adapterContext.variables(), _typename,
                    customScalarAdapters.adapterContext, null)) {
                // The first loop has already consumed the object's names, so the reader is reset
                // to the start of the buffered object and the fragment adapter can read __typename
                // and its own fields from the beginning. For example,
                // {"__typename":"ProcessingReceipt","pollDelay":5} yields asProcessingReceipt with
                // pollDelay 5 and leaves the other four as-fields null.
                reader.rewind()
                _asProcessingReceipt = AsProcessingReceipt.fromJson(reader, customScalarAdapters)
            }
            // The checks are independent ifs rather than else-ifs, so every condition that
            // evaluates true rewinds and parses its own fragment from the same object.
            if (possibleTypes("ProcessedReceipt").evaluate(
                        customScalarAdapters.adapterContext.variables(), _typename,
                    customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                _asProcessedReceipt = AsProcessedReceipt.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("FailedReceipt").evaluate(
                        customScalarAdapters.adapterContext.variables(), _typename,
                    customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                _asFailedReceipt = AsFailedReceipt.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("ReceiptNotFound").evaluate(
                        customScalarAdapters.adapterContext.variables(), _typename,
                    customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                _asReceiptNotFound = AsReceiptNotFound.fromJson(reader, customScalarAdapters)
            }
            if (possibleTypes("WaitingReceipt").evaluate(
                        customScalarAdapters.adapterContext.variables(), _typename,
                    customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                _asWaitingReceipt = AsWaitingReceipt.fromJson(reader, customScalarAdapters)
            }
            // __typename is already known to be non-null here thanks to the check above, so no
            // assertion is needed.
            return ReceiptQuery.Receipt(
                    __typename = _typename,
                    asProcessingReceipt = _asProcessingReceipt,
                    asProcessedReceipt = _asProcessedReceipt,
                    asFailedReceipt = _asFailedReceipt,
                    asReceiptNotFound = _asReceiptNotFound,
                    asWaitingReceipt = _asWaitingReceipt
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.Receipt
        ) {
            // Writes the discriminator first, then lets each non-null fragment add its fields to
            // the same object, mirroring how fromJson split one JSON object across several
            // fragment adapters.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Null fragments are skipped entirely, so only the branches that were parsed, or set
            // by the caller, contribute fields.
            if (value.asProcessingReceipt != null) {
                AsProcessingReceipt.toJson(writer, customScalarAdapters,
                        value.asProcessingReceipt)
            }
            if (value.asProcessedReceipt != null) {
                AsProcessedReceipt.toJson(writer, customScalarAdapters,
                        value.asProcessedReceipt)
            }
            if (value.asFailedReceipt != null) {
                AsFailedReceipt.toJson(writer, customScalarAdapters, value.asFailedReceipt)
            }
            if (value.asReceiptNotFound != null) {
                AsReceiptNotFound.toJson(writer, customScalarAdapters, value.asReceiptNotFound)
            }
            if (value.asWaitingReceipt != null) {
                AsWaitingReceipt.toJson(writer, customScalarAdapters, value.asWaitingReceipt)
            }
        }
    }

    object AsProcessingReceipt : Adapter<ReceiptQuery.AsProcessingReceipt> {
        /**
         * Positions 0 and 1 are matched by the when branches in fromJson below.
         */
        val RESPONSE_NAMES = listOf("__typename", "pollDelay")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.AsProcessingReceipt {
            var _typename: String? = null
            var _pollDelay: Int? = null
            while (true) {
            // __name is bound but unused; the when branches on the selected index exactly as in
            // the simpler adapters.
            when (
                        val __name = reader.selectName(RESPONSE_NAMES)
                    ) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _pollDelay = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fields are required: a missing __typename or pollDelay throws
            // NullPointerException from the !!.
            return ReceiptQuery.AsProcessingReceipt(
                    __typename = _typename!!,
                    pollDelay = _pollDelay!!
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.AsProcessingReceipt
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // pollDelay is written through IntAdapter, the same adapter fromJson uses to read it,
            // so the value keeps its Int form in both directions.
            writer.name("pollDelay")
            IntAdapter.toJson(writer, customScalarAdapters, value.pollDelay)
        }
    }

    object AsProcessedReceipt : Adapter<ReceiptQuery.AsProcessedReceipt> {
        /**
         * Indices 0 to 3 map to __typename, orderCreationStatus, orderIdentity and id in the when
         * below.
         */
        val RESPONSE_NAMES = listOf("__typename", "orderCreationStatus", "orderIdentity",
            "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.AsProcessedReceipt {
            var _typename: String? = null
            var _orderCreationStatus: ReceiptQuery.OrderCreationStatus? = null
            var _orderIdentity: ReceiptQuery.OrderIdentity? = null
            var _id: String? = null
            while (true) {
            when (
                        val __name = reader.selectName(RESPONSE_NAMES)
                    ) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // orderCreationStatus is polymorphic and its adapter rewinds, so it is read
                    // through the buffering obj(true) wrapper.
                    1 -> _orderCreationStatus = OrderCreationStatus.obj(true).fromJson(
                            reader, customScalarAdapters)
                    // OrderIdentity only reads its single id field in one pass and never rewinds,
                    // so the unbuffered obj() wrapper is enough.
                    2 -> _orderIdentity = OrderIdentity.obj().fromJson(reader, customScalarAdapters)
                    3 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All four fields must have been present; any one missing makes its !! throw
            // NullPointerException.
            return ReceiptQuery.AsProcessedReceipt(
                    __typename = _typename!!,
                    orderCreationStatus = _orderCreationStatus!!,
                    orderIdentity = _orderIdentity!!,
                    id = _id!!
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.AsProcessedReceipt
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("orderCreationStatus")
            // The same obj(true) and obj() wrappers as in fromJson are used here, so the written
            // shape matches what fromJson accepts.
            OrderCreationStatus.obj(true).toJson(writer, customScalarAdapters,
                    value.orderCreationStatus)
            writer.name("orderIdentity")
            OrderIdentity.obj().toJson(writer, customScalarAdapters, value.orderIdentity)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object AsFailedReceipt : Adapter<ReceiptQuery.AsFailedReceipt> {
        /**
         * processingError is the only payload of a failed receipt and is itself polymorphic.
         */
        val RESPONSE_NAMES = listOf("__typename", "processingError")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.AsFailedReceipt {
            var _typename: String? = null
            var _processingError: ReceiptQuery.ProcessingError? = null
            while (true) {
            when (
                        val __name = reader.selectName(RESPONSE_NAMES)
                    ) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered for the same reason as orderCreationStatus: ProcessingError rewinds
                    // after reading __typename.
                    1 -> _processingError = ProcessingError.obj(true).fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // Throws NullPointerException if either __typename or processingError is absent.
            return ReceiptQuery.AsFailedReceipt(
                    __typename = _typename!!,
                    processingError = _processingError!!
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.AsFailedReceipt
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("processingError")
            ProcessingError.obj(true).toJson(writer, customScalarAdapters,
                    value.processingError)
        }
    }

    /**
     * Follows the same two-pass pattern as Receipt, but with a single fragment,
     * AsOrderCreationSucceeded.
     */
    object OrderCreationStatus : Adapter<ReceiptQuery.OrderCreationStatus> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.OrderCreationStatus {
            var _typename: String? = null
            var _asOrderCreationSucceeded: ReceiptQuery.AsOrderCreationSucceeded? = null
            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A status object without __typename is rejected before the type check, which needs a
            // concrete name.
            if (_typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // When __typename does not satisfy this condition, no rewind happens and the status
            // carries only its __typename, with asOrderCreationSucceeded left null.
            if (possibleTypes("OrderCreationSucceeded").evaluate(
                        customScalarAdapters.adapterContext.variables(), _typename,
                    customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                _asOrderCreationSucceeded = AsOrderCreationSucceeded.fromJson(reader,
                        customScalarAdapters)
            }
            return ReceiptQuery.OrderCreationStatus(
                    __typename = _typename,
                    asOrderCreationSucceeded = _asOrderCreationSucceeded
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.OrderCreationStatus
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // With asOrderCreationSucceeded null only __typename is written, matching the fallback
            // object fromJson produces.
            if (value.asOrderCreationSucceeded != null) {
                AsOrderCreationSucceeded.toJson(writer, customScalarAdapters,
                        value.asOrderCreationSucceeded)
            }
        }
    }

    object OrderIdentity : Adapter<ReceiptQuery.OrderIdentity> {
        /**
         * Only id is selected for the order identity, and there is no __typename here, so no type
         * dispatch occurs.
         */
        val RESPONSE_NAMES = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.OrderIdentity {
            var _id: String? = null
            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing id throws NullPointerException rather than yielding an identity with no
            // id.
            return ReceiptQuery.OrderIdentity(
                    id = _id!!
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.OrderIdentity
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object AsOrderCreationSucceeded : Adapter<ReceiptQuery.AsOrderCreationSucceeded> {
        /**
         * The fragment selects nothing beyond __typename, so it records only the name read again
         * after the rewind.
         */
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.AsOrderCreationSucceeded {
            var _typename: String? = null
            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Reading after the rewind finds the same __typename the parent already checked, so
            // this !! fails only if the rewound object lacks it.
            return ReceiptQuery.AsOrderCreationSucceeded(
                    __typename = _typename!!
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.AsOrderCreationSucceeded
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }

    object ProcessingError : Adapter<ReceiptQuery.ProcessingError> {
        /**
         * Follows the same discriminator-then-rewind pattern as OrderCreationStatus, with
         * AsPaymentFailed as its only fragment.
         */
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.ProcessingError {
            var _typename: String? = null
            var _asPaymentFailed: ReceiptQuery.AsPaymentFailed? = null
            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Checked before possibleTypes runs, so a processing error without __typename fails
            // with IllegalStateException.
            if (_typename == null) {
                throw IllegalStateException("__typename was not found")
            }
            // For a __typename that does not satisfy this condition, the result keeps only that
            // name and asPaymentFailed stays null.
            if (possibleTypes("PaymentFailed").evaluate(
                        customScalarAdapters.adapterContext.variables(), _typename,
                    customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                _asPaymentFailed = AsPaymentFailed.fromJson(reader, customScalarAdapters)
            }
            return ReceiptQuery.ProcessingError(
                    __typename = _typename,
                    asPaymentFailed = _asPaymentFailed
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.ProcessingError
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Skipping a null fragment means only __typename is written for errors that were not
            // parsed as a payment failure.
            if (value.asPaymentFailed != null) {
                AsPaymentFailed.toJson(writer, customScalarAdapters, value.asPaymentFailed)
            }
        }
    }

    object AsPaymentFailed : Adapter<ReceiptQuery.AsPaymentFailed> {
        /**
         * Index 1, code, is decoded through the generated enum adapter rather than StringAdapter.
         */
        val RESPONSE_NAMES = listOf("__typename", "code")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.AsPaymentFailed {
            var _typename: String? = null
            var _code: PaymentErrorCode? = null
            while (true) {
            when (
                        val __name = reader.selectName(RESPONSE_NAMES)
                    ) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // PaymentErrorCode_ResponseAdapter turns the JSON value into a
                    // PaymentErrorCode, and toJson uses the same adapter to write it back.
                    1 -> _code = PaymentErrorCode_ResponseAdapter.fromJson(reader,
                            customScalarAdapters)
                    else -> break
                }
            }
            // Both the __typename and the error code are required, and a missing one throws
            // NullPointerException.
            return ReceiptQuery.AsPaymentFailed(
                    __typename = _typename!!,
                    code = _code!!
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.AsPaymentFailed
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("code")
            PaymentErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
        }
    }

    object AsReceiptNotFound : Adapter<ReceiptQuery.AsReceiptNotFound> {
        /**
         * A not-found receipt carries no fields beyond __typename, so this adapter only re-reads
         * the discriminator after the parent's rewind.
         */
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.AsReceiptNotFound {
            var _typename: String? = null
            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The non-null __typename is the only evidence of this case; the parent's
            // asReceiptNotFound being non-null is what marks the receipt as not found.
            return ReceiptQuery.AsReceiptNotFound(
                    __typename = _typename!!
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.AsReceiptNotFound
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }

    object AsWaitingReceipt : Adapter<ReceiptQuery.AsWaitingReceipt> {
        /**
         * Like the not-found case, a waiting receipt selects only __typename.
         */
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ReceiptQuery.AsWaitingReceipt {
            var _typename: String? = null
            while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Returns a marker object whose presence in Receipt.asWaitingReceipt signals the
            // waiting state to callers.
            return ReceiptQuery.AsWaitingReceipt(
                    __typename = _typename!!
                )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReceiptQuery.AsWaitingReceipt
        ) {
            // Writes only the name and value; the enclosing object is opened and closed by the obj
            // wrapper that the parent Data adapter applies to the receipt.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        }
    }
}
