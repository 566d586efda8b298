/*
 * Models a checkout shipping line as either a custom line, where the caller supplies price and
 * title, or a calculated line keyed by a non-blank handle, with price, title and method type
 * filled in through an internal constructor. Both variants carry a random per-instance uuid and a
 * list of tax lines, and `copy` rebuilds a line with new tax lines while keeping its other fields.
 * The extension at the end turns any shipping line into a `TaxableItem` for the tax engine.
 */
package com.shopify.pos.checkout.domain

import com.garvatro.type.DeliveryMethodType
import com.shopify.pos.checkout.domain.error.CheckoutError
import com.shopify.pos.checkout.domain.error.CheckoutException
import com.shopify.pos.kmmshared.models.UUID
import com.shopify.pos.kmmshared.models.ZERO
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.shopify.pos.checkout.taxengine.domain.models.TaxableItem
import java.math.BigDecimal

@Serializable
public sealed class ShippingLine {
    /**
     * Returns a new line of the same subtype with the given tax lines; a null uuid keeps the
     * current one.
     */
    public abstract fun copy(
        taxLines: List<TaxLine>,
        uuid: UUID? = null,
    ): ShippingLine
    public abstract val handle: String
    public abstract val price: Money
    public abstract val title: String
    public abstract val taxLines: List<TaxLine>

    /**
     * Declared in the base body, not a primary-constructor property, so the data classes'
     * generated equals, hashCode and copy ignore it; the internal setter lets the secondary
     * constructors restore a given value.
     */
    @Contextual
    public var uuid: UUID = UUID.randomUUID()
        internal set

    @Serializable
    @SerialName("Custom")
    public data class Custom(override val price: Money, override val title: String) :
        ShippingLine() {
        /**
         * Custom lines never get a handle; the private setter keeps it blank.
         */
        override var handle: String = ""
            private set
        override var taxLines: List<TaxLine> = emptyList()
            private set

        /**
         * Used by `copy` to carry tax lines and uuid over; a null uuid yields a fresh random one.
         */
        internal constructor(
            price: Money,
            title: String,
            taxLines: List<TaxLine>,
            uuid: UUID? = null,
        ) : this(price, title) {
            this.taxLines = taxLines
            this.uuid = uuid ?: UUID.randomUUID()
        }

        override fun copy(taxLines: List<TaxLine>, uuid: UUID?): ShippingLine =
            Custom(
                price = price,
                title = title,
                taxLines = taxLines,
                uuid = uuid ?: this.uuid,
            )
    }

    @Serializable
    @SerialName("Calculated")
    public data class Calculated(override val handle: String) : ShippingLine() {
        /**
         * Price and title stay zero and empty unless the internal constructor sets them; only the
         * handle takes part in equality.
         */
        override var price: Money = Money(ZERO)
            private set
        override var title: String = ""
            private set
        override var taxLines: List<TaxLine> = emptyList()
        public var methodType: DeliveryMethodType? = null

        /**
         * Runs before any secondary constructor body, so a handle such as "  " throws before price
         * or title are assigned.
         */
        init {
            if (handle.isBlank()) {
                throw CheckoutException(CheckoutError.ShippingLine.HandleIsEmpty)
            }
        }

        internal constructor(
            handle: String,
            price: Money,
            title: String,
            taxLines: List<TaxLine>,
            uuid: UUID? = null,
            methodType: DeliveryMethodType? = null,
        ) : this(handle) {
            this.price = price
            this.title = title
            this.taxLines = taxLines
            this.uuid = uuid ?: UUID.randomUUID()
            this.methodType = methodType
        }

        override fun copy(taxLines: List<TaxLine>, uuid: UUID?): ShippingLine =
            Calculated(
                handle = handle,
                price = price,
                title = title,
                taxLines = taxLines,
                uuid = uuid ?: this.uuid,
                methodType = methodType,
            )
    }
}

/**
 * Converts a shipping line to a taxable item for tax calculation.
 *
 * @param cartTaxLines Cart-level tax lines to use when this shipping line has no tax lines of its own
 * @return TaxableItem representation of this shipping line
 */
fun ShippingLine.toTaxableItem(cartTaxLines: List<TaxLine> = emptyList()): TaxableItem {
    return object : TaxableItem {
        override val productId: Nothing? = null
        /**
         * The uuid string makes each shipping line a distinct taxable item.
         */
        override val id: String = this@toTaxableItem.uuid.toString()
        override val taxableAmount: BigDecimal = this@toTaxableItem.price.amount
        override val quantity: Int = 1
        
        // Collects the titles of disabled tax lines.
        // Use the line's own taxLines when present; otherwise fall back
        // to the cart-level tax lines.
        override val disabledTaxTitles: Set<String> get() {
            // Recomputed on each access; for example, with no own tax lines and a cart holding a
            // disabled line titled "GST", the result is {"GST"}.
            val effectiveTaxLines = if (this@toTaxableItem.taxLines.isNotEmpty()) {
                this@toTaxableItem.taxLines
            } else {
                cartTaxLines
            }

            return effectiveTaxLines.filter { !it.enabled }
                .map { it.title }
                .toSet()
        }
    }
}
