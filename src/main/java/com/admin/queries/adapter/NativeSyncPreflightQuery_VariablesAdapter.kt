/*
 * Serializes the variables of NativeSyncPreflightQuery into JSON; it only writes, and reading is
 * rejected. toJson emits one name/value pair per variable in a fixed order: most are
 * RetailNativeSyncStatusInputType values written as nested objects, plus a locale string and two
 * flags. Because it never calls beginObject or endObject, the caller must have an object open on
 * the writer before toJson and must close it afterwards.
 */
package com.admin.queries.adapter

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.admin.queries.NativeSyncPreflightQuery
import com.admin.type.adapter.RetailNativeSyncStatusInputType_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NativeSyncPreflightQuery_VariablesAdapter : Adapter<NativeSyncPreflightQuery> {
  /**
   * Variables are only sent, never parsed back, so every call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NativeSyncPreflightQuery,
  ) {
    writer.name("productUpdateInput")
    // obj() writes the input value between object braces, and with no nullable() wrapper the
    // property must be a non-null value.
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.productUpdateInput)

    writer.name("productDeletionInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.productDeletionInput)

    writer.name("productUnpublishedInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.productUnpublishedInput)

    writer.name("productPricesUpdateInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.productPricesUpdateInput)

    writer.name("variantUpdateInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.variantUpdateInput)

    writer.name("variantDeletionInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.variantDeletionInput)

    writer.name("variantPublishedInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.variantPublishedInput)

    writer.name("variantPricesUpdateInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.variantPricesUpdateInput)

    writer.name("retailRoleDeletionInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.retailRoleDeletionInput)

    writer.name("retailRoleUpdateInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.retailRoleUpdateInput)

    writer.name("staffDeletionInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.staffDeletionInput)

    writer.name("staffUpdateInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.staffUpdateInput)

    writer.name("locale")
    // locale goes through the plain StringAdapter, so it is written as a string and never as JSON
    // null.
    StringAdapter.toJson(writer, customScalarAdapters,
        value.locale)

    writer.name("includeTranslation")
    // Booleans are written even when false, and no variable here is skipped, so every request
    // carries all of them.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeTranslation)

    writer.name("productTranslationUpdateInput")
    // The writer keeps call order, so moving these pairs changes only field order in the JSON, not
    // which values are sent.
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.productTranslationUpdateInput)

    writer.name("variantTranslationUpdateInput")
    RetailNativeSyncStatusInputType_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.variantTranslationUpdateInput)

    writer.name("includeContextualPricing")
    // This is the last pair written; the writer stays inside the enclosing object, which the
    // caller closes.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeContextualPricing)
  }
}
