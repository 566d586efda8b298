/*
 * Holds a reply with two flags, success and value_, and converts it to and from protobuf bytes
 * through the companion ADAPTER, which the Message base receives at construction. Instances are
 * immutable, so changes go through copy() or through newBuilder(), the Builder setters and
 * build(). Both flags use proto3 implicit presence: a false flag is never written, and an absent
 * tag decodes as false, so a default reply and a missing field look the same. Bytes under tags the
 * adapter does not know are kept as unknownFields and written back out on encode.
 */
package com.stripe.proto.api.ipc

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import kotlin.jvm.JvmField
import okio.ByteString

@Suppress("DEPRECATION")
class GetBooleanResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  val success: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
    schemaIndex = 1
  )
  @JvmField
  val value_: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetBooleanResponse, GetBooleanResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies both flags and the retained unknown bytes, so calling build() on an untouched builder
   * yields a message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.success = success
    builder.value_ = value_
    builder.addUnknownFields(unknownFields())
    return builder
  }

  fun copy(
    success: Boolean = this.success,
    value_: Boolean = this.value_,
    unknownFields: ByteString = unknownFields()
  ): GetBooleanResponse = GetBooleanResponse(
    success = success,
    value_ = value_,
    unknownFields = unknownFields
  )

  /**
   * Unknown bytes are compared before the flags, so two replies with the same flags but different
   * unrecognised tags are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetBooleanResponse) return false
    if (unknownFields() != other.unknownFields()) return false
    return success == other.success
      && value_ == other.value_
  }

  /**
   * Caches the hash in the base class field, where 0 means not yet computed; a hash that really
   * works out to 0 is therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields().hashCode()
      result = result * 37 + success.hashCode()
      result = result * 37 + value_.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """success=$success"""
    result += """value_=$value_"""
    return result.joinToString(prefix = "GetBooleanResponse{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<GetBooleanResponse, Builder>() {
    @JvmField
    var success: Boolean = false

    @JvmField
    var value_: Boolean = false

    fun success(success: Boolean): Builder {
      this.success = success
      return this
    }

    fun value_(value_: Boolean): Builder {
      this.value_ = value_
      return this
    }

    override fun build(): GetBooleanResponse = GetBooleanResponse(
      success = success,
      value_ = value_,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetBooleanResponse> = object : ProtoAdapter<GetBooleanResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetBooleanResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.GetBooleanResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      override fun encodedSize(value: GetBooleanResponse): Int {
        var size = value.unknownFields().size
        // A true flag costs two bytes, one for the tag with varint wire type and one for the
        // value, so a reply with both flags true and no unknown bytes measures 4.
        if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        if (value.value_ != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.value_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetBooleanResponse) {
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        if (value.value_ != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.value_)
        writer.writeBytes(value.unknownFields())
      }

      // The reverse writer fills its buffer from the end, so here the unknown bytes come first and
      // tag 1 comes last, which gives the same byte order as the forward encode above.
      override fun encode(writer: ReverseProtoWriter, value: GetBooleanResponse) {
        writer.writeBytes(value.unknownFields())
        if (value.value_ != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.value_)
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      override fun decode(reader: ProtoReader): GetBooleanResponse {
        var success: Boolean = false
        var value_: Boolean = false
        // forEachTag returns the bytes gathered by readUnknownField; if a tag repeats, the later
        // value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            2 -> value_ = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetBooleanResponse(
          success = success,
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // Keeps both flags, since neither field is marked redacted, and drops only the unknown
      // bytes.
      override fun redact(value: GetBooleanResponse): GetBooleanResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
