/*
 * Holds Apollo metadata for the GraphQL union SmartGridReferenceable; a value of it is one of the
 * ten object types listed.
 */
package com.admin.type

import com.apollographql.apollo3.api.UnionType

/**
 * The types that a smart grid tile can reference.
 */
public class SmartGridReferenceable {
  public companion object {
    /**
     * Members follow the union name as varargs.
     */
    public val type: UnionType = UnionType("SmartGridReferenceable",
        App.type,
        Collection.type,
        DiscountCodeApp.type,
        DiscountCodeBasic.type,
        DiscountCodeBxgy.type,
        DiscountCodeFreeShipping.type,
        PosLink.type,
        PosUiExtension.type,
        Product.type,
        RetailProductRecommendation.type)
  }
}
