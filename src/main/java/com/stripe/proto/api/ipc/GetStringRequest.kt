/*
 * Represents a request that has no fields of its own, only whatever unrecognised bytes arrive with
 * it, and it encodes and decodes through the companion ADAPTER. Every decoded tag lands in
 * unknownFields, which is therefore the sole input to equality, hashing, encoded size and output.
 */
package com.stripe.proto.api.ipc

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.jvm.JvmField
import okio.ByteString

@Suppress("DEPRECATION")
class GetStringRequest(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<GetStringRequest, GetStringRequest.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields())
    return builder
  }

  fun copy(unknownFields: ByteString = unknownFields()): GetStringRequest =
      GetStringRequest(unknownFields = unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetStringRequest) return false
    if (unknownFields() != other.unknownFields()) return false
    return true
  }

  /**
   * Unlike the messages that have fields, this hash is not cached; it is just the hash of the
   * unknown bytes, so an empty request hashes as ByteString.EMPTY does.
   */
  override fun hashCode(): Int = unknownFields().hashCode()

  /**
   * With no declared fields the list stays empty, so the result is always GetStringRequest{}, and
   * unknown bytes are never shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "GetStringRequest{", separator = ", ", postfix = "}")
  }

  class Builder : Message.Builder<GetStringRequest, Builder>() {
    override fun build(): GetStringRequest = GetStringRequest(
      unknownFields = buildUnknownFields()
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetStringRequest> = object : ProtoAdapter<GetStringRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetStringRequest::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.GetStringRequest", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      override fun encodedSize(value: GetStringRequest): Int {
        var size = value.unknownFields().size
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetStringRequest) {
        writer.writeBytes(value.unknownFields())
      }

      override fun encode(writer: ReverseProtoWriter, value: GetStringRequest) {
        writer.writeBytes(value.unknownFields())
      }

      override fun decode(reader: ProtoReader): GetStringRequest {
        // Passing readUnknownField for every tag keeps the whole payload as unknown bytes, and an
        // empty input gives an empty request.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return GetStringRequest(
          unknownFields = unknownFields
        )
      }

      // Redacting strips everything the message holds, which leaves a request equal to
      // GetStringRequest().
      override fun redact(value: GetStringRequest): GetStringRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
