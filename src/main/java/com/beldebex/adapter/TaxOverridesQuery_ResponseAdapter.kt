/*
 * Converts the JSON response of TaxOverridesQuery into its Kotlin classes and back again. Data
 * reads the taxOverrides object, which holds a list of edges and a pageInfo object. Each edge's
 * node is buffered whole and handed to the shared TaxOverride fragment adapter. On each level,
 * fromJson gathers fields by name in whatever order they arrive, then builds the object, and it
 * fails if a required field never appeared. toJson writes the same names back in a fixed order.
 */
package com.beldebex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.beldebex.TaxOverridesQuery
import com.beldebex.fragment.TaxOverride
import com.beldebex.fragment.TaxOverrideImpl_ResponseAdapter

public object TaxOverridesQuery_ResponseAdapter {
    /**
     * @nodoc
     */
    public object Data : Adapter<TaxOverridesQuery.Data> {
        /**
         * selectName returns a key's index in this list, so the order here must match the numbered
         * branches in fromJson.
         */
        public val RESPONSE_NAMES: List<String> = listOf("taxOverrides")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                TaxOverridesQuery.Data {
            var _taxOverrides: TaxOverridesQuery.TaxOverrides? = null

            // The loop keeps reading keys while selectName returns a known index; any other result
            // ends it, and whatever has been collected by then is used.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _taxOverrides =
                            TaxOverrides.obj(buffered = false).fromJson(reader,
                            customScalarAdapters)
                    else -> break@loop
                }
            }

            // If taxOverrides never appeared, the !! throws a NullPointerException instead of
            // building a Data with a missing field.
            return TaxOverridesQuery.Data(
                taxOverrides = _taxOverrides!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TaxOverridesQuery.Data,
        ) {
            writer.name("taxOverrides")
            // obj(buffered = false) wraps the adapter so that it opens and closes the nested JSON
            // object around the inner field writes.
            TaxOverrides.obj(
                    buffered = false).toJson(writer, customScalarAdapters, value.taxOverrides)
        }
    }

    /**
     * @nodoc
     */
    public object TaxOverrides : Adapter<TaxOverridesQuery.TaxOverrides> {
        public val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                TaxOverridesQuery.TaxOverrides {
            var _edges: List<TaxOverridesQuery.Edge>? = null
            var _pageInfo: TaxOverridesQuery.PageInfo? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads a JSON array and applies the Edge adapter to each element; an
                    // empty array gives an empty list, not null.
                    0 -> _edges =
                            Edge.obj(buffered = false).list().fromJson(reader,
                            customScalarAdapters)
                    1 -> _pageInfo =
                            PageInfo.obj(buffered = false).fromJson(reader,
                            customScalarAdapters)
                    else -> break@loop
                }
            }

            // Both edges and pageInfo are required, so a response that lacks either one throws
            // here rather than producing a partial object.
            return TaxOverridesQuery.TaxOverrides(
                edges = _edges!!,
                pageInfo = _pageInfo!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TaxOverridesQuery.TaxOverrides,
        ) {
            // Keys are written in a fixed order, edges then pageInfo, whatever order they were
            // read in.
            writer.name("edges")
            Edge.obj(
                    buffered = false).list().toJson(writer, customScalarAdapters, value.edges)
            writer.name("pageInfo")
            PageInfo.obj(
                    buffered = false).toJson(writer, customScalarAdapters, value.pageInfo)
        }
    }

    /**
     * @nodoc
     */
    public object Edge : Adapter<TaxOverridesQuery.Edge> {
        public val RESPONSE_NAMES: List<String> = listOf("node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                TaxOverridesQuery.Edge {
            var _node: TaxOverridesQuery.Node? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Unlike the other levels, node uses buffered = true, so Node's adapter gets a
                    // reader over the whole node object that can be rewound.
                    0 -> _node = Node.obj(buffered = true).fromJson(reader,
                            customScalarAdapters)
                    else -> break@loop
                }
            }

            return TaxOverridesQuery.Edge(
                node = _node!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TaxOverridesQuery.Edge,
        ) {
            writer.name("node")
            // The buffered flag matches fromJson so that serialization and parsing use the same
            // wrapping of the node object.
            Node.obj(buffered = true).toJson(writer, customScalarAdapters, value.node)
        }
    }

    /**
     * @nodoc
     */
    public object Node : Adapter<TaxOverridesQuery.Node> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                TaxOverridesQuery.Node {
            // Rewinds to the start of the buffered node, so the fragments are read from its first
            // key and not from wherever selection had reached.
            reader.rewind()
            val fragments: TaxOverridesQuery.Node.Fragments = Fragments.fromJson(reader,
                    customScalarAdapters)

            return TaxOverridesQuery.Node(fragments)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TaxOverridesQuery.Node,
        ) {
            // Writes the fragment's fields straight into the node object without an extra wrapper,
            // so the node JSON is exactly the fragment's JSON.
            Fragments.toJson(writer, customScalarAdapters, value.fragments)
        }

        /**
         * @nodoc
         */
        private object Fragments : Adapter<TaxOverridesQuery.Node.Fragments> {
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                    TaxOverridesQuery.Node.Fragments {
                // Rewinds again before the fragment read, so the TaxOverride adapter sees every
                // key of the node object from the beginning.
                reader.rewind()
                val taxOverride: TaxOverride =
                        TaxOverrideImpl_ResponseAdapter.TaxOverride.fromJson(reader,
                        customScalarAdapters)

                return TaxOverridesQuery.Node.Fragments(taxOverride)
            }

            override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                `value`: TaxOverridesQuery.Node.Fragments,
            ) {
                // Serialization goes through the same shared fragment adapter used for parsing,
                // which keeps both directions consistent.
                TaxOverrideImpl_ResponseAdapter.TaxOverride.toJson(writer, customScalarAdapters,
                        value.taxOverride)
            }
        }
    }

    /**
     * @nodoc
     */
    public object PageInfo : Adapter<TaxOverridesQuery.PageInfo> {
        public val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                TaxOverridesQuery.PageInfo {
            var _hasNextPage: Boolean? = null
            var _endCursor: String? = null

            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // hasNextPage uses the non-null Boolean adapter, while endCursor may be JSON
                    // null and is then stored as null.
                    0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Only hasNextPage is required: a missing endCursor key simply leaves endCursor null,
            // while a missing hasNextPage throws.
            return TaxOverridesQuery.PageInfo(
                hasNextPage = _hasNextPage!!,
                endCursor = _endCursor
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: TaxOverridesQuery.PageInfo,
        ) {
            // Both keys are always written, and a null endCursor is written as an explicit JSON
            // null rather than being left out.
            writer.name("hasNextPage")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
        }
    }
}
