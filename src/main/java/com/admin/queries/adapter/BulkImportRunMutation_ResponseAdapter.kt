/*
 * Decodes and encodes the bulk import run mutation response, one adapter per level: Data holds
 * bulkOperationRunQuery, which holds an optional bulkOperation and a required list of userErrors.
 * Each fromJson collects fields by calling selectName until it returns -1, then builds the model,
 * with !! for required fields. BulkOperation reads only __typename on its first pass, rewinds, and
 * hands the same object to the shared BulkOperationImpl fragment adapter. That rewind needs a
 * buffered reader, which obj(true) provides. toJson writes the same names in the same order.
 */
package com.admin.queries.adapter

import com.admin.fragment.BulkOperationImpl_ResponseAdapter
import com.admin.queries.BulkImportRunMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object BulkImportRunMutation_ResponseAdapter {
  public object Data : Adapter<BulkImportRunMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("bulkOperationRunQuery")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BulkImportRunMutation.Data {
      var _bulkOperationRunQuery: BulkImportRunMutation.BulkOperationRunQuery? = null
      while(true) {
        // selectName returns the field's index in RESPONSE_NAMES, skips names not in the list, and
        // returns -1 at the end of the object, which ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing key or a JSON null both leave this null, and Data accepts null, so neither
          // case raises an error.
          0 -> _bulkOperationRunQuery =
              BulkOperationRunQuery.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return BulkImportRunMutation.Data(
        bulkOperationRunQuery = _bulkOperationRunQuery
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BulkImportRunMutation.Data,
    ) {
      writer.name("bulkOperationRunQuery")
      BulkOperationRunQuery.obj().nullable().toJson(writer, customScalarAdapters,
          value.bulkOperationRunQuery)
    }
  }

  public object BulkOperationRunQuery : Adapter<BulkImportRunMutation.BulkOperationRunQuery> {
    public val RESPONSE_NAMES: List<String> = listOf("bulkOperation", "userErrors")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BulkImportRunMutation.BulkOperationRunQuery {
      var _bulkOperation: BulkImportRunMutation.BulkOperation? = null
      var _userErrors: List<BulkImportRunMutation.UserError>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object in memory before BulkOperation.fromJson runs, which
          // lets that method rewind and read the object a second time.
          0 -> _bulkOperation =
              BulkOperation.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          // Neither the list nor its elements are wrapped in nullable(), so a JSON null for the
          // list or for any entry fails here.
          1 -> _userErrors =
              UserError.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportRunMutation.BulkOperationRunQuery(
        bulkOperation = _bulkOperation,
        userErrors = _userErrors!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BulkImportRunMutation.BulkOperationRunQuery,
    ) {
      writer.name("bulkOperation")
      BulkOperation.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.bulkOperation)
      writer.name("userErrors")
      UserError.obj().list().toJson(writer, customScalarAdapters,
          value.userErrors)
    }
  }

  public object UserError : Adapter<BulkImportRunMutation.UserError> {
    public val RESPONSE_NAMES: List<String> = listOf("field", "message")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BulkImportRunMutation.UserError {
      var _field: List<String>? = null
      var _message: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // field may be null, but its entries may not; for example, {"field": null, "message":
          // "m"} yields UserError(field = null, message = "m").
          0 -> _field =
              StringAdapter.list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BulkImportRunMutation.UserError(
        field = _field,
        message = _message!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BulkImportRunMutation.UserError,
    ) {
      writer.name("field")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters,
          value.field)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  public object BulkOperation : Adapter<BulkImportRunMutation.BulkOperation> {
    /**
     * Only __typename is selected on this pass; every other key is skipped now and read after the
     * rewind by the fragment adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BulkImportRunMutation.BulkOperation {
      var _typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read again from the start of the same object
      reader.rewind()
      // Fragments.fromJson rewinds again on entry, so it always starts at the object's first
      // field.
      val _fragments = Fragments.fromJson(reader, customScalarAdapters)

      return BulkImportRunMutation.BulkOperation(
        __typename = _typename!!,
        fragments = _fragments
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BulkImportRunMutation.BulkOperation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same open object right after __typename, with no nested
      // key, which matches how fromJson reads them from one flat object.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    private object Fragments : Adapter<BulkImportRunMutation.BulkOperation.Fragments> {
      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          BulkImportRunMutation.BulkOperation.Fragments {
        reader.rewind()
        val bulkOperation = BulkOperationImpl_ResponseAdapter.BulkOperation.fromJson(reader,
            customScalarAdapters)

        return BulkImportRunMutation.BulkOperation.Fragments(
          bulkOperation = bulkOperation
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BulkImportRunMutation.BulkOperation.Fragments,
      ) {
        // All fragment fields are written by the shared BulkOperationImpl adapter, so they stay
        // consistent with how that adapter reads them.
        BulkOperationImpl_ResponseAdapter.BulkOperation.toJson(writer, customScalarAdapters,
            value.bulkOperation)
      }
    }
  }
}
