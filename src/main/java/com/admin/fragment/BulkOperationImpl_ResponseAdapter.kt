/*
 * Converts the BulkOperation fragment between JSON and the data class. fromJson gathers the ten
 * keys of an already-opened object into nullable locals and then builds the result, while toJson
 * writes the same keys in the same order. The caller owns the surrounding object braces. Enum
 * fields go through their own generated adapters, timestamps through KotlinxInstantAdapter, and
 * the three untyped values through AnyAdapter or NullableAnyAdapter.
 */
package com.admin.fragment

import com.admin.type.BulkOperationErrorCode
import com.admin.type.BulkOperationStatus
import com.admin.type.adapter.BulkOperationErrorCode_ResponseAdapter
import com.admin.type.adapter.BulkOperationStatus_ResponseAdapter
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

import kotlinx.datetime.Instant

object BulkOperationImpl_ResponseAdapter {

  object BulkOperation : Adapter<com.admin.fragment.BulkOperation> {
    /**
     * The index in this list equals the branch number in fromJson's when, so both must change
     * together.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "clientIdentifier", "status", "url", "createdAt", "completedAt", "fileSize", "errorCode", "rootObjectCount", "objectCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.BulkOperation {
      var _id: String? = null
      var _clientIdentifier: String? = null
      var _status: BulkOperationStatus? = null
      var _url: String? = null
      var _createdAt: Instant? = null
      var _completedAt: Instant? = null
      var _fileSize: Any? = null
      var _errorCode: BulkOperationErrorCode? = null
      var _rootObjectCount: Any? = null
      var _objectCount: Any? = null
      // Keys may come in any order, and a repeated key overwrites the earlier value; any
      // selectName result outside 0 through 9 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _clientIdentifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _status = BulkOperationStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // url uses StringAdapter.nullable(), which accepts a JSON null and stores null, the same
          // outcome as NullableStringAdapter gives for clientIdentifier.
          3 -> _url = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _createdAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
          5 -> _completedAt = KotlinxInstantAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _fileSize = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> _errorCode = BulkOperationErrorCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // rootObjectCount and objectCount are required but untyped, so each value keeps whatever
          // runtime type AnyAdapter produces.
          8 -> _rootObjectCount = AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> _objectCount = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, status, createdAt, rootObjectCount and objectCount are required: a missing key leaves
      // its local null and !! throws NullPointerException. The other five fields may stay null.
      return com.admin.fragment.BulkOperation(
        id = _id!!,
        clientIdentifier = _clientIdentifier,
        status = _status!!,
        url = _url,
        createdAt = _createdAt!!,
        completedAt = _completedAt,
        fileSize = _fileSize,
        errorCode = _errorCode,
        rootObjectCount = _rootObjectCount!!,
        objectCount = _objectCount!!
      )
    }

    /**
     * Every key is written, including nullable ones whose value is null, because name is called
     * before each value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.BulkOperation) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("clientIdentifier")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientIdentifier)
      writer.name("status")
      BulkOperationStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("url")
      StringAdapter.nullable().toJson(writer, customScalarAdapters, value.url)
      writer.name("createdAt")
      KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("completedAt")
      KotlinxInstantAdapter.nullable().toJson(writer, customScalarAdapters, value.completedAt)
      writer.name("fileSize")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.fileSize)
      writer.name("errorCode")
      BulkOperationErrorCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.errorCode)
      writer.name("rootObjectCount")
      AnyAdapter.toJson(writer, customScalarAdapters, value.rootObjectCount)
      writer.name("objectCount")
      AnyAdapter.toJson(writer, customScalarAdapters, value.objectCount)
    }
  }
}
