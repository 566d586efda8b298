/*
 * Converts the JSON response of the subscription-status query into nested Kotlin objects and back.
 * Data reads retailPrivateData through RetailPrivateData, which reads quaneVexSubscription through
 * QuaneVexSubscription, which hands the status value to
 * QuaneVexSubscriptionStatus_ResponseAdapter. toJson walks the same chain from the outside in.
 * Each level is wrapped with obj(), so one JSON object is opened and closed per level, and no
 * adapter keeps state between calls.
 */
package com.admin.queries.adapter

import com.admin.queries.QuaneVexSubscriptionStatusQuery
import com.admin.type.QuaneVexSubscriptionStatus
import com.admin.type.adapter.QuaneVexSubscriptionStatus_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantExplicitType",
  "LocalVariableType",
  "RedundantVisibilityModifier",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
) 
public object QuaneVexSubscriptionStatusQuery_ResponseAdapter {
  public object Data : Adapter<QuaneVexSubscriptionStatusQuery.Data> {
    /**
     * Positions in this list are the branch numbers in fromJson: selectName gives 0 for
     * "retailPrivateData". Adding a name means adding a branch with the next index.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "retailPrivateData",
    )

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): QuaneVexSubscriptionStatusQuery.Data {
      // This stays null until the key is read. If the object closes without it, the !! below
      // throws NullPointerException instead of building a Data with a missing field.
      var retailPrivateData: QuaneVexSubscriptionStatusQuery.RetailPrivateData? = null
      while (true) {
        // The loop keeps taking keys until selectName gives a result outside RESPONSE_NAMES, which
        // ends the object. A repeated key overwrites the earlier value, so the last one wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> retailPrivateData = RetailPrivateData.obj().fromJson(reader,
              customScalarAdapters)
          else -> return QuaneVexSubscriptionStatusQuery.Data(
            retailPrivateData = retailPrivateData!!,
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: QuaneVexSubscriptionStatusQuery.Data,
    ) {
      writer.name("retailPrivateData")
      // obj() writes the braces of the nested object around the fields that
      // RetailPrivateData.toJson writes.
      RetailPrivateData.obj().toJson(writer, customScalarAdapters, value.retailPrivateData)
    }
  }

  public object RetailPrivateData : Adapter<QuaneVexSubscriptionStatusQuery.RetailPrivateData> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "quaneVexSubscription",
    )

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): QuaneVexSubscriptionStatusQuery.RetailPrivateData {
      // This level has the same contract as Data: the field is required, and its absence ends in
      // NullPointerException at the return.
      var quaneVexSubscription: QuaneVexSubscriptionStatusQuery.QuaneVexSubscription? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> quaneVexSubscription = QuaneVexSubscription.obj().fromJson(reader,
              customScalarAdapters)
          else -> return QuaneVexSubscriptionStatusQuery.RetailPrivateData(
            quaneVexSubscription = quaneVexSubscription!!,
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: QuaneVexSubscriptionStatusQuery.RetailPrivateData,
    ) {
      writer.name("quaneVexSubscription")
      QuaneVexSubscription.obj().toJson(writer, customScalarAdapters,
          value.quaneVexSubscription)
    }
  }

  public object QuaneVexSubscription : Adapter<QuaneVexSubscriptionStatusQuery.QuaneVexSubscription> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "status",
    )

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): QuaneVexSubscriptionStatusQuery.QuaneVexSubscription {
      var status: QuaneVexSubscriptionStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Which status strings are accepted is decided by
          // QuaneVexSubscriptionStatus_ResponseAdapter, not here.
          0 -> status = QuaneVexSubscriptionStatus_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> return QuaneVexSubscriptionStatusQuery.QuaneVexSubscription(
            status = status!!,
          )
        }
      }
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: QuaneVexSubscriptionStatusQuery.QuaneVexSubscription,
    ) {
      // Only status is written, because fromJson stores no other key of this object.
      writer.name("status")
      QuaneVexSubscriptionStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
