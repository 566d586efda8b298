/*
 * Converts routing priority between SDK and proto enums by a JSON round trip through one shared
 * Moshi. The value is encoded with the adapter for its runtime class and decoded with the adapter
 * for the target type, so each constant's JSON name must exist on both sides.
 */
package com.stripe.jvmcore.terminal.requestfactories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.wire.WireJsonAdapterFactory
import com.stripe.proto.model.rest.PaymentMethodOptions
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.RoutingPriority

internal object ProtoConverter {
    /**
     * Unknown PaymentIntentStatus names decode to null rather than failing.
     */
    val moshi: Moshi = Moshi.Builder()
        // Used to adapt protocol buffer enums and data classes for Moshi
        .add(WireJsonAdapterFactory(writeIdentityValues = true))
        .add(
            PaymentIntentStatus::class.java,
            EnumJsonAdapter.create(PaymentIntentStatus::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        .build()

    /**
     * The adapter cast is unchecked. A null decode result throws at the `!!`.
     */
    private inline fun <Input : Any, reified Output> Input.convert(): Output {
        val inputAdapter: JsonAdapter<Input> = moshi.adapter(this::class.java) as JsonAdapter<Input>
        val encoded = inputAdapter.toJson(this)
        val outputAdapter: JsonAdapter<Output> = moshi.adapter(Output::class.java)
        return outputAdapter.fromJson(encoded)!!
    }

    fun RoutingPriority.toProtoPriority(): PaymentMethodOptions.RoutingPriority {
        return convert()
    }

    fun PaymentMethodOptions.RoutingPriority.toSdkPriority(): RoutingPriority {
        return convert()
    }
}
