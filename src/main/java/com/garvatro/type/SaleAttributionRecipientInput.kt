package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * The attribution recipient for a staff, location, or POS device.
 * At least one of staffMember, location, or pointOfSaleDevice fields should be inputted. If more than one of these fields are inputted, then they must all belong to the same staff member, location, or POS device.
 */
data class SaleAttributionRecipientInput(
  /**
   * A staff member belonging to the same staff member, location, or POS device as the other inputted fields.
   */
  val staffMember: Optional<StaffMemberInput?> = Optional.Absent,
  /**
   * A location belonging to the same staff member, location, or POS device as the other inputted fields.
   */
  val location: Optional<ShopLocationInput?> = Optional.Absent,
  /**
   * A POS device belonging to the same staff member, location, or POS device as the other inputted fields.
   */
  val pointOfSaleDevice: Optional<PointOfSaleDeviceInput?> = Optional.Absent
)
