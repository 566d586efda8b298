/*
 * Converts the response object of the PaymentTerms GraphQL fragment between JSON and its Kotlin
 * model classes, using one Apollo Kotlin adapter object per model class. Reading starts at the
 * PaymentTerms adapter. It takes __typename, then passes the same JSON object, rewound, to the
 * adapter of the inline fragment that the type name selects. That adapter in turn calls the
 * adapters for nested objects, lists and enums. Adapters that rewind read their object more than
 * once, so every nested use of them in this file wraps them with obj(true), which buffers the
 * object first. Writing walks the same tree and merges fragment fields into the enclosing object
 * instead of nesting them.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.garvatro.type.CountryCode
import com.garvatro.type.CurrencyCode
import com.garvatro.type.PaymentBrand
import com.garvatro.type.WalletBrand
import com.garvatro.type.adapter.CountryCode_ResponseAdapter
import com.garvatro.type.adapter.CurrencyCode_ResponseAdapter
import com.garvatro.type.adapter.PaymentBrand_ResponseAdapter
import com.garvatro.type.adapter.WalletBrand_ResponseAdapter

/**
 * None of the fromJson or toJson methods below opens or closes a JSON object itself. The caller,
 * usually the obj() wrapper, must already have entered the object when reading and must open and
 * close it when writing. Each method then reads or writes only the fields inside.
 */
object PaymentTermsImpl_ResponseAdapter {

  /**
   * Top-level adapter for the fragment. It calls rewind on the reader it is given, and rewind only
   * works on a buffered reader, so the caller must pass a reader that is positioned inside the
   * fragment's object and can rewind to its start.
   */
  object PaymentTerms : Adapter<com.garvatro.fragment.PaymentTerms> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms {
      var __typename: String? = null
      var asPendingTerms: com.garvatro.fragment.PaymentTerms.AsPendingTerms? = null
      var asFilledPaymentTerms: com.garvatro.fragment.PaymentTerms.AsFilledPaymentTerms? = null

      // selectName gives the index of the next field whose name is in RESPONSE_NAMES. Any result
      // outside the listed indices ends the loop, so only __typename is taken here. The other
      // fields are read later by the fragment adapters after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename has to be known before any inline fragment can be chosen, because each
      // possibleTypes check compares against it. A response without it fails here with an
      // IllegalStateException carrying this message, before any fragment is parsed.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each matching inline fragment re-reads the object from the start
      var condition =
        possibleTypes("PendingTerms").evaluate(
            customScalarAdapters.adapterContext.variables(),
            __typename, customScalarAdapters.adapterContext, null)
      // possibleTypes with a single name is true only when __typename equals that name. For
      // example, __typename "PendingTerms" makes this branch parse AsPendingTerms, and the check
      // for FilledPaymentTerms below is false.
      if (condition) {
        reader.rewind()
        asPendingTerms = AsPendingTerms.fromJson(reader, customScalarAdapters)
      }
      condition =
        possibleTypes("FilledPaymentTerms").evaluate(
            customScalarAdapters.adapterContext.variables(),
            __typename, customScalarAdapters.adapterContext, null)
      // The two checks are independent, not an if/else chain. Because they name different types,
      // at most one of the two fields is set. A __typename matching neither, such as one added
      // later on the server, leaves both null and still returns a model without error.
      if (condition) {
        reader.rewind()
        asFilledPaymentTerms = AsFilledPaymentTerms.fromJson(reader, customScalarAdapters)
      }

      // The !! here cannot throw, because the check above already stopped on a null __typename.
      return com.garvatro.fragment.PaymentTerms(
        __typename = __typename!!,
        asPendingTerms = asPendingTerms,
        asFilledPaymentTerms = asFilledPaymentTerms
      )
    }


    /**
     * Writes __typename and then the fields of whichever inline fragment is present, straight into
     * the same object, so the output is flat. When both fragment fields are null, only __typename
     * is written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.asPendingTerms != null) {
        AsPendingTerms.toJson(writer, customScalarAdapters, value.asPendingTerms)
      }
      if (value.asFilledPaymentTerms != null) {
        AsFilledPaymentTerms.toJson(writer, customScalarAdapters, value.asFilledPaymentTerms)
      }
    }
    /**
     * The position of each name in this list is the index that selectName returns and the when
     * branches test. Reordering it without changing the branches would store fields in the wrong
     * variables.
     */
    val RESPONSE_NAMES = listOf("__typename")

  }
  /**
   * Reads the fields of the PendingTerms inline fragment from an object already rewound by the
   * parent adapter. Both fields are required. If either name is absent, the !! in the constructor
   * call throws a NullPointerException.
   */
  object AsPendingTerms: Adapter<com.garvatro.fragment.PaymentTerms.AsPendingTerms> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AsPendingTerms {
      var __typename: String? = null
      var pollDelay: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // pollDelay is read as a non-null Int, so a JSON integer such as 5 becomes pollDelay =
          // 5.
          1 -> pollDelay = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.AsPendingTerms(
        __typename = __typename!!,
        pollDelay = pollDelay!!
      )
    }


    /**
     * Writes both fields with their JSON names, in the same order as RESPONSE_NAMES, into the
     * object the parent adapter has opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AsPendingTerms) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("pollDelay")
      IntAdapter.toJson(writer, customScalarAdapters, value.pollDelay)

    }
    val RESPONSE_NAMES = listOf("__typename", "pollDelay")

  }
  /**
   * Reads the fields of the FilledPaymentTerms inline fragment. Only the payment-terms template
   * may be absent or null; the other four fields must be present, or the constructor call throws.
   */
  object AsFilledPaymentTerms: Adapter<com.garvatro.fragment.PaymentTerms.AsFilledPaymentTerms> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AsFilledPaymentTerms {
      var __typename: String? = null
      var paymentFlexibilityPaymentTermsTemplate: com.garvatro.fragment.PaymentTerms.PaymentFlexibilityPaymentTermsTemplate? = null
      var availablePayments: List<com.garvatro.fragment.PaymentTerms.AvailablePayment>? = null
      var paymentLines: List<com.garvatro.fragment.PaymentTerms.PaymentLine>? = null
      var totalAmount: com.garvatro.fragment.PaymentTerms.TotalAmount? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // The nullable() wrapper turns a JSON null into a Kotlin null. If the name never
          // appears, the variable also stays null, so both cases give the same model.
          1 -> paymentFlexibilityPaymentTermsTemplate = PaymentFlexibilityPaymentTermsTemplate.obj().nullable().fromJson(reader, customScalarAdapters)
          // Each array element is wrapped with obj() without buffering, because the
          // AvailablePayment adapter never rewinds. Its own Amount and PaymentMethod children
          // buffer themselves with obj(true). An empty JSON array gives an empty list, not null.
          2 -> availablePayments = AvailablePayment.obj().list().fromJson(reader, customScalarAdapters)
          3 -> paymentLines = PaymentLine.obj().list().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the totalAmount object before TotalAmount parses it, because that
          // adapter rewinds to read its MoneyConstraint fragment from the start of the object.
          4 -> totalAmount = TotalAmount.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The template may stay null. The other !! fail with a NullPointerException when their names
      // were not in the response.
      return com.garvatro.fragment.PaymentTerms.AsFilledPaymentTerms(
        __typename = __typename!!,
        paymentFlexibilityPaymentTermsTemplate = paymentFlexibilityPaymentTermsTemplate,
        availablePayments = availablePayments!!,
        paymentLines = paymentLines!!,
        totalAmount = totalAmount!!
      )
    }


    /**
     * All five names are written, even when the template is null: the nullable adapter writes a
     * JSON null for it instead of leaving the name out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AsFilledPaymentTerms) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("paymentFlexibilityPaymentTermsTemplate")
      PaymentFlexibilityPaymentTermsTemplate.obj().nullable().toJson(writer, customScalarAdapters, value.paymentFlexibilityPaymentTermsTemplate)

      writer.name("availablePayments")
      AvailablePayment.obj().list().toJson(writer, customScalarAdapters, value.availablePayments)

      writer.name("paymentLines")
      PaymentLine.obj().list().toJson(writer, customScalarAdapters, value.paymentLines)

      writer.name("totalAmount")
      TotalAmount.obj(true).toJson(writer, customScalarAdapters, value.totalAmount)

    }
    val RESPONSE_NAMES = listOf("__typename", "paymentFlexibilityPaymentTermsTemplate", "availablePayments", "paymentLines", "totalAmount")

  }
  /**
   * Reads an object with a single required id string. Any other field in the object ends the
   * selectName loop and is not stored.
   */
  object PaymentFlexibilityPaymentTermsTemplate: Adapter<com.garvatro.fragment.PaymentTerms.PaymentFlexibilityPaymentTermsTemplate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.PaymentFlexibilityPaymentTermsTemplate {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.PaymentFlexibilityPaymentTermsTemplate(
        id = id!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.PaymentFlexibilityPaymentTermsTemplate) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

    }
    val RESPONSE_NAMES = listOf("id")

  }
  /**
   * Pairs an amount with a payment method. Both nested adapters rewind, so both are called through
   * obj(true), and both fields are required.
   */
  object AvailablePayment: Adapter<com.garvatro.fragment.PaymentTerms.AvailablePayment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AvailablePayment {
      var amount: com.garvatro.fragment.PaymentTerms.Amount? = null
      var paymentMethod: com.garvatro.fragment.PaymentTerms.PaymentMethod? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Amount reads __typename and then rewinds to parse its MoneyConstraint fragment.
          // Buffering with obj(true) is what makes that rewind possible.
          0 -> amount = Amount.obj(true).fromJson(reader, customScalarAdapters)
          1 -> paymentMethod = PaymentMethod.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.AvailablePayment(
        amount = amount!!,
        paymentMethod = paymentMethod!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AvailablePayment) {
      writer.name("amount")
      Amount.obj(true).toJson(writer, customScalarAdapters, value.amount)

      writer.name("paymentMethod")
      // The fully qualified name refers to the same PaymentMethod adapter object that fromJson
      // uses, wrapped the same way.
      com.garvatro.fragment.PaymentTermsImpl_ResponseAdapter.PaymentMethod.obj(true).toJson(writer, customScalarAdapters, value.paymentMethod)

    }
    val RESPONSE_NAMES = listOf("amount", "paymentMethod")

  }
  /**
   * Holds __typename plus the named MoneyConstraint fragment. The fragment's fields share the same
   * JSON object, so they are read after a rewind and not from a nested object.
   */
  object Amount: Adapter<com.garvatro.fragment.PaymentTerms.Amount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.Amount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fragment fields are read again from the start of the same object
      reader.rewind()
      // Fragments is called only after the loop, so that __typename has been taken first. The
      // fragment then parses the whole object on its own.
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.PaymentTerms.Amount(
        __typename = __typename!!,
        fragments = fragments
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.Amount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The MoneyConstraint fields are written after __typename into the same object. The written
      // JSON therefore has one flat object, matching the shape that fromJson expects.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Private because only Amount uses it to build the Fragments model. It reads from the current
     * object's start and does not consume a nested object.
     */
    private object Fragments: Adapter<com.garvatro.fragment.PaymentTerms.Amount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.Amount.Fragments {
        
        // Rewinding here again keeps this adapter correct no matter how far the caller has already
        // read into the object.
        reader.rewind()
        // All field parsing and validation for the fragment happens in
        // MoneyConstraintImpl_ResponseAdapter, so any field it requires must also be present in
        // this object.
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader, customScalarAdapters)

        return com.garvatro.fragment.PaymentTerms.Amount.Fragments(
          moneyConstraint = moneyConstraint
          
        )
      }


      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.Amount.Fragments) {
        // Only the fragment's fields are written here; the __typename of Amount has already been
        // written by the caller.
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters, value.moneyConstraint)


      }
      
    }
  }
  /**
   * Resolves a payment method by testing __typename against six type names in turn. Each match
   * rewinds the buffered object and parses the matching inline fragment, so fields listed only in
   * that fragment are read then.
   */
  object PaymentMethod: Adapter<com.garvatro.fragment.PaymentTerms.PaymentMethod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.PaymentMethod {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      // These vals have no initializer, and the compiler requires each to be assigned exactly
      // once. Every if/else below does so, giving either the parsed fragment or null.
      val asAnyPaymentOnDeliveryMethod: com.garvatro.fragment.PaymentTerms.AsAnyPaymentOnDeliveryMethod?
      val asAnyCashPaymentMethod: com.garvatro.fragment.PaymentTerms.AsAnyCashPaymentMethod?
      val asAnyGiftCardPaymentMethod: com.garvatro.fragment.PaymentTerms.AsAnyGiftCardPaymentMethod?
      val asCustomRetailPaymentMethodConfig: com.garvatro.fragment.PaymentTerms.AsCustomRetailPaymentMethodConfig?
      val asAnyDirectPaymentMethod: com.garvatro.fragment.PaymentTerms.AsAnyDirectPaymentMethod?
      val asAnyWalletPaymentMethod: com.garvatro.fragment.PaymentTerms.AsAnyWalletPaymentMethod?
      var condition = 
        possibleTypes("AnyPaymentOnDeliveryMethod").evaluate(
            customScalarAdapters.adapterContext.variables(), 
            __typename, customScalarAdapters.adapterContext, null)      
      // Example: __typename "AnyCashPaymentMethod" fails this check, sets
      // asAnyPaymentOnDeliveryMethod to null, then passes the next check and parses
      // AsAnyCashPaymentMethod. With six different names, at most one branch parses.
      if (condition) {
        reader.rewind()
        asAnyPaymentOnDeliveryMethod = AsAnyPaymentOnDeliveryMethod.fromJson(reader, customScalarAdapters)
      } else {
        asAnyPaymentOnDeliveryMethod = null
      }
      condition = 
        possibleTypes("AnyCashPaymentMethod").evaluate(
            customScalarAdapters.adapterContext.variables(), 
            __typename, customScalarAdapters.adapterContext, null)      
      if (condition) {
        reader.rewind()
        asAnyCashPaymentMethod = AsAnyCashPaymentMethod.fromJson(reader, customScalarAdapters)
      } else {
        asAnyCashPaymentMethod = null
      }
      condition = 
        possibleTypes("AnyGiftCardPaymentMethod").evaluate(
            customScalarAdapters.adapterContext.variables(), 
            __typename, customScalarAdapters.adapterContext, null)      
      if (condition) {
        reader.rewind()
        asAnyGiftCardPaymentMethod = AsAnyGiftCardPaymentMethod.fromJson(reader, customScalarAdapters)
      } else {
        asAnyGiftCardPaymentMethod = null
      }
      condition = 
        possibleTypes("CustomRetailPaymentMethodConfig").evaluate(
            customScalarAdapters.adapterContext.variables(), 
            __typename, customScalarAdapters.adapterContext, null)      
      if (condition) {
        reader.rewind()
        asCustomRetailPaymentMethodConfig = AsCustomRetailPaymentMethodConfig.fromJson(reader, customScalarAdapters)
      } else {
        asCustomRetailPaymentMethodConfig = null
      }
      condition = 
        possibleTypes("AnyDirectPaymentMethod").evaluate(
            customScalarAdapters.adapterContext.variables(), 
            __typename, customScalarAdapters.adapterContext, null)      
      if (condition) {
        reader.rewind()
        asAnyDirectPaymentMethod = AsAnyDirectPaymentMethod.fromJson(reader, customScalarAdapters)
      } else {
        asAnyDirectPaymentMethod = null
      }
      condition = 
        possibleTypes("AnyWalletPaymentMethod").evaluate(
            customScalarAdapters.adapterContext.variables(), 
            __typename, customScalarAdapters.adapterContext, null)      
      if (condition) {
        reader.rewind()
        asAnyWalletPaymentMethod = AsAnyWalletPaymentMethod.fromJson(reader, customScalarAdapters)
      } else {
        asAnyWalletPaymentMethod = null
      }

      // Returns even when no check matched: then all six fragment fields are null and only
      // __typename carries information.
      return com.garvatro.fragment.PaymentTerms.PaymentMethod(
        __typename = __typename!!,
        asAnyPaymentOnDeliveryMethod = asAnyPaymentOnDeliveryMethod,
        asAnyCashPaymentMethod = asAnyCashPaymentMethod,
        asAnyGiftCardPaymentMethod = asAnyGiftCardPaymentMethod,
        asCustomRetailPaymentMethodConfig = asCustomRetailPaymentMethodConfig,
        asAnyDirectPaymentMethod = asAnyDirectPaymentMethod,
        asAnyWalletPaymentMethod = asAnyWalletPaymentMethod
      )
    }


    /**
     * Writes __typename, then merges the fields of each non-null fragment into the same object. A
     * method read from an unmatched type round-trips as just its __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.PaymentMethod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.asAnyPaymentOnDeliveryMethod != null) {
        AsAnyPaymentOnDeliveryMethod.toJson(writer, customScalarAdapters, value.asAnyPaymentOnDeliveryMethod)
      }
      if (value.asAnyCashPaymentMethod != null) {
        AsAnyCashPaymentMethod.toJson(writer, customScalarAdapters, value.asAnyCashPaymentMethod)
      }
      if (value.asAnyGiftCardPaymentMethod != null) {
        AsAnyGiftCardPaymentMethod.toJson(writer, customScalarAdapters, value.asAnyGiftCardPaymentMethod)
      }
      if (value.asCustomRetailPaymentMethodConfig != null) {
        AsCustomRetailPaymentMethodConfig.toJson(writer, customScalarAdapters, value.asCustomRetailPaymentMethodConfig)
      }
      if (value.asAnyDirectPaymentMethod != null) {
        AsAnyDirectPaymentMethod.toJson(writer, customScalarAdapters, value.asAnyDirectPaymentMethod)
      }
      if (value.asAnyWalletPaymentMethod != null) {
        AsAnyWalletPaymentMethod.toJson(writer, customScalarAdapters, value.asAnyWalletPaymentMethod)
      }
    }
    val RESPONSE_NAMES = listOf("__typename")

  }
  /**
   * Reads two required strings after the parent has rewound. If either name is absent, the !! in
   * the constructor call throws.
   */
  object AsAnyPaymentOnDeliveryMethod: Adapter<com.garvatro.fragment.PaymentTerms.AsAnyPaymentOnDeliveryMethod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AsAnyPaymentOnDeliveryMethod {
      var __typename: String? = null
      var paymentMethodIdentifier: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> paymentMethodIdentifier = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.AsAnyPaymentOnDeliveryMethod(
        __typename = __typename!!,
        paymentMethodIdentifier = paymentMethodIdentifier!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AsAnyPaymentOnDeliveryMethod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("paymentMethodIdentifier")
      StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)

    }
    val RESPONSE_NAMES = listOf("__typename", "paymentMethodIdentifier")

  }
  /**
   * Same field layout and rules as AsAnyPaymentOnDeliveryMethod, but it builds the cash payment
   * method model.
   */
  object AsAnyCashPaymentMethod: Adapter<com.garvatro.fragment.PaymentTerms.AsAnyCashPaymentMethod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AsAnyCashPaymentMethod {
      var __typename: String? = null
      var paymentMethodIdentifier: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> paymentMethodIdentifier = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.AsAnyCashPaymentMethod(
        __typename = __typename!!,
        paymentMethodIdentifier = paymentMethodIdentifier!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AsAnyCashPaymentMethod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("paymentMethodIdentifier")
      StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)

    }
    val RESPONSE_NAMES = listOf("__typename", "paymentMethodIdentifier")

  }
  /**
   * Reads __typename and one required boolean. A response without either name fails with a
   * NullPointerException at the constructor call.
   */
  object AsAnyGiftCardPaymentMethod: Adapter<com.garvatro.fragment.PaymentTerms.AsAnyGiftCardPaymentMethod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AsAnyGiftCardPaymentMethod {
      var __typename: String? = null
      // The backticks keep the field name exactly as the JSON name "_singleInstance", which toJson
      // writes back unchanged.
      var `_singleInstance`: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> `_singleInstance` = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.AsAnyGiftCardPaymentMethod(
        __typename = __typename!!,
        `_singleInstance` = `_singleInstance`!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AsAnyGiftCardPaymentMethod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("_singleInstance")
      BooleanAdapter.toJson(writer, customScalarAdapters, value._singleInstance)

    }
    val RESPONSE_NAMES = listOf("__typename", "_singleInstance")

  }
  /**
   * Reads three required strings. Indices 0, 1 and 2 follow the RESPONSE_NAMES order: __typename,
   * name, paymentMethodIdentifier.
   */
  object AsCustomRetailPaymentMethodConfig: Adapter<com.garvatro.fragment.PaymentTerms.AsCustomRetailPaymentMethodConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AsCustomRetailPaymentMethodConfig {
      var __typename: String? = null
      var name: String? = null
      var paymentMethodIdentifier: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> paymentMethodIdentifier = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.AsCustomRetailPaymentMethodConfig(
        __typename = __typename!!,
        name = name!!,
        paymentMethodIdentifier = paymentMethodIdentifier!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AsCustomRetailPaymentMethodConfig) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("paymentMethodIdentifier")
      StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)

    }
    val RESPONSE_NAMES = listOf("__typename", "name", "paymentMethodIdentifier")

  }
  /**
   * Reads __typename and a required list of providers. An empty JSON array is accepted and gives
   * an empty list.
   */
  object AsAnyDirectPaymentMethod: Adapter<com.garvatro.fragment.PaymentTerms.AsAnyDirectPaymentMethod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AsAnyDirectPaymentMethod {
      var __typename: String? = null
      var availablePaymentProviders: List<com.garvatro.fragment.PaymentTerms.AvailablePaymentProvider>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Elements use obj() without buffering, because the AvailablePaymentProvider adapter
          // reads each field once and never rewinds.
          1 -> availablePaymentProviders = AvailablePaymentProvider.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.AsAnyDirectPaymentMethod(
        __typename = __typename!!,
        availablePaymentProviders = availablePaymentProviders!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AsAnyDirectPaymentMethod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("availablePaymentProviders")
      AvailablePaymentProvider.obj().list().toJson(writer, customScalarAdapters, value.availablePaymentProviders)

    }
    val RESPONSE_NAMES = listOf("__typename", "availablePaymentProviders")

  }
  /**
   * Reads one provider: a list of brand enums and two required strings. It is nested without
   * buffering, since it never rewinds.
   */
  object AvailablePaymentProvider: Adapter<com.garvatro.fragment.PaymentTerms.AvailablePaymentProvider> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AvailablePaymentProvider {
      var brands: List<PaymentBrand>? = null
      var name: String? = null
      var paymentMethodIdentifier: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The brands array is decoded element by element through PaymentBrand_ResponseAdapter,
          // so each JSON string becomes a PaymentBrand value.
          0 -> brands = PaymentBrand_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> paymentMethodIdentifier = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.AvailablePaymentProvider(
        brands = brands!!,
        name = name!!,
        paymentMethodIdentifier = paymentMethodIdentifier!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AvailablePaymentProvider) {
      writer.name("brands")
      PaymentBrand_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.brands)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("paymentMethodIdentifier")
      StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)

    }
    val RESPONSE_NAMES = listOf("brands", "name", "paymentMethodIdentifier")

  }
  /**
   * Reads __typename and a required list of wallet configs, where each element may carry an inline
   * fragment.
   */
  object AsAnyWalletPaymentMethod: Adapter<com.garvatro.fragment.PaymentTerms.AsAnyWalletPaymentMethod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AsAnyWalletPaymentMethod {
      var __typename: String? = null
      var availableWalletPaymentConfigs: List<com.garvatro.fragment.PaymentTerms.AvailableWalletPaymentConfig>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is buffered on its own by obj(true) before being passed to
          // AvailableWalletPaymentConfig, which rewinds to read its inline fragment.
          1 -> availableWalletPaymentConfigs = AvailableWalletPaymentConfig.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.AsAnyWalletPaymentMethod(
        __typename = __typename!!,
        availableWalletPaymentConfigs = availableWalletPaymentConfigs!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AsAnyWalletPaymentMethod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("availableWalletPaymentConfigs")
      AvailableWalletPaymentConfig.obj(true).list().toJson(writer, customScalarAdapters, value.availableWalletPaymentConfigs)

    }
    val RESPONSE_NAMES = listOf("__typename", "availableWalletPaymentConfigs")

  }
  /**
   * Resolves a wallet config that has one possible inline fragment. A __typename that does not
   * match still yields a model, with that fragment null.
   */
  object AvailableWalletPaymentConfig: Adapter<com.garvatro.fragment.PaymentTerms.AvailableWalletPaymentConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AvailableWalletPaymentConfig {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(__typename != null) {
        "__typename was not found"
      }

      // The field starts as null and is set again in both branches below, so after the if/else it
      // holds either the parsed fragment or null.
      var asShopifyInstallmentsWalletConfig: com.garvatro.fragment.PaymentTerms.AsShopifyInstallmentsWalletConfig? = null

      var condition = 
        possibleTypes("ShopifyInstallmentsWalletConfig").evaluate(
            customScalarAdapters.adapterContext.variables(), 
            __typename, customScalarAdapters.adapterContext, null)      
      // True only for the exact type name given to possibleTypes. The whole config is then parsed
      // again from the start of the buffered object.
      if (condition) {
        reader.rewind()
        asShopifyInstallmentsWalletConfig = AsShopifyInstallmentsWalletConfig.fromJson(reader, customScalarAdapters)
      } else {
        asShopifyInstallmentsWalletConfig = null
      }

      return com.garvatro.fragment.PaymentTerms.AvailableWalletPaymentConfig(
        __typename = __typename!!,
        asShopifyInstallmentsWalletConfig = asShopifyInstallmentsWalletConfig
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AvailableWalletPaymentConfig) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.asShopifyInstallmentsWalletConfig != null) {
        AsShopifyInstallmentsWalletConfig.toJson(writer, customScalarAdapters, value.asShopifyInstallmentsWalletConfig)
      }
    }
    val RESPONSE_NAMES = listOf("__typename")

  }
  /**
   * Reads the eleven fields of the installments wallet config. All of them are required, and two
   * nested prices are each parsed through the Money fragment.
   */
  object AsShopifyInstallmentsWalletConfig: Adapter<com.garvatro.fragment.PaymentTerms.AsShopifyInstallmentsWalletConfig> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AsShopifyInstallmentsWalletConfig {
      var __typename: String? = null
      var maxPrice: com.garvatro.fragment.PaymentTerms.MaxPrice? = null
      var minPrice: com.garvatro.fragment.PaymentTerms.MinPrice? = null
      var name: WalletBrand? = null
      var paymentMethodIdentifier: String? = null
      var giftCardsNotAllowed: Boolean? = null
      var ineligibleLineItem: Boolean? = null
      var ineligibleTestModeCheckout: Boolean? = null
      var subscriptionItemsNotAllowed: Boolean? = null
      var supportedCurrencies: List<CurrencyCode>? = null
      var supportedCountries: List<CountryCode>? = null

      // Indices 0 to 10 follow RESPONSE_NAMES. For example, index 3 reads name as a WalletBrand
      // enum, not a string, and index 9 reads supportedCurrencies as a list of CurrencyCode.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // MaxPrice and MinPrice rewind as soon as they start, so both price objects must be
          // buffered with obj(true).
          1 -> maxPrice = MaxPrice.obj(true).fromJson(reader, customScalarAdapters)
          2 -> minPrice = MinPrice.obj(true).fromJson(reader, customScalarAdapters)
          3 -> name = WalletBrand_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> paymentMethodIdentifier = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> giftCardsNotAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> ineligibleLineItem = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> ineligibleTestModeCheckout = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> subscriptionItemsNotAllowed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> supportedCurrencies = CurrencyCode_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          10 -> supportedCountries = CountryCode_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each !! throws a NullPointerException if its name was absent from the response, so a
      // config missing any of the eleven fields cannot be read.
      return com.garvatro.fragment.PaymentTerms.AsShopifyInstallmentsWalletConfig(
        __typename = __typename!!,
        maxPrice = maxPrice!!,
        minPrice = minPrice!!,
        name = name!!,
        paymentMethodIdentifier = paymentMethodIdentifier!!,
        giftCardsNotAllowed = giftCardsNotAllowed!!,
        ineligibleLineItem = ineligibleLineItem!!,
        ineligibleTestModeCheckout = ineligibleTestModeCheckout!!,
        subscriptionItemsNotAllowed = subscriptionItemsNotAllowed!!,
        supportedCurrencies = supportedCurrencies!!,
        supportedCountries = supportedCountries!!
      )
    }


    /**
     * Writes the eleven names in the same order as RESPONSE_NAMES, using the same enum and list
     * adapters that fromJson uses, so what it writes can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AsShopifyInstallmentsWalletConfig) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("maxPrice")
      MaxPrice.obj(true).toJson(writer, customScalarAdapters, value.maxPrice)

      writer.name("minPrice")
      MinPrice.obj(true).toJson(writer, customScalarAdapters, value.minPrice)

      writer.name("name")
      WalletBrand_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("paymentMethodIdentifier")
      StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodIdentifier)

      writer.name("giftCardsNotAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.giftCardsNotAllowed)

      writer.name("ineligibleLineItem")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.ineligibleLineItem)

      writer.name("ineligibleTestModeCheckout")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.ineligibleTestModeCheckout)

      writer.name("subscriptionItemsNotAllowed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.subscriptionItemsNotAllowed)

      writer.name("supportedCurrencies")
      CurrencyCode_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.supportedCurrencies)

      writer.name("supportedCountries")
      CountryCode_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.supportedCountries)

    }
    /**
     * Eleven names, matching the eleven when branches in fromJson by position.
     */
    val RESPONSE_NAMES = listOf("__typename", "maxPrice", "minPrice", "name", "paymentMethodIdentifier", "giftCardsNotAllowed", "ineligibleLineItem", "ineligibleTestModeCheckout", "subscriptionItemsNotAllowed", "supportedCurrencies", "supportedCountries")

  }
  /**
   * A price object with no __typename of its own. All its fields come from the Money fragment, so
   * it skips the selectName loop and rewinds right away.
   */
  object MaxPrice: Adapter<com.garvatro.fragment.PaymentTerms.MaxPrice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.MaxPrice {
      
      // This rewind needs the buffering from obj(true) at the call site. Without it the reader
      // could not return to the object's start.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.PaymentTerms.MaxPrice(
        fragments = fragments
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.MaxPrice) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private adapter that builds the Fragments model by running MoneyImpl_ResponseAdapter over
     * the whole price object.
     */
    private object Fragments: Adapter<com.garvatro.fragment.PaymentTerms.MaxPrice.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.MaxPrice.Fragments {
        
        reader.rewind()
        // Field parsing and its required-field checks happen in MoneyImpl_ResponseAdapter, not in
        // this file.
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)

        return com.garvatro.fragment.PaymentTerms.MaxPrice.Fragments(
          money = money
          
        )
      }


      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.MaxPrice.Fragments) {
        // The Money fields are written straight into the price object, which has no wrapper key,
        // matching how fromJson reads them.
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)


      }
      
    }
  }
  /**
   * Same layout and rules as MaxPrice, but it builds the MinPrice model. It likewise relies on the
   * caller buffering with obj(true).
   */
  object MinPrice: Adapter<com.garvatro.fragment.PaymentTerms.MinPrice> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.MinPrice {
      
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.PaymentTerms.MinPrice(
        fragments = fragments
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.MinPrice) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * Private adapter that builds the MinPrice Fragments model from the Money fragment of the same
     * object.
     */
    private object Fragments: Adapter<com.garvatro.fragment.PaymentTerms.MinPrice.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.MinPrice.Fragments {
        
        reader.rewind()
        // Runs after a rewind, so the Money fragment sees every field of the price object.
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)

        return com.garvatro.fragment.PaymentTerms.MinPrice.Fragments(
          money = money
          
        )
      }


      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.MinPrice.Fragments) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)


      }
      
    }
  }
  /**
   * Reads a payment line: a required stableId and a required payment method. The method is parsed
   * by PaymentMethod1, not by PaymentMethod.
   */
  object PaymentLine: Adapter<com.garvatro.fragment.PaymentTerms.PaymentLine> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.PaymentLine {
      var stableId: String? = null
      var paymentMethod: com.garvatro.fragment.PaymentTerms.PaymentMethod1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> stableId = StringAdapter.fromJson(reader, customScalarAdapters)
          // PaymentMethod1 rewinds for its inline fragments, so the nested object is buffered with
          // obj(true).
          1 -> paymentMethod = PaymentMethod1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.PaymentLine(
        stableId = stableId!!,
        paymentMethod = paymentMethod!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.PaymentLine) {
      writer.name("stableId")
      StringAdapter.toJson(writer, customScalarAdapters, value.stableId)

      writer.name("paymentMethod")
      // The fully qualified name refers to the same PaymentMethod1 adapter used in fromJson.
      com.garvatro.fragment.PaymentTermsImpl_ResponseAdapter.PaymentMethod1.obj(true).toJson(writer, customScalarAdapters, value.paymentMethod)

    }
    val RESPONSE_NAMES = listOf("stableId", "paymentMethod")

  }
  /**
   * Payment method for a payment line. It uses a separate model from PaymentMethod because its
   * selection has different inline fragments: DirectPaymentMethod and TeldeDorPaymentMethod.
   */
  object PaymentMethod1: Adapter<com.garvatro.fragment.PaymentTerms.PaymentMethod1> {
    /**
     * Uses the same pattern as PaymentMethod: __typename first, then an independent check per type
     * name, each rewinding before it parses.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.PaymentMethod1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException before any fragment check when the payment method object
      // has no __typename.
      check(__typename != null) {
        "__typename was not found"
      }

      val asDirectPaymentMethod: com.garvatro.fragment.PaymentTerms.AsDirectPaymentMethod?
      val asTeldeDorPaymentMethod: com.garvatro.fragment.PaymentTerms.AsTeldeDorPaymentMethod?
      var condition = 
        possibleTypes("DirectPaymentMethod").evaluate(
            customScalarAdapters.adapterContext.variables(), 
            __typename, customScalarAdapters.adapterContext, null)      
      // Example: __typename "DirectPaymentMethod" parses the credit card details through
      // AsDirectPaymentMethod, and the second check then sets the other fragment to null.
      if (condition) {
        reader.rewind()
        asDirectPaymentMethod = AsDirectPaymentMethod.fromJson(reader, customScalarAdapters)
      } else {
        asDirectPaymentMethod = null
      }
      condition = 
        possibleTypes("TeldeDorPaymentMethod").evaluate(
            customScalarAdapters.adapterContext.variables(), 
            __typename, customScalarAdapters.adapterContext, null)      
      if (condition) {
        reader.rewind()
        asTeldeDorPaymentMethod = AsTeldeDorPaymentMethod.fromJson(reader, customScalarAdapters)
      } else {
        asTeldeDorPaymentMethod = null
      }

      // When neither type name matched, the model still builds, with both fragment fields null.
      return com.garvatro.fragment.PaymentTerms.PaymentMethod1(
        __typename = __typename!!,
        asDirectPaymentMethod = asDirectPaymentMethod,
        asTeldeDorPaymentMethod = asTeldeDorPaymentMethod
      )
    }


    /**
     * Writes __typename and then the fields of whichever fragment is non-null, all in the payment
     * method's own object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.PaymentMethod1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      if (value.asDirectPaymentMethod != null) {
        AsDirectPaymentMethod.toJson(writer, customScalarAdapters, value.asDirectPaymentMethod)
      }
      if (value.asTeldeDorPaymentMethod != null) {
        AsTeldeDorPaymentMethod.toJson(writer, customScalarAdapters, value.asTeldeDorPaymentMethod)
      }
    }
    val RESPONSE_NAMES = listOf("__typename")

  }
  /**
   * Its selection holds only __typename, so the model carries no other data. It still fails with a
   * NullPointerException if __typename is absent.
   */
  object AsTeldeDorPaymentMethod: Adapter<com.garvatro.fragment.PaymentTerms.AsTeldeDorPaymentMethod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AsTeldeDorPaymentMethod {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.AsTeldeDorPaymentMethod(
        __typename = __typename!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AsTeldeDorPaymentMethod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    }
    val RESPONSE_NAMES = listOf("__typename")

  }
  /**
   * Reads __typename and an optional credit card. A card that is absent or JSON null gives a model
   * with creditCard null.
   */
  object AsDirectPaymentMethod: Adapter<com.garvatro.fragment.PaymentTerms.AsDirectPaymentMethod> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.AsDirectPaymentMethod {
      var __typename: String? = null
      var creditCard: com.garvatro.fragment.PaymentTerms.CreditCard? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() without buffering is enough here, because CreditCard reads each field once and
          // never rewinds.
          1 -> creditCard = CreditCard.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.AsDirectPaymentMethod(
        __typename = __typename!!,
        creditCard = creditCard
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.AsDirectPaymentMethod) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("creditCard")
      // A null creditCard is written as JSON null under the "creditCard" name, not left out.
      CreditCard.obj().nullable().toJson(writer, customScalarAdapters, value.creditCard)

    }
    val RESPONSE_NAMES = listOf("__typename", "creditCard")

  }
  /**
   * Reads a card summary. The brand may be null, but lastDigits must be present, or the
   * constructor call throws.
   */
  object CreditCard: Adapter<com.garvatro.fragment.PaymentTerms.CreditCard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.CreditCard {
      var brand: PaymentBrand? = null
      var lastDigits: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable wrapper accepts a JSON null brand. A known brand string is decoded into a
          // PaymentBrand value by PaymentBrand_ResponseAdapter.
          0 -> brand = PaymentBrand_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> lastDigits = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.garvatro.fragment.PaymentTerms.CreditCard(
        brand = brand,
        lastDigits = lastDigits!!
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.CreditCard) {
      writer.name("brand")
      PaymentBrand_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.brand)

      writer.name("lastDigits")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastDigits)

    }
    val RESPONSE_NAMES = listOf("brand", "lastDigits")

  }
  /**
   * Like Amount: it reads __typename, then rewinds so that its MoneyConstraint fragment can read
   * the whole object. The caller must buffer it with obj(true).
   */
  object TotalAmount: Adapter<com.garvatro.fragment.PaymentTerms.TotalAmount> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.TotalAmount {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the object's start after the loop, because the loop may have moved past
      // fields that the fragment still needs.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return com.garvatro.fragment.PaymentTerms.TotalAmount(
        __typename = __typename!!,
        fragments = fragments
      )
    }


    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.TotalAmount) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }
    val RESPONSE_NAMES = listOf("__typename")

    /**
     * Private adapter that builds the TotalAmount Fragments model by passing the same object,
     * rewound, to MoneyConstraintImpl_ResponseAdapter.
     */
    private object Fragments: Adapter<com.garvatro.fragment.PaymentTerms.TotalAmount.Fragments> {
      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.garvatro.fragment.PaymentTerms.TotalAmount.Fragments {
        
        reader.rewind()
        // Rewinds again before delegating, so the fragment parse does not depend on how far
        // TotalAmount had read.
        val moneyConstraint = MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.fromJson(reader, customScalarAdapters)

        return com.garvatro.fragment.PaymentTerms.TotalAmount.Fragments(
          moneyConstraint = moneyConstraint
          
        )
      }


      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.garvatro.fragment.PaymentTerms.TotalAmount.Fragments) {
        // Only the MoneyConstraint fields are written here. TotalAmount.toJson has already written
        // __typename into the same object.
        MoneyConstraintImpl_ResponseAdapter.MoneyConstraint.toJson(writer, customScalarAdapters, value.moneyConstraint)


      }
      
    }
  }
}
