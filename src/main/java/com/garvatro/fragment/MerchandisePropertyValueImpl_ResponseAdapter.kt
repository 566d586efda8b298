/*
 * Reads and writes the MerchandisePropertyValue fragment as JSON through Apollo's Adapter
 * interface. There is one adapter per value shape (string, boolean, float, int, JSON) and one
 * parent adapter. The parent's fromJson reads __typename first. For each branch type that matches
 * it, the parent rewinds the reader and hands the same object to that branch adapter, which reads
 * __typename plus its single value field and requires both. The parent's toJson writes __typename
 * and then lets each non-null branch write its own fields into the same object. No adapter here
 * opens or closes a JSON object, so the caller must do both.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MerchandisePropertyValueImpl_ResponseAdapter {
    /**
     * Handles the string branch; fromJson expects the reader to already be inside the object, for
     * example after the parent adapter's rewind.
     */
    public object AsMerchandisePropertyValueString : Adapter<com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueString> {
        /**
         * The position in this list is the index that selectName reports, so 0 means __typename
         * and 1 means stringValue; reordering the list without reordering the when branches would
         * swap the two fields.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "stringValue")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueString {
            // Both fields start as null so that, after the loop, a field the JSON never supplied
            // can be told apart from one it did supply.
            var __typename: String? = null
            var stringValue: String? = null
            // Fields may arrive in any order; each listed name fills its slot, and any selectName
            // result other than 0 or 1 ends the loop.
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> stringValue = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both `!!` assertions throw NullPointerException if __typename or stringValue was
            // missing or JSON null, so this branch never builds a partially filled value.
            return com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueString(
                __typename = __typename!!,
                stringValue = stringValue!!
            )
        }

        /**
         * Writes only name/value pairs, with no beginObject or endObject, so the parent can merge
         * these fields into the object it is already writing.
         */
        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueString,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)
            writer.name("stringValue")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.stringValue)
        }
    }

    /**
     * Boolean branch: it follows the same read loop and null assertions as the string branch, but
     * reads boolValue with BooleanAdapter.
     */
    public object AsMerchandisePropertyValueBoolean : Adapter<com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueBoolean> {
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "boolValue")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueBoolean {
            var __typename: String? = null
            var boolValue: Boolean? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> boolValue = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing boolValue fails here instead of defaulting to false.
            return com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueBoolean(
                __typename = __typename!!,
                boolValue = boolValue!!
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueBoolean,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)
            writer.name("boolValue")
            BooleanAdapter.toJson(writer, customScalarAdapters,
                    value.boolValue)
        }
    }

    /**
     * Float branch: floatValue is read and written with DoubleAdapter, so the Kotlin field is a
     * Double.
     */
    public object AsMerchandisePropertyValueFloat : Adapter<com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueFloat> {
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "floatValue")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueFloat {
            var __typename: String? = null
            var floatValue: Double? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> floatValue = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For input {"__typename":"MerchandisePropertyValueFloat","floatValue":2.5}, this
            // returns floatValue 2.5; if floatValue were absent, the `!!` would throw.
            return com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueFloat(
                __typename = __typename!!,
                floatValue = floatValue!!
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueFloat,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)
            writer.name("floatValue")
            DoubleAdapter.toJson(writer, customScalarAdapters,
                    value.floatValue)
        }
    }

    /**
     * Int branch: intValue goes through AnyAdapter rather than an integer adapter, so its runtime
     * type is whatever AnyAdapter yields for the number, and callers must not assume Int.
     */
    public object AsMerchandisePropertyValueInt : Adapter<com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueInt> {
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "intValue")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueInt {
            var __typename: String? = null
            var intValue: Any? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Because AnyAdapter accepts any JSON value, a wrongly typed intValue is not
                    // rejected at this point.
                    1 -> intValue = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueInt(
                __typename = __typename!!,
                intValue = intValue!!
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueInt,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)
            writer.name("intValue")
            AnyAdapter.toJson(writer, customScalarAdapters,
                    value.intValue)
        }
    }

    /**
     * JSON branch: jsonValue is read with AnyAdapter as an untyped value, which may be a map, list
     * or scalar depending on the payload.
     */
    public object AsMerchandisePropertyValueJson : Adapter<com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueJson> {
        public val RESPONSE_NAMES: List<String> = listOf("__typename", "jsonValue")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueJson {
            var __typename: String? = null
            var jsonValue: Any? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> jsonValue = AnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A present jsonValue that is JSON null still fails the `!!` assertion, because
            // AnyAdapter yields null for it.
            return com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueJson(
                __typename = __typename!!,
                jsonValue = jsonValue!!
            )
        }

        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueJson,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)
            writer.name("jsonValue")
            AnyAdapter.toJson(writer, customScalarAdapters,
                    value.jsonValue)
        }
    }

    /**
     * Parent adapter; it exposes every branch as a nullable property, and each property is filled
     * only when __typename selects that branch.
     */
    public object MerchandisePropertyValue : Adapter<com.garvatro.fragment.MerchandisePropertyValue> {
        /**
         * Only __typename is matched in this first pass; the loop stops once selectName reports no
         * further listed name, and the branch adapters reread the value fields later.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            com.garvatro.fragment.MerchandisePropertyValue {
            var __typename: String? = null
            while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Throws IllegalStateException with this message when the object has no __typename;
            // without it no branch could be chosen.
            check(__typename != null) {
                "__typename was not found"
            }

            var asMerchandisePropertyValueBoolean: com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueBoolean?
                    = null

            // possibleTypes builds a condition that evaluate tests against __typename using the
            // adapter context's variables. Each check names a single type, so a value typed
            // MerchandisePropertyValueBoolean passes only this check.
            if (possibleTypes("MerchandisePropertyValueBoolean").evaluate(
                    customScalarAdapters.adapterContext.variables(), __typename,
                    customScalarAdapters.adapterContext, null)) {
                // The first pass already consumed the object's fields, so the reader must move
                // back to the start of the object before the branch adapter can read __typename
                // and boolValue again.
                reader.rewind()
                asMerchandisePropertyValueBoolean = AsMerchandisePropertyValueBoolean.fromJson(reader, customScalarAdapters)
            }

            var asMerchandisePropertyValueFloat: com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueFloat?
                    = null

            // The checks run in a fixed order: Boolean, Float, Int, Json, String. Every check that
            // passes rewinds the reader and parses the object once more.
            if (possibleTypes("MerchandisePropertyValueFloat").evaluate(
                    customScalarAdapters.adapterContext.variables(), __typename,
                    customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                asMerchandisePropertyValueFloat = AsMerchandisePropertyValueFloat.fromJson(reader, customScalarAdapters)
            }

            var asMerchandisePropertyValueInt: com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueInt?
                    = null

            if (possibleTypes("MerchandisePropertyValueInt").evaluate(
                    customScalarAdapters.adapterContext.variables(), __typename,
                    customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                asMerchandisePropertyValueInt = AsMerchandisePropertyValueInt.fromJson(reader, customScalarAdapters)
            }

            var asMerchandisePropertyValueJson: com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueJson?
                    = null

            if (possibleTypes("MerchandisePropertyValueJson").evaluate(
                    customScalarAdapters.adapterContext.variables(), __typename,
                    customScalarAdapters.adapterContext, null)) {
                // Rewinding again matters even after an earlier branch parsed the object, because
                // that parse left the reader at the object's end.
                reader.rewind()
                asMerchandisePropertyValueJson = AsMerchandisePropertyValueJson.fromJson(reader, customScalarAdapters)
            }

            var asMerchandisePropertyValueString: com.garvatro.fragment.MerchandisePropertyValue.AsMerchandisePropertyValueString?
                    = null

            if (possibleTypes("MerchandisePropertyValueString").evaluate(
                    customScalarAdapters.adapterContext.variables(), __typename,
                    customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                asMerchandisePropertyValueString = AsMerchandisePropertyValueString.fromJson(reader, customScalarAdapters)
            }

            // Branches whose check failed stay null. For __typename "MerchandisePropertyValueInt"
            // only asMerchandisePropertyValueInt is set, and the other four are null.
            return com.garvatro.fragment.MerchandisePropertyValue(
                __typename = __typename,
                asMerchandisePropertyValueBoolean = asMerchandisePropertyValueBoolean,
            asMerchandisePropertyValueFloat = asMerchandisePropertyValueFloat,
            asMerchandisePropertyValueInt = asMerchandisePropertyValueInt,
            asMerchandisePropertyValueJson = asMerchandisePropertyValueJson,
            asMerchandisePropertyValueString = asMerchandisePropertyValueString
            )
        }

        /**
         * Mirrors fromJson's layout: __typename comes first, then the fields of whichever branches
         * are present, all in the caller's open object.
         */
        public override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.garvatro.fragment.MerchandisePropertyValue,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters,
                    value.__typename)
            // The branch adapter writes its own __typename name and value field next to the one
            // just written, so the nested object is flattened into this object and not written as
            // a separate one.
            if (value.asMerchandisePropertyValueBoolean != null) {
                AsMerchandisePropertyValueBoolean.toJson(writer, customScalarAdapters,
                        value.asMerchandisePropertyValueBoolean)
            }
            if (value.asMerchandisePropertyValueFloat != null) {
                AsMerchandisePropertyValueFloat.toJson(writer, customScalarAdapters,
                        value.asMerchandisePropertyValueFloat)
            }
            if (value.asMerchandisePropertyValueInt != null) {
                AsMerchandisePropertyValueInt.toJson(writer, customScalarAdapters,
                        value.asMerchandisePropertyValueInt)
            }
            if (value.asMerchandisePropertyValueJson != null) {
                AsMerchandisePropertyValueJson.toJson(writer, customScalarAdapters,
                        value.asMerchandisePropertyValueJson)
            }
            // If every branch is null, only __typename is written; a value with several branches
            // set would write each branch's fields in the order shown.
            if (value.asMerchandisePropertyValueString != null) {
                AsMerchandisePropertyValueString.toJson(writer, customScalarAdapters,
                        value.asMerchandisePropertyValueString)
            }
        }
    }
}
