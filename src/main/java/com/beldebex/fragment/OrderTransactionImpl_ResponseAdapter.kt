/*
 * Converts the OrderTransaction fragment between JSON responses and Kotlin objects for Apollo
 * Kotlin, with one adapter object for each nested selection. OrderTransaction.fromJson walks the
 * top-level keys and hands each value to a scalar, enum or nested adapter. The amountSet,
 * amountOut and paymentDetails fields are read through buffered readers, because their adapters
 * rewind and read the same object more than once. AmountSet and AmountOut only relay to the
 * MoneyBag and Money adapters. PaymentDetails reads __typename first and then, depending on its
 * value, rereads the object as base details, card details, both or neither; the toJson methods
 * mirror these reads.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.beldebex.type.adapter.OrderTransactionKind_ResponseAdapter
import com.beldebex.type.adapter.OrderTransactionStatus_ResponseAdapter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
)
/**
 * Groups the adapters for each selection level of the fragment; the nested objects are reached
 * only through OrderTransaction.fromJson and toJson.
 */
public object OrderTransactionImpl_ResponseAdapter {
  /**
   * @nodoc
   */
  public object OrderTransaction : Adapter<com.beldebex.fragment.OrderTransaction> {
    /**
     * The position of each key in this list is the index matched in fromJson, so adding or moving
     * an entry means renumbering the when branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
        "kind",
        "accountNumber",
        "gateway",
        "formattedGateway",
        "status",
        "amountSet",
        "amountOut",
        "paymentProvider",
        "user",
        "authorizationCode",
        "receiptJson",
        "paymentDetails",
        "parentTransaction",
    )

    /**
     * Expects the reader to be inside the transaction object already, since the object's braces
     * are handled by whoever calls this adapter. It fills one local per key and builds the result
     * once the object is exhausted.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.OrderTransaction {
      var id: kotlin.String? = null
      var kind: com.beldebex.type.OrderTransactionKind? = null
      var accountNumber: kotlin.String? = null
      var gateway: kotlin.String? = null
      var formattedGateway: kotlin.String? = null
      var status: com.beldebex.type.OrderTransactionStatus? = null
      var amountSet: com.beldebex.fragment.OrderTransaction.AmountSet? = null
      var amountOut: com.beldebex.fragment.OrderTransaction.AmountOut? = null
      var paymentProvider: com.beldebex.fragment.OrderTransaction.PaymentProvider? = null
      var user: com.beldebex.fragment.OrderTransaction.User? = null
      var authorizationCode: kotlin.String? = null
      var receiptJson: kotlin.Any? = null
      var paymentDetails: com.beldebex.fragment.OrderTransaction.PaymentDetails? = null
      var parentTransaction: com.beldebex.fragment.OrderTransaction.ParentTransaction? = null

      // selectName yields the index of the next key found in RESPONSE_NAMES; any result outside
      // 0..13 ends the loop, so keys may arrive in any order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id, kind, status and amountSet use adapters that accept no JSON null, and they are
          // asserted with !! below; if one of these keys is absent, construction fails with a
          // NullPointerException.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> kind = OrderTransactionKind_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> accountNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> gateway = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> formattedGateway = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> status = OrderTransactionStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object before reading, which lets AmountSet call rewind;
          // with obj() the rewind in AmountSet.fromJson would have no buffer to return to.
          6 -> amountSet = AmountSet.obj(true).fromJson(reader, customScalarAdapters)
          7 -> amountOut = AmountOut.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // paymentProvider, user and parentTransaction are read with obj() because their adapters
          // read each field once and never rewind; nullable() turns a JSON null into a null
          // property.
          8 -> paymentProvider = PaymentProvider.obj().nullable().fromJson(reader, customScalarAdapters)
          9 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> authorizationCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // receiptJson keeps whatever JSON value arrives, object, list or scalar, as an untyped
          // Any.
          11 -> receiptJson = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          12 -> paymentDetails = PaymentDetails.obj(true).nullable().fromJson(reader, customScalarAdapters)
          13 -> parentTransaction = ParentTransaction.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only the four fields read by non-nullable adapters are asserted here; every other field
      // stays null when its key was absent or held null.
      return com.beldebex.fragment.OrderTransaction(
        id = id!!,
        kind = kind!!,
        accountNumber = accountNumber,
        gateway = gateway,
        formattedGateway = formattedGateway,
        status = status!!,
        amountSet = amountSet!!,
        amountOut = amountOut,
        paymentProvider = paymentProvider,
        user = user,
        authorizationCode = authorizationCode,
        receiptJson = receiptJson,
        paymentDetails = paymentDetails,
        parentTransaction = parentTransaction
      )
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES, with the same wrappers used in
     * fromJson, so that output read back by fromJson gives an equal object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.OrderTransaction,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("kind")
      OrderTransactionKind_ResponseAdapter.toJson(writer, customScalarAdapters, value.kind)
      writer.name("accountNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountNumber)
      writer.name("gateway")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.gateway)
      writer.name("formattedGateway")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedGateway)
      writer.name("status")
      OrderTransactionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("amountSet")
      // The buffered wrapper here matches the one used for reading; the relayed Money and MoneyBag
      // writes add no braces of their own.
      AmountSet.obj(true).toJson(writer, customScalarAdapters, value.amountSet)
      writer.name("amountOut")
      AmountOut.obj(true).nullable().toJson(writer, customScalarAdapters, value.amountOut)
      writer.name("paymentProvider")
      PaymentProvider.obj().nullable().toJson(writer, customScalarAdapters, value.paymentProvider)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("authorizationCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorizationCode)
      writer.name("receiptJson")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.receiptJson)
      writer.name("paymentDetails")
      PaymentDetails.obj(true).nullable().toJson(writer, customScalarAdapters, value.paymentDetails)
      writer.name("parentTransaction")
      ParentTransaction.obj().nullable().toJson(writer, customScalarAdapters, value.parentTransaction)
    }
  }

  /**
   * @nodoc
   */
  public object AmountSet : Adapter<com.beldebex.fragment.OrderTransaction.AmountSet> {
    /**
     * Holds no fields of its own: the whole buffered object is passed to the fragments, so that
     * the MoneyBag adapter sees the same keys as this level.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.OrderTransaction.AmountSet {
      // Moves the buffered reader back to the first key of the object, so that the fragment reads
      // from the start whatever was consumed before.
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.beldebex.fragment.OrderTransaction.AmountSet(
        fragments = fragments
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.OrderTransaction.AmountSet,
    ) {
      // Writes no key here; the object's braces and keys come from the obj wrapper around this
      // adapter and from the MoneyBag adapter.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * @nodoc
     */
    private object Fragments : Adapter<com.beldebex.fragment.OrderTransaction.AmountSet.Fragments> {
      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.beldebex.fragment.OrderTransaction.AmountSet.Fragments {
        // Rewinds again because this adapter can be entered after the outer level has started
        // reading; MoneyBag then reads all of its own keys from the beginning.
        reader.rewind()
        val moneyBag = MoneyBagImpl_ResponseAdapter.MoneyBag.fromJson(reader, customScalarAdapters)

        return com.beldebex.fragment.OrderTransaction.AmountSet.Fragments(
          moneyBag = moneyBag
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.beldebex.fragment.OrderTransaction.AmountSet.Fragments,
      ) {
        MoneyBagImpl_ResponseAdapter.MoneyBag.toJson(writer, customScalarAdapters, value.moneyBag)
      }
    }
  }

  /**
   * @nodoc
   */
  public object AmountOut : Adapter<com.beldebex.fragment.OrderTransaction.AmountOut> {
    /**
     * Works the same way as AmountSet but relays to the Money adapter; it is reached only through
     * obj(true).nullable(), so a JSON null never gets here.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.OrderTransaction.AmountOut {
      reader.rewind()
      val fragments = Fragments.fromJson(reader, customScalarAdapters)

      return com.beldebex.fragment.OrderTransaction.AmountOut(
        fragments = fragments
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.OrderTransaction.AmountOut,
    ) {
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    /**
     * @nodoc
     */
    private object Fragments : Adapter<com.beldebex.fragment.OrderTransaction.AmountOut.Fragments> {
      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          com.beldebex.fragment.OrderTransaction.AmountOut.Fragments {
        // The rewind relies on the buffered reader that obj(true) supplies in
        // OrderTransaction.fromJson.
        reader.rewind()
        val money = MoneyImpl_ResponseAdapter.Money.fromJson(reader, customScalarAdapters)

        return com.beldebex.fragment.OrderTransaction.AmountOut.Fragments(
          money = money
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: com.beldebex.fragment.OrderTransaction.AmountOut.Fragments,
      ) {
        MoneyImpl_ResponseAdapter.Money.toJson(writer, customScalarAdapters, value.money)
      }
    }
  }

  /**
   * @nodoc
   */
  public object PaymentProvider : Adapter<com.beldebex.fragment.OrderTransaction.PaymentProvider> {
    /**
     * canRefund is index 0 and name is index 1 in the when branches of fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "canRefund",
        "name",
    )

    /**
     * Both fields are required: if either key is missing, the !! below throws, and keys not in
     * RESPONSE_NAMES end the loop.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.OrderTransaction.PaymentProvider {
      var canRefund: kotlin.Boolean? = null
      var name: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> canRefund = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.beldebex.fragment.OrderTransaction.PaymentProvider(
        canRefund = canRefund!!,
        name = name!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.OrderTransaction.PaymentProvider,
    ) {
      writer.name("canRefund")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canRefund)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * @nodoc
   */
  public object User : Adapter<com.beldebex.fragment.OrderTransaction.User> {
    /**
     * A single-entry list, so only the name key is matched and any other result ends the loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "name",
    )

    /**
     * Returns a User only when name was present; otherwise the !! throws, which makes the
     * surrounding nullable wrapper fail instead of yielding null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.OrderTransaction.User {
      var name: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.beldebex.fragment.OrderTransaction.User(
        name = name!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.OrderTransaction.User,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * @nodoc
   */
  public object ParentTransaction : Adapter<com.beldebex.fragment.OrderTransaction.ParentTransaction> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
    )

    /**
     * Reads just the parent's id; the parent is not decoded as a full transaction.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.OrderTransaction.ParentTransaction {
      var id: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.beldebex.fragment.OrderTransaction.ParentTransaction(
        id = id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.OrderTransaction.ParentTransaction,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * @nodoc
   */
  public object PaymentDetails : Adapter<com.beldebex.fragment.OrderTransaction.PaymentDetails> {
    /**
     * Only __typename is read directly; the other keys are read by the fragment adapters after a
     * rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    /**
     * Uses the buffered reader supplied by obj(true), since each matching fragment adapter rewinds
     * and scans the whole object again.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.beldebex.fragment.OrderTransaction.PaymentDetails {
      var __typename: kotlin.String? = null

      // check for fragment 'BasePaymentDetails'
      var asBasePaymentDetails: com.beldebex.fragment.OrderTransaction.AsBasePaymentDetails? = null

      // check for fragment 'CardPaymentDetails'
      var asCardPaymentDetails: com.beldebex.fragment.OrderTransaction.AsCardPaymentDetails? = null

      // The loop stops at the first result outside RESPONSE_NAMES, leaving the remaining keys for
      // the fragment reads below.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type name decides which fragments apply, so the object cannot be built without it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Base details apply to three type names. For example, "LocalPaymentMethodsPaymentDetails"
      // fills only asBasePaymentDetails, and any type name outside all listed types leaves both
      // fragments null.
      if (possibleTypes("CardPaymentDetails", "LocalPaymentMethodsPaymentDetails", "ShopPayInstallmentsPaymentDetails").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The rewind is needed because the __typename loop has already moved the reader past the
        // start of the object.
        reader.rewind()
        asBasePaymentDetails = AsBasePaymentDetails.fromJson(reader, customScalarAdapters)
      }
      // "CardPaymentDetails" passes both checks, so a card payment carries asBasePaymentDetails
      // and asCardPaymentDetails, read by two separate passes over the same object.
      if (possibleTypes("CardPaymentDetails").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asCardPaymentDetails = AsCardPaymentDetails.fromJson(reader, customScalarAdapters)
      }

      // Both fragment properties may be null at once; __typename is known to be non-null here
      // because of the check above.
      return com.beldebex.fragment.OrderTransaction.PaymentDetails(
        __typename = __typename,
        asBasePaymentDetails = asBasePaymentDetails,
        asCardPaymentDetails = asCardPaymentDetails
      )
    }

    /**
     * Writes __typename and then the fields of each present fragment into the same object; the
     * fragments write __typename again, and for a card payment it appears three times, collected
     * by the buffered obj(true) writer around this adapter.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.OrderTransaction.PaymentDetails,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null fragment is skipped entirely rather than written as null, so output from a type
      // name that matched no fragment holds only __typename.
      if (value.asBasePaymentDetails != null) {
        AsBasePaymentDetails.toJson(writer, customScalarAdapters, value.asBasePaymentDetails)
      }
      if (value.asCardPaymentDetails != null) {
        AsCardPaymentDetails.toJson(writer, customScalarAdapters, value.asCardPaymentDetails)
      }
    }
  }

  /**
   * @nodoc
   */
  public object AsCardPaymentDetails : Adapter<com.beldebex.fragment.OrderTransaction.AsCardPaymentDetails> {
    /**
     * Holds __typename again because this adapter rereads the whole object after PaymentDetails
     * rewinds it.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
        "cardBrand",
        "last4",
    )

    /**
     * Called only after PaymentDetails has confirmed the card type name; __typename and cardBrand
     * must be present or the !! below throws.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.OrderTransaction.AsCardPaymentDetails {
      var __typename: kotlin.String? = null
      var cardBrand: kotlin.String? = null
      var last4: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cardBrand = StringAdapter.fromJson(reader, customScalarAdapters)
          // last4 may be absent or null without failing the read.
          2 -> last4 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.beldebex.fragment.OrderTransaction.AsCardPaymentDetails(
        __typename = __typename!!,
        cardBrand = cardBrand!!,
        last4 = last4
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.OrderTransaction.AsCardPaymentDetails,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("cardBrand")
      StringAdapter.toJson(writer, customScalarAdapters, value.cardBrand)
      writer.name("last4")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.last4)
    }
  }

  /**
   * @nodoc
   */
  public object AsBasePaymentDetails : Adapter<com.beldebex.fragment.OrderTransaction.AsBasePaymentDetails> {
    /**
     * Read for any of the three type names accepted by the base check in PaymentDetails.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
        "paymentMethodName",
    )

    /**
     * Rereads the rewound object from its start; only __typename is required, and
     * paymentMethodName stays null when absent.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.beldebex.fragment.OrderTransaction.AsBasePaymentDetails {
      var __typename: kotlin.String? = null
      var paymentMethodName: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> paymentMethodName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.beldebex.fragment.OrderTransaction.AsBasePaymentDetails(
        __typename = __typename!!,
        paymentMethodName = paymentMethodName
      )
    }

    /**
     * Writes without braces of its own, because PaymentDetails.toJson calls it inside the object
     * that is already open.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.beldebex.fragment.OrderTransaction.AsBasePaymentDetails,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("paymentMethodName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodName)
    }
  }
}
