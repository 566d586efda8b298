/*
 * Holds a reply that pairs a success flag with a string value_, and converts it to and from
 * protobuf bytes through the companion ADAPTER passed to the Message base. Instances are
 * immutable, so edits go through copy() or through newBuilder(), the Builder setters and build().
 * Both fields use proto3 implicit presence: false and the empty string are never written, and
 * absent tags decode to those same defaults, so an empty string cannot be told apart from a
 * missing one. Unrecognised tags survive a decode and re-encode as unknownFields.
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
import com.squareup.wire.internal.sanitize
import kotlin.jvm.JvmField
import okio.ByteString

@Suppress("DEPRECATION")
class GetStringResponse(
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
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    declaredName = "value",
    schemaIndex = 1
  )
  @JvmField
  val value_: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetStringResponse, GetStringResponse.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.success = success
    builder.value_ = value_
    builder.addUnknownFields(unknownFields())
    return builder
  }

  fun copy(
    success: Boolean = this.success,
    value_: String = this.value_,
    unknownFields: ByteString = unknownFields()
  ): GetStringResponse = GetStringResponse(
    success = success,
    value_ = value_,
    unknownFields = unknownFields
  )

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetStringResponse) return false
    if (unknownFields() != other.unknownFields()) return false
    return success == other.success
      && value_ == other.value_
  }

  /**
   * The stored hash is reused once it is nonzero, and the string's own hashCode feeds the last
   * step.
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
    // The string passes through the library's sanitize helper before it is embedded, while the
    // flag is printed as it is.
    result += """value_=${sanitize(value_)}"""
    return result.joinToString(prefix = "GetStringResponse{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<GetStringResponse, Builder>() {
    @JvmField
    var success: Boolean = false

    @JvmField
    var value_: String = ""

    fun success(success: Boolean): Builder {
      this.success = success
      return this
    }

    /**
     * Setters return the same Builder so that calls chain; nothing is validated, so any string,
     * including the empty one, is accepted.
     */
    fun value_(value_: String): Builder {
      this.value_ = value_
      return this
    }

    override fun build(): GetStringResponse = GetStringResponse(
      success = success,
      value_ = value_,
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetStringResponse> = object : ProtoAdapter<GetStringResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetStringResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.GetStringResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      override fun encodedSize(value: GetStringResponse): Int {
        var size = value.unknownFields().size
        if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        // Tag 2 uses the length-delimited wire type, so for "abc" the size is one tag byte, one
        // length byte and three data bytes, 5 in all.
        if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.value_)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetStringResponse) {
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
        writer.writeBytes(value.unknownFields())
      }

      // Written back to front so the bytes match the forward encode: unknown bytes first, then tag
      // 2, then tag 1.
      override fun encode(writer: ReverseProtoWriter, value: GetStringResponse) {
        writer.writeBytes(value.unknownFields())
        if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      override fun decode(reader: ProtoReader): GetStringResponse {
        var success: Boolean = false
        var value_: String = ""
        // A repeated tag overwrites the earlier value, and unknown tags are collected and returned
        // by forEachTag.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            2 -> value_ = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetStringResponse(
          success = success,
          value_ = value_,
          unknownFields = unknownFields
        )
      }

      // The string and the flag are both kept, since neither field is marked redacted; only the
      // unknown bytes are removed.
      override fun redact(value: GetStringResponse): GetStringResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
