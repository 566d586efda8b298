/*
 * Holds one merchandise line from a GraphQL fragment as immutable nested data, for Apollo Kotlin
 * to fill in and callers to read. Each nested class mirrors one selection set. Each `Fragments`
 * wrapper carries a named fragment that is reused elsewhere, such as `Money` or `MoneyConstraint`.
 * Nullable `as...` fields are type conditions: a field is filled only when the object's
 * `__typename` matches that type, and is null otherwise.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Every top-level field is non-null, but `lineComponents` and `lineAllocations` can be empty
 * lists.
 */
data class MerchandiseLine(
  val stableId: String,
  val totalAmount: TotalAmount,
  val quantity: Quantity,
  val lineComponents: List<LineComponent>,
  val lineAllocations: List<LineAllocation>,
  val merchandise: Merchandise,
) : Fragment.Data {
  data class TotalAmount(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }

  /**
   * Reading a count takes two type checks:
   * `quantity.asProposalMerchandiseQuantityByItem?.items.asIntValueConstraint?.value` yields 3 for
   * a line of three items, and null if either type condition fails to match.
   */
  data class Quantity(
    val __typename: String,
    val asProposalMerchandiseQuantityByItem: AsProposalMerchandiseQuantityByItem?,
  )

  data class AsProposalMerchandiseQuantityByItem(
    val __typename: String,
    val items: Items,
  )

  data class Items(
    val __typename: String,
    val asIntValueConstraint: AsIntValueConstraint?,
  )

  data class AsIntValueConstraint(
    val __typename: String,
    val value: Int,
  )

  /**
   * The bundle fragment is nullable, so a component whose type doesn't match it carries only
   * `__typename`.
   */
  data class LineComponent(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val merchandiseBundleLineComponent: MerchandiseBundleLineComponent?,
    )
  }

  data class LineAllocation(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val lineAllocationInformation: LineAllocationInformation,
    )
  }

  /**
   * Which of the three `as...` fields is set depends on `__typename`, and callers must handle the
   * case where all three are null.
   */
  data class Merchandise(
    val __typename: String,
    val asSourceProvidedMerchandise: AsSourceProvidedMerchandise?,
    val asGiftCardMerchandise: AsGiftCardMerchandise?,
    val asContextualizedProductVariantMerchandise: AsContextualizedProductVariantMerchandise?,
  )

  data class AsSourceProvidedMerchandise(
    val __typename: String,
    val price: Price,
    val title: String,
    val requiresShipping: Boolean,
    val taxable: Boolean,
    val properties: List<Property>,
  )

  data class Price(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  /**
   * `value` may be null even when the property exists, and `visible` is kept separately from
   * whether a value is present.
   */
  data class Property(
    val name: String,
    val value: Value?,
    val visible: Boolean,
  )

  data class Value(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val merchandisePropertyValue: MerchandisePropertyValue,
    )
  }

  /**
   * Unlike the variant case below, `giftCardVariantId` is nullable here and no `properties` are
   * selected.
   */
  data class AsGiftCardMerchandise(
    val __typename: String,
    val checkoutPrice: CheckoutPrice,
    val deferredAmount: DeferredAmount,
    val image: Image?,
    val options: List<Option>,
    val price: Price1,
    val product: Product,
    val giftCardVariantId: String?,
    val requiresShipping: Boolean,
    val subtitle: String?,
    val taxable: Boolean,
    val title: String,
    val giftCard: Boolean,
    val giftCardCodes: List<String>,
  )

  data class CheckoutPrice(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  data class DeferredAmount(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  data class Image(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val image: com.garvatro.fragment.Image,
    )
  }

  data class Option(
    val name: String,
    val value: String,
  )

  /**
   * `id` is nullable while `productType`, `title` and `vendor` are always present.
   */
  data class Product(
    val id: String?,
    val productType: String,
    val title: String,
    val vendor: String,
  )

  /**
   * The numeric suffix keeps this price apart from the same field selected under the other type
   * conditions, even though each one wraps `Money`.
   */
  data class Price1(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  /**
   * `variantId` is non-null here, unlike the gift card's optional variant id.
   */
  data class AsContextualizedProductVariantMerchandise(
    val __typename: String,
    val checkoutPrice: CheckoutPrice1,
    val deferredAmount: DeferredAmount1,
    val variantId: String,
    val image: Image1?,
    val options: List<Option1>,
    val price: Price2,
    val product: Product1,
    val properties: List<Property1>,
    val requiresShipping: Boolean,
    val subtitle: String?,
    val taxable: Boolean,
    val title: String,
    val giftCard: Boolean,
    val giftCardCodes: List<String>,
  )

  data class CheckoutPrice1(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  data class DeferredAmount1(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  data class Image1(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val image: com.garvatro.fragment.Image,
    )
  }

  data class Option1(
    val name: String,
    val value: String,
  )

  data class Product1(
    val id: String?,
    val productType: String,
    val title: String,
    val vendor: String,
  )

  data class Price2(
    val fragments: Fragments,
  ) {
    data class Fragments(
      val money: Money,
    )
  }

  /**
   * Same shape as `Property`, but it is a separate type because it is selected under a different
   * type condition.
   */
  data class Property1(
    val name: String,
    val value: Value1?,
    val visible: Boolean,
  )

  data class Value1(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val merchandisePropertyValue: MerchandisePropertyValue,
    )
  }
}
