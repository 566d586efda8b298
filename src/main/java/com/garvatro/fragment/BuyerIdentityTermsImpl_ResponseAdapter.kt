/*
 * Converts the BuyerIdentityTerms fragment between its JSON response form and Kotlin model
 * objects, in both directions, using Apollo Kotlin's Adapter interface. Each object reads and
 * writes one level of the model. The union-like levels (BuyerIdentityTerms, Customer and
 * ContactInfoV2) first read only __typename, then rewind the reader and pass the whole JSON object
 * to the member adapter whose type name matches. The concrete levels read their listed fields in a
 * single pass. Rewinding needs a reader that can replay the current object, which is why nested
 * union-like objects and Address are wrapped with obj(true), and writing mirrors reading into an
 * object the caller or an obj wrapper has already opened.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.garvatro.type.CurrencyCode
import com.garvatro.type.adapter.CurrencyCode_ResponseAdapter

/**
 * Holds one adapter per model class of the fragment, and the objects call each other by name. A
 * change to a model class's fields needs the matching adapter here kept in step for both reading
 * and writing.
 */
object BuyerIdentityTermsImpl_ResponseAdapter {
  object BuyerIdentityTerms : Adapter<com.garvatro.fragment.BuyerIdentityTerms> {
    /**
     * Only __typename is matched in the first pass. Every other field is left for the member
     * adapters, which read it after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Example: for {"__typename":"PendingTerms","pollDelay":5}, the first pass sets __typename to
     * "PendingTerms" and the first type check succeeds. AsPendingTerms then reads the object again
     * and yields pollDelay 5. The second check fails, so the result holds asPendingTerms, and
     * asFilledBuyerIdentityTerms stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms {
      var __typename: String? = null
      var asPendingTerms: com.garvatro.fragment.BuyerIdentityTerms.AsPendingTerms? = null
      var asFilledBuyerIdentityTerms: com.garvatro.fragment.BuyerIdentityTerms.AsFilledBuyerIdentityTerms? = null
      // selectName gives the index of the current name within RESPONSE_NAMES. Any result that is
      // not a listed index ends the loop, so here only index 0 stores a value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename the object cannot be classified, so reading fails here instead of
      // returning a model with no branch chosen.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      // possibleTypes with a single name matches only when __typename equals that name. The two
      // checks therefore exclude each other and at most one as-field is filled. A type name that
      // matches neither leaves both as-fields null, but __typename is still kept.
      if (possibleTypes("PendingTerms")
          .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first pass has already moved past the fields. The reader goes back to the start of
        // the object so that the member adapter reads it in full, including __typename.
        reader.rewind()
        asPendingTerms = AsPendingTerms.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("FilledBuyerIdentityTerms")
          .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asFilledBuyerIdentityTerms = AsFilledBuyerIdentityTerms.fromJson(reader, customScalarAdapters)
      }

      // __typename is known to be non-null after the check above, so it is passed without an
      // assertion.
      return com.garvatro.fragment.BuyerIdentityTerms(
          __typename = __typename,
          asPendingTerms = asPendingTerms,
          asFilledBuyerIdentityTerms = asFilledBuyerIdentityTerms
      )
    }

    /**
     * Writes into an object the caller has already opened. Nothing here calls beginObject or
     * endObject.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only a branch that is set is written. Its adapter emits its own fields into the same
      // object, so the output is flat rather than nested under a branch name.
      value.asPendingTerms?.let { AsPendingTerms.toJson(writer, customScalarAdapters, it) }
      value.asFilledBuyerIdentityTerms?.let { AsFilledBuyerIdentityTerms.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Concrete branch for PendingTerms, in which pollDelay is a required integer.
   */
  object AsPendingTerms : Adapter<com.garvatro.fragment.BuyerIdentityTerms.AsPendingTerms> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "pollDelay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms.AsPendingTerms {
      var __typename: String? = null
      var pollDelay: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> pollDelay = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required fields are asserted with !!. A response that lacks __typename or pollDelay
      // therefore fails with a NullPointerException instead of producing a partial model.
      return com.garvatro.fragment.BuyerIdentityTerms.AsPendingTerms(
          __typename = __typename!!,
          pollDelay = pollDelay!!
      )
    }

    /**
     * Writes both fields unconditionally, because neither can be null in the model.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.AsPendingTerms) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("pollDelay")
      IntAdapter.toJson(writer, customScalarAdapters, value.pollDelay)
    }
  }

  /**
   * Concrete branch for FilledBuyerIdentityTerms. customer is required, while contactInfoV2 may be
   * absent or JSON null.
   */
  object AsFilledBuyerIdentityTerms : Adapter<com.garvatro.fragment.BuyerIdentityTerms.AsFilledBuyerIdentityTerms> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "customer", "contactInfoV2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms.AsFilledBuyerIdentityTerms {
      var __typename: String? = null
      var customer: com.garvatro.fragment.BuyerIdentityTerms.Customer? = null
      var contactInfoV2: com.garvatro.fragment.BuyerIdentityTerms.ContactInfoV2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Customer rewinds the reader to choose its branch. It is wrapped with obj(true), which
          // buffers the nested object so that the rewind can replay it.
          1 -> customer = Customer.obj(true).fromJson(reader, customScalarAdapters)
          // nullable() sits outside the buffered wrapper, so a JSON null comes back as null
          // without entering ContactInfoV2. A non-null object goes through obj(true), whose
          // buffering ContactInfoV2's own rewind needs.
          2 -> contactInfoV2 = ContactInfoV2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // contactInfoV2 stays null both when the field is absent and when it is JSON null. customer
      // has no such allowance and fails the !! check if it is missing.
      return com.garvatro.fragment.BuyerIdentityTerms.AsFilledBuyerIdentityTerms(
          __typename = __typename!!,
          customer = customer!!,
          contactInfoV2 = contactInfoV2
      )
    }

    /**
     * The same wrappers are used for writing as for reading. customer and contactInfoV2 are
     * written as nested objects, and a null contactInfoV2 is written as JSON null rather than left
     * out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.AsFilledBuyerIdentityTerms) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("customer")
      Customer.obj(true).toJson(writer, customScalarAdapters, value.customer)
      writer.name("contactInfoV2")
      ContactInfoV2.obj(true).nullable().toJson(writer, customScalarAdapters, value.contactInfoV2)
    }
  }

  /**
   * Chooses between GuestProfile and CustomerProfile with the same sequence as BuyerIdentityTerms:
   * read the type name, then rewind. It relies on the buffered reader that obj(true) supplies
   * where it is called.
   */
  object Customer : Adapter<com.garvatro.fragment.BuyerIdentityTerms.Customer> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms.Customer {
      var __typename: String? = null
      var asGuestProfile: com.garvatro.fragment.BuyerIdentityTerms.AsGuestProfile? = null
      var asCustomerProfile: com.garvatro.fragment.BuyerIdentityTerms.AsCustomerProfile? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails early when the customer object has no type name, matching the rule for the top-level
      // terms.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      if (possibleTypes("GuestProfile")
          .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asGuestProfile = AsGuestProfile.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("CustomerProfile")
          .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asCustomerProfile = AsCustomerProfile.fromJson(reader, customScalarAdapters)
      }

      // Example: __typename "CustomerProfile" gives asCustomerProfile set and asGuestProfile null.
      // Any other type name keeps only __typename.
      return com.garvatro.fragment.BuyerIdentityTerms.Customer(
          __typename = __typename,
          asGuestProfile = asGuestProfile,
          asCustomerProfile = asCustomerProfile
      )
    }

    /**
     * Writes the type name, then only the profile branch that is present, flat into the current
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.Customer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.asGuestProfile?.let { AsGuestProfile.toJson(writer, customScalarAdapters, it) }
      value.asCustomerProfile?.let { AsCustomerProfile.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Guest branch, in which presentmentCurrency is read through the CurrencyCode enum adapter and
   * may be null.
   */
  object AsGuestProfile : Adapter<com.garvatro.fragment.BuyerIdentityTerms.AsGuestProfile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "presentmentCurrency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms.AsGuestProfile {
      var __typename: String? = null
      var presentmentCurrency: CurrencyCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null through as null before CurrencyCode_ResponseAdapter sees
          // it. An absent field also leaves the variable null.
          1 -> presentmentCurrency = CurrencyCode_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Only __typename is asserted, because a guest profile without a currency is an allowed
      // result.
      return com.garvatro.fragment.BuyerIdentityTerms.AsGuestProfile(
          __typename = __typename!!,
          presentmentCurrency = presentmentCurrency
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.AsGuestProfile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("presentmentCurrency")
      CurrencyCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.presentmentCurrency)
    }
  }

  /**
   * Signed-in profile branch. id and shippingAddresses are required, while email and phone are
   * optional strings.
   */
  object AsCustomerProfile : Adapter<com.garvatro.fragment.BuyerIdentityTerms.AsCustomerProfile> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "email", "phone",
        "shippingAddresses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms.AsCustomerProfile {
      var __typename: String? = null
      var id: String? = null
      var email: String? = null
      var phone: String? = null
      var shippingAddresses: List<com.garvatro.fragment.BuyerIdentityTerms.ShippingAddress>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each list element is read through an unbuffered obj() wrapper, because ShippingAddress
          // never rewinds. The buffering its address needs comes from Address.obj(true) inside it.
          // The list is required but may be empty.
          4 -> shippingAddresses = ShippingAddress.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // !! on id and shippingAddresses throws when either is missing. A missing email or phone
      // simply stays null.
      return com.garvatro.fragment.BuyerIdentityTerms.AsCustomerProfile(
          __typename = __typename!!,
          id = id!!,
          email = email,
          phone = phone,
          shippingAddresses = shippingAddresses!!
      )
    }

    /**
     * Writes all five keys every time. The optional email and phone become JSON null when unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.AsCustomerProfile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
      writer.name("shippingAddresses")
      ShippingAddress.obj().list().toJson(writer, customScalarAdapters, value.shippingAddresses)
    }
  }

  /**
   * Reads one saved address entry. Unlike the other objects it has no __typename field, and both
   * of its fields are required.
   */
  object ShippingAddress : Adapter<com.garvatro.fragment.BuyerIdentityTerms.ShippingAddress> {
    val RESPONSE_NAMES: List<String> = listOf("address", "default")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms.ShippingAddress {
      var address: com.garvatro.fragment.BuyerIdentityTerms.Address? = null
      var default: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Address rewinds before reading, so the nested object is buffered with obj(true).
          0 -> address = Address.obj(true).fromJson(reader, customScalarAdapters)
          1 -> default = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing address or default flag fails at these assertions rather than defaulting to
      // false or an empty address.
      return com.garvatro.fragment.BuyerIdentityTerms.ShippingAddress(
          address = address!!,
          default = default!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.ShippingAddress) {
      writer.name("address")
      Address.obj(true).toJson(writer, customScalarAdapters, value.address)
      writer.name("default")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.default)
    }
  }

  /**
   * Three-way choice of contact details: email form, SMS form or invalid contact info, each picked
   * by an exact __typename match.
   */
  object ContactInfoV2 : Adapter<com.garvatro.fragment.BuyerIdentityTerms.ContactInfoV2> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms.ContactInfoV2 {
      var __typename: String? = null
      var asEmailFormContents: com.garvatro.fragment.BuyerIdentityTerms.AsEmailFormContents? = null
      var asSMSFormContents: com.garvatro.fragment.BuyerIdentityTerms.AsSMSFormContents? = null
      var asInvalidContactInfo: com.garvatro.fragment.BuyerIdentityTerms.AsInvalidContactInfo? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Contact info without a type name is rejected here, even though the field holding it is
      // optional higher up.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      if (possibleTypes("EmailFormContents")
          .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asEmailFormContents = AsEmailFormContents.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("SMSFormContents")
          .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asSMSFormContents = AsSMSFormContents.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("InvalidContactInfo")
          .evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asInvalidContactInfo = AsInvalidContactInfo.fromJson(reader, customScalarAdapters)
      }

      // Example: with __typename "SMSFormContents" only the second check passes. The result has
      // asSMSFormContents set, and the email and invalid branches null.
      return com.garvatro.fragment.BuyerIdentityTerms.ContactInfoV2(
          __typename = __typename,
          asEmailFormContents = asEmailFormContents,
          asSMSFormContents = asSMSFormContents,
          asInvalidContactInfo = asInvalidContactInfo
      )
    }

    /**
     * As in BuyerIdentityTerms.toJson, only the branch that is set adds fields, and they are
     * written flat into the current object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.ContactInfoV2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.asEmailFormContents?.let { AsEmailFormContents.toJson(writer, customScalarAdapters,
          it) }
      value.asSMSFormContents?.let { AsSMSFormContents.toJson(writer, customScalarAdapters, it) }
      value.asInvalidContactInfo?.let { AsInvalidContactInfo.toJson(writer, customScalarAdapters,
          it) }
    }
  }

  /**
   * Email branch, in which email is required, unlike the optional email on the customer profile.
   */
  object AsEmailFormContents : Adapter<com.garvatro.fragment.BuyerIdentityTerms.AsEmailFormContents> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms.AsEmailFormContents {
      var __typename: String? = null
      var email: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both values are asserted, so an email form without an email address fails to read.
      return com.garvatro.fragment.BuyerIdentityTerms.AsEmailFormContents(
          __typename = __typename!!,
          email = email!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.AsEmailFormContents) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("email")
      StringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
  }

  /**
   * SMS branch, with a required phoneNumber string.
   */
  object AsSMSFormContents : Adapter<com.garvatro.fragment.BuyerIdentityTerms.AsSMSFormContents> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "phoneNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms.AsSMSFormContents {
      var __typename: String? = null
      var phoneNumber: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> phoneNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.BuyerIdentityTerms.AsSMSFormContents(
          __typename = __typename!!,
          phoneNumber = phoneNumber!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.AsSMSFormContents) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("phoneNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }
  }

  /**
   * Branch for invalid contact info. _singleInstance is a required Boolean and is the only field
   * besides __typename.
   */
  object AsInvalidContactInfo : Adapter<com.garvatro.fragment.BuyerIdentityTerms.AsInvalidContactInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "_singleInstance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms.AsInvalidContactInfo {
      var __typename: String? = null
      var _singleInstance: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _singleInstance = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing _singleInstance fails here like any other required field.
      return com.garvatro.fragment.BuyerIdentityTerms.AsInvalidContactInfo(
          __typename = __typename!!,
          _singleInstance = _singleInstance!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.AsInvalidContactInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("_singleInstance")
      BooleanAdapter.toJson(writer, customScalarAdapters, value._singleInstance)
    }
  }

  /**
   * Has no fields of its own. The whole JSON object goes through Fragments to the StreetAddress
   * fragment adapter, so the model wraps that fragment instead of holding address fields directly.
   */
  object Address : Adapter<com.garvatro.fragment.BuyerIdentityTerms.Address> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.BuyerIdentityTerms.Address {
      // Rewinds so the fragment sees the object from its first field. This is why its caller in
      // ShippingAddress hands it a buffered reader.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.garvatro.fragment.BuyerIdentityTerms.Address(
          fragments = fragments
      )
    }

    /**
     * Writing delegates to Fragments, so Address adds no keys of its own to the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.Address) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private because only Address uses it. It carries exactly one fragment, streetAddress.
     */
    private object Fragments : Adapter<com.garvatro.fragment.BuyerIdentityTerms.Address.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.garvatro.fragment.BuyerIdentityTerms.Address.Fragments {
        // Rewinds again before delegating, so the fragment adapter reads from the object's start
        // whatever the reader's position when Fragments is called.
        reader.rewind()
        val streetAddress = StreetAddressImpl_ResponseAdapter.StreetAddress.fromJson(reader,
            customScalarAdapters)

        return com.garvatro.fragment.BuyerIdentityTerms.Address.Fragments(
            streetAddress = streetAddress
        )
      }

      /**
       * The fragment adapter writes the address fields straight into the object opened for the
       * address.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.BuyerIdentityTerms.Address.Fragments) {
        StreetAddressImpl_ResponseAdapter.StreetAddress.toJson(writer, customScalarAdapters,
            value.streetAddress)
      }
    }
  }
}
