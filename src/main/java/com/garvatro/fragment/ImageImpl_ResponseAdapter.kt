/*
 * Reads and writes the Image fragment's four nullable fields, matching JSON keys by name. fromJson
 * leaves a field null when its key is absent or null, so missing data never makes it fail. toJson
 * writes every key, emitting null for empty fields, and does not open or close the object itself.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageImpl_ResponseAdapter {
  object Image : Adapter<com.garvatro.fragment.Image> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "height",
      "width",
      "altText"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.Image {
      var id: String? = null
      var height: Int? = null
      var width: Int? = null
      var altText: String? = null

      // Keys can arrive in any order; selectName maps each listed key to its index, and any other
      // result ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> altText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.garvatro.fragment.Image(
        id = id,
        height = height,
        width = width,
        altText = altText
      )
    }

    /**
     * All four keys are written even when null; for example, an Image with only width 40 produces
     * id null, height null, width 40 and altText null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.garvatro.fragment.Image) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("width")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("altText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.altText)
    }
  }
}
