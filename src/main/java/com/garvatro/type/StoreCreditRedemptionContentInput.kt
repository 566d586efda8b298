package com.garvatro.type

/**
 * The input type for store credit redemption.
 * 
 * @param storeCreditAccountId The identifier for the store credit account.
 */
data class StoreCreditRedemptionContentInput(
  val storeCreditAccountId: String
)
