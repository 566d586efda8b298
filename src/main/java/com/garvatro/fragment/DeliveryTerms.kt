/*
 * Holds the typed result of a GraphQL fragment that describes delivery terms as nested immutable
 * data classes under DeliveryTerms. The object's concrete type is named by __typename. Following
 * the Apollo Kotlin convention, each "as" field is filled only when that type matches its
 * condition, so a caller checks which of the pending, unavailable or filled branches is non-null.
 * A filled result carries a total plus delivery lines, and each line pairs its merchandise with
 * its offered and chosen strategies. Every money value is read through the shared MoneyConstraint
 * fragment, reached via a nested Fragments holder.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.DeliveryMethodType

data class DeliveryTerms(
  val __typename: String,
  val asPendingTerms: AsPendingTerms?,
  val asUnavailableTerms: AsUnavailableTerms?,
  val asFilledDeliveryTerms: AsFilledDeliveryTerms?,
) : Fragment.Data {
  data class AsPendingTerms(
    val __typename: String,
    val pollDelay: Int,
  )

  data class AsUnavailableTerms(
    val __typename: String,
    val _singleInstance: Boolean,
  )

  data class AsFilledDeliveryTerms(
    val __typename: String,
    val totalAmount: TotalAmount,
    val deliveryLines: List<DeliveryLine>,
  )

  /**
   * The amount is not a plain number here: the caller must go through fragments.moneyConstraint to
   * read it.
   */
  data class TotalAmount(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }

  /**
   * Both destinationAddress and selectedDeliveryStrategy are nullable, so a line can exist before
   * an address or a choice is known.
   */
  data class DeliveryLine(
    val id: String,
    val availableDeliveryStrategies: List<AvailableDeliveryStrategy>,
    val destinationAddress: DestinationAddress?,
    val targetMerchandise: TargetMerchandise,
    val selectedDeliveryStrategy: SelectedDeliveryStrategy?,
  )

  /**
   * An offered strategy exposes its details only when asCompleteDeliveryStrategy is non-null;
   * otherwise just its __typename is available.
   */
  data class AvailableDeliveryStrategy(
    val __typename: String,
    val asCompleteDeliveryStrategy: AsCompleteDeliveryStrategy?,
  )

  data class AsCompleteDeliveryStrategy(
    val __typename: String,
    val amount: Amount,
    val estimatedTimeInTransit: EstimatedTimeInTransit,
    val phoneRequired: Boolean,
    val handle: String,
    val title: String,
    val custom: Boolean,
    val methodType: DeliveryMethodType,
    val deliveryPromisePresentmentTitle: DeliveryPromisePresentmentTitle?,
  )

  data class Amount(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }

  data class EstimatedTimeInTransit(
    val __typename: String,
    val asIntIntervalConstraint: AsIntIntervalConstraint?,
  )

  /**
   * Both bounds are nullable, so the interval may be open at either end or give no bounds at all.
   */
  data class AsIntIntervalConstraint(
    val __typename: String,
    val lowerBound: Int?,
    val upperBound: Int?,
  )

  data class DeliveryPromisePresentmentTitle(
    val long: String,
    val short: String,
  )

  data class DestinationAddress(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val streetAddress: StreetAddress?,
    )
  }

  /**
   * Merchandise stable IDs are reachable only through the filled collection branch and then
   * through the merchandise-line branch of each entry.
   */
  data class TargetMerchandise(
    val __typename: String,
    val asFilledMerchandiseLineTargetCollection: AsFilledMerchandiseLineTargetCollection?,
  )

  data class AsFilledMerchandiseLineTargetCollection(
    val __typename: String,
    val linesV2: List<LinesV2>,
  )

  data class LinesV2(
    val __typename: String,
    val asMerchandiseLine: AsMerchandiseLine?,
  )

  data class AsMerchandiseLine(
    val __typename: String,
    val stableId: String,
  )

  /**
   * The chosen strategy resolves to either a custom variant, which has a title and price, or a
   * complete variant.
   */
  data class SelectedDeliveryStrategy(
    val __typename: String,
    val asCustomDeliveryStrategy: AsCustomDeliveryStrategy?,
    val asCompleteDeliveryStrategy1: AsCompleteDeliveryStrategy1?,
  )

  data class AsCustomDeliveryStrategy(
    val __typename: String,
    val title: String,
    val price: Price,
  )

  data class Price(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }

  /**
   * The "1" suffix keeps this name distinct from AsCompleteDeliveryStrategy, because Kotlin nested
   * classes in one scope need unique names.
   */
  data class AsCompleteDeliveryStrategy1(
    val __typename: String,
    val title: String,
    val handle: String,
    val custom: Boolean,
    val methodType: DeliveryMethodType,
    val amount: Amount1,
    val estimatedTimeInTransit: EstimatedTimeInTransit1,
  )

  data class Amount1(
    val __typename: String,
    val fragments: Fragments,
  ) {
    data class Fragments(
      val moneyConstraint: MoneyConstraint,
    )
  }

  data class EstimatedTimeInTransit1(
    val __typename: String,
    val asIntIntervalConstraint1: AsIntIntervalConstraint1?,
  )

  data class AsIntIntervalConstraint1(
    val __typename: String,
    val lowerBound: Int?,
    val upperBound: Int?,
  )
}
