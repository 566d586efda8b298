/*
 * Holds one draft-order user error: optional code and field list, required message text.
 */
package com.beldebex.fragment

import com.apollographql.apollo3.api.Fragment
import com.beldebex.type.RetailDraftOrderUserErrorCode

data class RetailDraftOrderUserError(
  val code: RetailDraftOrderUserErrorCode?,
  val `field`: List<String>?,
  val message: String,
) : Fragment.Data
