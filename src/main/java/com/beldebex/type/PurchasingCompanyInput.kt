/*
 * Identifies a purchasing company by required company, contact and location IDs.
 */
package com.beldebex.type

data class PurchasingCompanyInput(
    val companyId: String,
    val companyContactId: String,
    val companyLocationId: String,
)
