package com.admin.type

import com.apollographql.apollo3.api.ObjectType

/**
 * QuaneVexBillingContractInfo includes billing details of the tap to pay contract.
 */
public class QuaneVexBillingContractInfo {
  public companion object {
    /**
     * Declares no interfaces, so fragments must name this type directly.
     */
    public val type: ObjectType = ObjectType.Builder("QuaneVexBillingContractInfo").build()
  }
}
