package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * An Input to describe how to deliver something in terms of timing, shipping vendor,
 * transit routing, package handling, etc.
 */
data class DeliveryStrategyInput(
  val deliveryStrategyMatchingConditions: Optional<DeliveryStrategyMatchingConditionsInput> =
      Optional.Absent,
  @Deprecated("Use `delivery_strategy_by_handle` instead")
  val deliveryStrategyWithHandle: Optional<String> = Optional.Absent,
  val deliveryStrategyByHandle: Optional<DeliveryStrategyByHandleInput> = Optional.Absent,
  val options: Optional<DeliveryOptionsInput> = Optional.Absent,
  /**
   * auto_fulfill allows to disable or enable a shipping contract's behavior to automatically
   * attempt fulfillment.
   *
   * This field overrides the default behavior for this particular order fulfillment when it's
   * provided.
   */
  val autoFulfill: Optional<Boolean> = Optional.Absent,
  val customDeliveryStrategy: Optional<CustomDeliveryStrategyInput> = Optional.Absent,
  /**
   * Specify the external_id of the inventory location the shipment originates from.If multiple
   * shipments are created for a delivery strategy, you can specify the
   * origin_location external_id on each shipment via `specified_items`.
   */
  val originLocationId: Optional<String> = Optional.Absent,
  /**
   * For metrics/auditing you can specify the ID of the customer who initiated this
   * delivery strategy.This can aid in debugging, as well as metrics tracking.
   */
  val externalCustomerId: Optional<String> = Optional.Absent,
  /**
   * For metrics/auditing you can specify the ID of the checkout session of this order.This can
   * aid
   * in debugging, as well as metrics tracking. e.g. `session_id:1223-23124-0`
   */
  val externalCheckoutSessionId: Optional<String> = Optional.Absent,
  /**
   * For metrics/auditing you can specify the ID of the promise used to select this delivery
   * strategy.This can aid in debugging, as well as metrics tracking. e.g.
   * `promise_id:2342482`
   */
  val externalPromiseId: Optional<String> = Optional.Absent,
)
