/*
 * Provides merge functions that combine a local and a remote copy of draft orders, draft
 * checkouts, checkouts, orders and Shop Pay Installments into one value. The default provider
 * builds one reducer of each kind as a property and returns that same instance on every call. Four
 * of them delegate directly to DefaultReducer. The installments reducer merges field by field: the
 * checkout reducer for the checkout, the draft order reducer for the optional draft order, and
 * DefaultReducer.reduceString for the invoice URL.
 */
package com.shopify.pos.checkout.internal

import com.shopify.pos.checkout.DraftCheckoutReducer
import com.shopify.pos.checkout.DraftOrderReducer
import com.shopify.pos.checkout.PayableReducer
import com.shopify.pos.checkout.domain.Checkout
import com.shopify.pos.checkout.domain.DraftCheckout
import com.shopify.pos.checkout.domain.DraftOrder
import com.shopify.pos.checkout.domain.Order
import com.shopify.pos.checkout.domain.Payable
import com.shopify.pos.checkout.domain.ShopPayInstallments

internal interface ReducerProvider {
    fun draftOrderReducer(): DraftOrderReducer
    fun draftCheckoutReducer(): DraftCheckoutReducer
    fun checkoutReducer(): PayableReducer<Payable.Target.Checkout, Checkout>
    fun orderReducer(): PayableReducer<Payable.Target.Order, Order>

    fun shopPayInstallmentsReducer(): PayableReducer<Payable.Target.Checkout, ShopPayInstallments>

    companion object {
        // Each call to default() creates a new provider with its own set of reducer instances.
        fun default(): ReducerProvider = object : ReducerProvider {
            private val draftCheckoutReducer = object : DraftCheckoutReducer {
                override fun reduce(localDraftCheckout: DraftCheckout, remoteDraftCheckout: DraftCheckout): DraftCheckout {
                    return DefaultReducer.reduceDraftCheckout(localDraftCheckout, remoteDraftCheckout)
                }
            }

            private val checkoutReducer = object : PayableReducer<Payable.Target.Checkout, Checkout> {
                override fun reduce(localPayable: Checkout, remotePayable: Checkout): Checkout {
                    return DefaultReducer.reduceCheckout(localPayable, remotePayable)
                }
            }

            private val orderReducer = object : PayableReducer<Payable.Target.Order, Order> {
                override fun reduce(localPayable: Order, remotePayable: Order): Order {
                    return DefaultReducer.reduceOrder(localPayable, remotePayable)
                }
            }
            private val shopPayInstallmentsReducer = object : PayableReducer<Payable.Target.Checkout, ShopPayInstallments> {
                override fun reduce(localPayable: ShopPayInstallments, remotePayable: ShopPayInstallments): ShopPayInstallments {
                    // The draft order merge works as follows. If both sides are non-null, they are
                    // merged with local as the first argument and remote as the second. If only
                    // one is non-null, that one is kept unchanged. If both are null, the result is
                    // null. draftOrderReducer is declared further down, but it is read only when
                    // reduce runs, after every property of this object has been initialised.
                    return ShopPayInstallments(
                        checkout = checkoutReducer.reduce(localPayable.checkout, remotePayable.checkout),
                        draftOrder = arrayOf(localPayable.draftOrder, remotePayable.draftOrder).filterNotNull()
                            .reduceOrNull { acc, draftOrder ->
                                draftOrderReducer.reduce(acc, draftOrder)
                            } ?: localPayable.draftOrder ?: remotePayable.draftOrder,
                        draftOrderInvoiceUrl = DefaultReducer.reduceString(localPayable.draftOrderInvoiceUrl, remotePayable.draftOrderInvoiceUrl)
                    )
                }
            }
            // Delegates to DefaultReducer.reduceDraftOrderReducer. It is reached through
            // draftOrderReducer() and through the installments merge above.
            private val draftOrderReducer = object : DraftOrderReducer {
                override fun reduce(localDraftOrder: DraftOrder, remoteDraftOrder: DraftOrder): DraftOrder {
                    return DefaultReducer.reduceDraftOrderReducer(localDraftOrder, remoteDraftOrder)
                }
            }

            override fun checkoutReducer(): PayableReducer<Payable.Target.Checkout, Checkout> {
                return checkoutReducer
            }

            override fun draftCheckoutReducer(): DraftCheckoutReducer {
                return draftCheckoutReducer
            }

            override fun draftOrderReducer(): DraftOrderReducer {
                return draftOrderReducer
            }

            override fun orderReducer(): PayableReducer<Payable.Target.Order, Order> {
                return orderReducer
            }

            override fun shopPayInstallmentsReducer(): PayableReducer<Payable.Target.Checkout, ShopPayInstallments> {
                return shopPayInstallmentsReducer
            }
        }
    }
}
