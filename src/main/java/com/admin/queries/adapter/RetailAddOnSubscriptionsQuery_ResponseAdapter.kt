/*
 * Converts the JSON response of the retail add-on subscriptions query to and from Kotlin model
 * objects. Data reads one retailAddonSubscriptions object, which holds a list of Edge objects and
 * a PageInfo. Each Edge holds a cursor string and an AddonSubscription. Each fromJson collects
 * fields by their index in RESPONSE_NAMES, in whatever order the keys arrive, then builds the
 * model. Each toJson writes the fields in a fixed order. AddonSubscription reads its object twice:
 * once for __typename, then again after rewinding, through the shared RetailAddOnSubscription
 * fragment adapter.
 */
package com.admin.queries.adapter

import com.admin.fragment.RetailAddOnSubscriptionImpl_ResponseAdapter
import com.admin.queries.RetailAddOnSubscriptionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object RetailAddOnSubscriptionsQuery_ResponseAdapter {
  // Adapter for RetailAddonSubscriptions
  object RetailAddonSubscriptions : Adapter<RetailAddOnSubscriptionsQuery.RetailAddonSubscriptions> {
    /**
     * selectName returns positions in this list, so the when branches in fromJson depend on this
     * order. Adding or reordering names must keep the branches in step.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "edges",
      "pageInfo",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailAddOnSubscriptionsQuery.RetailAddonSubscriptions {
      var edges: List<RetailAddOnSubscriptionsQuery.Edge>? = null
      var pageInfo: RetailAddOnSubscriptionsQuery.PageInfo? = null
      // Keys may arrive in any order, and each match fills its local variable. A result matching
      // no branch, meaning no listed name is left in the object, ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // edges is a JSON array of objects: obj() handles each object's braces and list()
          // handles the array. An empty array yields an empty list, not a failure.
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          1 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields are required. If either key was missing or null, the !! throws a
      // NullPointerException instead of building a partial model.
      return RetailAddOnSubscriptionsQuery.RetailAddonSubscriptions(edges!!, pageInfo!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailAddOnSubscriptionsQuery.RetailAddonSubscriptions) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  // Adapter for Edge
  object Edge : Adapter<RetailAddOnSubscriptionsQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf(
      "cursor",
      "addonSubscription",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailAddOnSubscriptionsQuery.Edge {
      var cursor: String? = null
      var addonSubscription: RetailAddOnSubscriptionsQuery.AddonSubscription? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole object, so AddonSubscription.fromJson can rewind and read
          // the same object a second time for the fragment.
          1 -> addonSubscription = AddonSubscription.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return RetailAddOnSubscriptionsQuery.Edge(cursor!!, addonSubscription!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailAddOnSubscriptionsQuery.Edge) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("addonSubscription")
      // The buffered wrapper is used on write too, keeping the write path symmetric with the read
      // path.
      AddonSubscription.obj(true).toJson(writer, customScalarAdapters, value.addonSubscription)
    }
  }

  // Adapter for AddonSubscription
  object AddonSubscription : Adapter<RetailAddOnSubscriptionsQuery.AddonSubscription> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailAddOnSubscriptionsQuery.AddonSubscription {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // After the loop the reader sits at the end of the object. rewind returns it to the first
      // key, which depends on Edge having read this object through the buffered obj(true) wrapper.
      reader.rewind()
      // The fragment adapter sees the same keys again, so __typename and the fragment's fields
      // come from one JSON object.
      val fragments = Fragments.fromJson(reader, customScalarAdapters)
      return RetailAddOnSubscriptionsQuery.AddonSubscription(
        __typename = __typename!!,
        fragments = fragments
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailAddOnSubscriptionsQuery.AddonSubscription) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment: the fragment adapter writes its fields straight
      // into the same object after __typename, giving one flat object rather than a nested one.
      Fragments.toJson(writer, customScalarAdapters, value.fragments)
    }

    // Adapter for fragments of AddonSubscription
    private object Fragments : Adapter<RetailAddOnSubscriptionsQuery.AddonSubscription.Fragments> {

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailAddOnSubscriptionsQuery.AddonSubscription.Fragments {
        // Rewinding here as well means the fragment read starts at the first key wherever the
        // reader was left.
        reader.rewind()
        val retailAddOnSubscription = RetailAddOnSubscriptionImpl_ResponseAdapter.RetailAddOnSubscription.fromJson(reader, customScalarAdapters)
        return RetailAddOnSubscriptionsQuery.AddonSubscription.Fragments(retailAddOnSubscription = retailAddOnSubscription)
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailAddOnSubscriptionsQuery.AddonSubscription.Fragments) {
        RetailAddOnSubscriptionImpl_ResponseAdapter.RetailAddOnSubscription.toJson(writer, customScalarAdapters, value.retailAddOnSubscription)
      }
    }
  }

  // Adapter for PageInfo
  object PageInfo : Adapter<RetailAddOnSubscriptionsQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailAddOnSubscriptionsQuery.PageInfo {
      var hasNextPage: Boolean? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // hasNextPage is required, so a missing or null value throws at the !!.
      return RetailAddOnSubscriptionsQuery.PageInfo(hasNextPage!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailAddOnSubscriptionsQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
  }

  /**
   * Root of the response tree: it reads the single top-level field and passes everything below it
   * to RetailAddonSubscriptions.
   */
  object Data : Adapter<RetailAddOnSubscriptionsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "retailAddonSubscriptions",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailAddOnSubscriptionsQuery.Data {
      var retailAddonSubscriptions: RetailAddOnSubscriptionsQuery.RetailAddonSubscriptions? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> retailAddonSubscriptions = RetailAddonSubscriptions.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The top-level object is required; if it is absent or null, the !! throws before any model
      // is returned.
      return RetailAddOnSubscriptionsQuery.Data(
        retailAddonSubscriptions = retailAddonSubscriptions!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailAddOnSubscriptionsQuery.Data) {
      writer.name("retailAddonSubscriptions")
      RetailAddonSubscriptions.obj().toJson(writer, customScalarAdapters, value.retailAddonSubscriptions)
    }
  }
}
