/*
 * Serializes a PaymentMethodInput, a set of payment-method slots, into request JSON; reading one
 * is refused. Each slot is an Optional and is emitted only when Present. Object slots go through
 * their own input adapter, wrapped as obj().nullable().present(). Nothing here checks how many
 * slots are filled: if several are Present, each one is written, in statement order. Because the
 * wrappers are nullable, a slot set to Present(null) is sent as an explicit JSON null, while an
 * Absent slot sends no key at all.
 */
package com.garvatro.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.garvatro.type.PaymentMethodInput

// region PaymentMethodInput

object PaymentMethodInput_InputAdapter : Adapter<PaymentMethodInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethodInput {
    // Only the write side is supported; parsing always fails with IllegalStateException.
    error("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentMethodInput,
  ) {
    // Example: directPaymentMethod = Present(d) with every other slot Absent produces just
    // "directPaymentMethod":{...}, with the braces written by obj() around d's fields.
    if(value.directPaymentMethod is Optional.Present)        {
      writer.name("directPaymentMethod")
      // The wrappers work from the outside in. present() unwraps the Optional, nullable() writes
      // null for a null value and otherwise delegates, and obj() begins and ends the nested object
      // around the inner adapter's fields.
      DirectPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.directPaymentMethod)
    }
    if(value.giftCardPaymentMethod is Optional.Present)        {
      writer.name("giftCardPaymentMethod")
      GiftCardPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.giftCardPaymentMethod)
    }
    if(value.walletPaymentMethod is Optional.Present)        {
      writer.name("walletPaymentMethod")
      WalletPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.walletPaymentMethod)
    }
    if(value.walletsPlatformPaymentMethod is Optional.Present)        {
      writer.name("walletsPlatformPaymentMethod")
      WalletsPlatformPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.walletsPlatformPaymentMethod)
    }
    if(value.walletPaymentMethodConfig is Optional.Present)        {
      writer.name("walletPaymentMethodConfig")
      WalletPaymentMethodConfigInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.walletPaymentMethodConfig)
    }
    if(value.localPaymentMethod is Optional.Present)        {
      writer.name("localPaymentMethod")
      LocalPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.localPaymentMethod)
    }
    if(value.offsitePaymentMethod is Optional.Present)        {
      writer.name("offsitePaymentMethod")
      OffsitePaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.offsitePaymentMethod)
    }
    if(value.customOnsitePaymentMethod is Optional.Present)        {
      writer.name("customOnsitePaymentMethod")
      CustomOnsitePaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.customOnsitePaymentMethod)
    }
    if(value.paymentOnDeliveryMethod is Optional.Present)        {
      writer.name("paymentOnDeliveryMethod")
      // Unlike the slots around it, paymentOnDeliveryMethod is a plain nullable boolean, so its
      // value is written as true, false or null rather than as an object.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.paymentOnDeliveryMethod)
    }
    if(value.paymentOnDeliveryMethod2 is Optional.Present)        {
      writer.name("paymentOnDeliveryMethod2")
      // paymentOnDeliveryMethod2 is a separate key carrying an object. It and
      // paymentOnDeliveryMethod can both be sent, since neither check depends on the other.
      PaymentOnDeliveryMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.paymentOnDeliveryMethod2)
    }
    if(value.manualPaymentMethod is Optional.Present)        {
      writer.name("manualPaymentMethod")
      ManualPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.manualPaymentMethod)
    }
    if(value.customPaymentMethod is Optional.Present)        {
      writer.name("customPaymentMethod")
      CustomPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.customPaymentMethod)
    }
    if(value.customRetailPaymentMethod is Optional.Present)        {
      writer.name("customRetailPaymentMethod")
      CustomRetailPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.customRetailPaymentMethod)
    }
    if(value.deferredPaymentMethod is Optional.Present)        {
      writer.name("deferredPaymentMethod")
      DeferredPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.deferredPaymentMethod)
    }
    if(value.noopPaymentMethod is Optional.Present)        {
      writer.name("noopPaymentMethod")
      NoopPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.noopPaymentMethod)
    }
    if(value.redeemablePaymentMethod is Optional.Present)        {
      writer.name("redeemablePaymentMethod")
      RedeemablePaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.redeemablePaymentMethod)
    }
    if(value.teldeDorPaymentMethod is Optional.Present)        {
      writer.name("teldeDorPaymentMethod")
      TeldeDorPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.teldeDorPaymentMethod)
    }
    if(value.cashPaymentMethod is Optional.Present)        {
      writer.name("cashPaymentMethod")
      CashPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.cashPaymentMethod)
    }
    if(value.customerCreditCardPaymentMethod is Optional.Present)        {
      writer.name("customerCreditCardPaymentMethod")
      CustomerCreditCardPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.customerCreditCardPaymentMethod)
    }
    if(value.paypalBillingAgreementPaymentMethod is Optional.Present)        {
      writer.name("paypalBillingAgreementPaymentMethod")
      // This is the last slot. The function closes no object, leaving the closing brace to
      // whatever opened it.
      PaypalBillingAgreementPaymentMethodInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.paypalBillingAgreementPaymentMethod)
    }
  }
}
// endregion
