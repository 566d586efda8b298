/*
 * Converts JSON responses to and from the StaffMemberInformation fragment model, including its
 * nested RetailData and RetailRole objects. Each adapter reads keys by their index in its
 * RESPONSE_NAMES list, keeps the last value seen for each key, then builds the model. Any required
 * field that never arrived throws. Writing emits the same keys in list order. RetailRole is read
 * from a buffered object so the reader can rewind and let the RetailRoleInformation fragment
 * adapter read the same fields again.
 */
package com.admin.fragment

import com.admin.type.AccountType
import com.admin.type.adapter.AccountType_ResponseAdapter
import com.apollographql.apollo3.adapter.KotlinxInstantAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.Instant

// region internal objects
internal object StaffMemberInformationImpl_ResponseAdapter {
  /**
   * Reads and writes the top-level staff fields into the body of a JSON object; opening and
   * closing that object is left to the caller.
   */
  internal object StaffMemberInformation : Adapter<com.admin.fragment.StaffMemberInformation> {
        /**
         * The position of each name is the number matched by the when branches in fromJson, so
         * reordering this list without renumbering those branches would put values into the wrong
         * fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "name", "firstName", "lastName", "email",
              "phone", "pin", "isShopOwner", "active", "accountType", "updatedAt", "identityOwned",
              "retailData")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.StaffMemberInformation {
           // Every field starts as null so that a key missing from the response can be told apart
           // from one that was read; a key that appears twice keeps its later value.
           var id: String? = null
           var name: String? = null
           var firstName: String? = null
           var lastName: String? = null
           var email: String? = null
           var phone: String? = null
           var pin: String? = null
           var isShopOwner: Boolean? = null
           var active: Boolean? = null
           var accountType: AccountType? = null
           var updatedAt: Instant? = null
           var identityOwned: Boolean? = null
           var retailData: com.admin.fragment.StaffMemberInformation.RetailData? = null

           // Each pass consumes one recognised key and its value; any result outside 0..12 ends
           // the loop.
           while (true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                 0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                 1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                 // firstName, lastName, phone and pin use the nullable string adapter because the
                 // model accepts null for them, while id, name and email must be non-null strings.
                 2 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                 3 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                 4 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                 5 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                 6 -> pin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                 7 -> isShopOwner = BooleanAdapter.fromJson(reader, customScalarAdapters)
                 8 -> active = BooleanAdapter.fromJson(reader, customScalarAdapters)
                 // accountType may be JSON null, which leaves the field null instead of failing
                 // enum conversion.
                 9 -> accountType = AccountType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                 // updatedAt is parsed into a kotlinx Instant and, like the Boolean flags, must be
                 // present.
                 10 -> updatedAt = KotlinxInstantAdapter.fromJson(reader, customScalarAdapters)
                 11 -> identityOwned = BooleanAdapter.fromJson(reader, customScalarAdapters)
                 // obj() wraps the RetailData adapter so it opens and closes the nested JSON
                 // object around its fields, and nullable() lets a JSON null give a null
                 // retailData.
                 12 -> retailData = RetailData.obj().nullable().fromJson(reader, customScalarAdapters)
                 else -> break
              }
           }

           // The !! checks turn a missing required key into a NullPointerException here, so a
           // response lacking id, name, email, isShopOwner, active, updatedAt or identityOwned
           // fails rather than yielding a partial model.
           return com.admin.fragment.StaffMemberInformation(
              id = id!!,
              name = name!!,
              firstName = firstName,
              lastName = lastName,
              email = email!!,
              phone = phone,
              pin = pin,
              isShopOwner = isShopOwner!!,
              active = active!!,
              accountType = accountType,
              updatedAt = updatedAt!!,
              identityOwned = identityOwned!!,
              retailData = retailData
           )
        }

        /**
         * Writes fields in the same order as RESPONSE_NAMES; the nullable adapters emit JSON null
         * for null values rather than omitting the key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.StaffMemberInformation) {
           writer.name("id")
           StringAdapter.toJson(writer, customScalarAdapters, value.id)
           writer.name("name")
           StringAdapter.toJson(writer, customScalarAdapters, value.name)
           writer.name("firstName")
           NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
           writer.name("lastName")
           NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
           writer.name("email")
           StringAdapter.toJson(writer, customScalarAdapters, value.email)
           writer.name("phone")
           NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
           writer.name("pin")
           NullableStringAdapter.toJson(writer, customScalarAdapters, value.pin)
           writer.name("isShopOwner")
           BooleanAdapter.toJson(writer, customScalarAdapters, value.isShopOwner)
           writer.name("active")
           BooleanAdapter.toJson(writer, customScalarAdapters, value.active)
           writer.name("accountType")
           AccountType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.accountType)
           writer.name("updatedAt")
           KotlinxInstantAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
           writer.name("identityOwned")
           BooleanAdapter.toJson(writer, customScalarAdapters, value.identityOwned)
           writer.name("retailData")
           // The same obj().nullable() wrapping as in fromJson, so the output nests retailData as
           // its own object or null.
           RetailData.obj().nullable().toJson(writer, customScalarAdapters, value.retailData)
        }
     }

  /**
   * Handles the retailData object, with two required Booleans and an optional role.
   */
  internal object RetailData : Adapter<com.admin.fragment.StaffMemberInformation.RetailData> {
        val RESPONSE_NAMES: List<String> = listOf("canInitializePos", "posAccess", "retailRole")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.StaffMemberInformation.RetailData {
           var canInitializePos: Boolean? = null
           var posAccess: Boolean? = null
           var retailRole: com.admin.fragment.StaffMemberInformation.RetailRole? = null

           while (true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                 0 -> canInitializePos = BooleanAdapter.fromJson(reader, customScalarAdapters)
                 1 -> posAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
                 // obj(true) buffers the role object, which the rewind inside RetailRole needs in
                 // order to read that object a second time.
                 2 -> retailRole = RetailRole.obj(true).nullable().fromJson(reader, customScalarAdapters)
                 else -> break
              }
           }

           // Missing canInitializePos or posAccess throws here, while an absent or null retailRole
           // stays null.
           return com.admin.fragment.StaffMemberInformation.RetailData(
              canInitializePos = canInitializePos!!,
              posAccess = posAccess!!,
              retailRole = retailRole
           )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.StaffMemberInformation.RetailData) {
           writer.name("canInitializePos")
           BooleanAdapter.toJson(writer, customScalarAdapters, value.canInitializePos)
           writer.name("posAccess")
           BooleanAdapter.toJson(writer, customScalarAdapters, value.posAccess)
           writer.name("retailRole")
           // Must use the same buffered, nullable wrapping as fromJson so the role is written as
           // one nested object or null.
           RetailRole.obj(true).nullable().toJson(writer, customScalarAdapters, value.retailRole)
        }
     }

  /**
   * Models a role as its __typename plus the RetailRoleInformation fragment read from the same
   * JSON object.
   */
  internal object RetailRole : Adapter<com.admin.fragment.StaffMemberInformation.RetailRole> {
        /**
         * Only __typename is picked out on the first pass; every other key of the object is left
         * to the fragment adapter after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.StaffMemberInformation.RetailRole {
           var __typename: String? = null

           while (true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                 0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                 else -> break
              }
           }

           // Rewinding to the start of the buffered object lets the fragment adapter see all of
           // its keys again, including any this loop passed over.
           reader.rewind()
           val fragments = Fragments.fromJson(reader, customScalarAdapters)

           // __typename is required, so a role object without it throws even when the fragment
           // read succeeded.
           return com.admin.fragment.StaffMemberInformation.RetailRole(
              __typename = __typename!!,
              fragments = fragments
           )
        }

        /**
         * The fragment's fields are written into the same JSON object right after __typename,
         * matching the flat shape that fromJson reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.StaffMemberInformation.RetailRole) {
           writer.name("__typename")
           StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

           Fragments.toJson(writer, customScalarAdapters, value.fragments)
        }

     /**
      * Bundles the fragments spread on a role; here that bundle is only RetailRoleInformation.
      */
     private object Fragments : Adapter<com.admin.fragment.StaffMemberInformation.RetailRole.Fragments> {
           override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.admin.fragment.StaffMemberInformation.RetailRole.Fragments {
              // Rewinding again puts the reader at the start of the object whether or not the
              // caller already did.
              reader.rewind()

              return com.admin.fragment.StaffMemberInformation.RetailRole.Fragments(
                 retailRoleInformation = RetailRoleInformationImpl_ResponseAdapter.RetailRoleInformation.fromJson(reader, customScalarAdapters)
              )
           }

           override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.admin.fragment.StaffMemberInformation.RetailRole.Fragments) {

              RetailRoleInformationImpl_ResponseAdapter.RetailRoleInformation.toJson(writer, customScalarAdapters, value.retailRoleInformation)
           }
        }
     }
}
// endregion
