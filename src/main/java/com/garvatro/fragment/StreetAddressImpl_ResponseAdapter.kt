/*
 * Converts StreetAddress fragment data to and from JSON through Apollo's JsonReader and
 * JsonWriter. Each adapter object reads field names in a loop against its RESPONSE_NAMES list and
 * stores each value in a nullable local. It then builds the data class, forcing required fields
 * with !!. The address adapter hands its coordinates field to the Coordinates adapter, wrapped by
 * obj() and nullable(), and its country code to CountryCode_ResponseAdapter. Neither fromJson nor
 * toJson opens or closes the enclosing object, so callers must already have the reader or writer
 * positioned inside it.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.garvatro.type.CountryCode
import com.garvatro.type.adapter.CountryCode_ResponseAdapter

object StreetAddressImpl_ResponseAdapter {
  object StreetAddress : Adapter<com.garvatro.fragment.StreetAddress> {
    /**
     * Order matters here: selectName returns a position in this list, and the when below matches
     * on that position, so "city" at index 2 lands in branch 2. Reordering the list without
     * reordering the branches would assign values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("address1", "address2", "city", "company", "coordinates", "countryCode", "firstName", "label", "lastName", "name", "phone", "postalCode", "zoneCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.StreetAddress {
      var address1: String? = null
      var address2: String? = null
      var city: String? = null
      var company: String? = null
      var coordinates: com.garvatro.fragment.StreetAddress.Coordinates? = null
      var countryCode: CountryCode? = null
      var firstName: String? = null
      var label: String? = null
      var lastName: String? = null
      var name: String? = null
      var phone: String? = null
      var postalCode: String? = null
      var zoneCode: String? = null
      // The loop ends as soon as selectName matches none of RESPONSE_NAMES. If a name appears
      // twice, the later value overwrites the earlier one.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> address1 = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> address2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> company = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() reads the nested JSON object around the Coordinates adapter, and nullable() lets
          // a JSON null produce a null coordinates value.
          4 -> coordinates = Coordinates.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> countryCode = CountryCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          6 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
          9 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> zoneCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Required fields use !!, so a response missing, for example, city throws
      // NullPointerException here instead of producing a partial address. Optional fields that
      // were never read stay null.
      return com.garvatro.fragment.StreetAddress(
          address1 = address1!!,
          address2 = address2,
          city = city!!,
          company = company,
          coordinates = coordinates,
          countryCode = countryCode!!,
          firstName = firstName,
          label = label!!,
          lastName = lastName!!,
          name = name!!,
          phone = phone,
          postalCode = postalCode,
          zoneCode = zoneCode
      )
    }

    /**
     * Writes every field, nulls included, in the same order as RESPONSE_NAMES, so fromJson reads
     * the output back branch by branch.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.StreetAddress,
    ) {
      writer.name("address1")
      StringAdapter.toJson(writer, customScalarAdapters, value.address1)
      writer.name("address2")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address2)
      writer.name("city")
      StringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("company")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.company)
      writer.name("coordinates")
      // Through nullable(), a null coordinates value is written as a JSON null rather than as an
      // object.
      Coordinates.obj().nullable().toJson(writer, customScalarAdapters, value.coordinates)
      writer.name("countryCode")
      CountryCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.countryCode)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("lastName")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
      writer.name("postalCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
      writer.name("zoneCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.zoneCode)
    }
  }

  /**
   * Reads and writes the latitude and longitude pair. Both are required, so if either is missing,
   * fromJson throws at the !! below.
   */
  object Coordinates : Adapter<com.garvatro.fragment.StreetAddress.Coordinates> {
    val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.StreetAddress.Coordinates {
      var latitude: Double? = null
      var longitude: Double? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return com.garvatro.fragment.StreetAddress.Coordinates(
          latitude = latitude!!,
          longitude = longitude!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.StreetAddress.Coordinates,
    ) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
