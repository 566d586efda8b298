/*
 * Reads and writes the JSON form of a negotiation error that is polymorphic on `__typename`, using
 * Apollo adapter objects. Five nested adapters each handle one concrete variant, and a sixth,
 * `NegotiationError`, handles the shared fields. When reading, the shared adapter scans
 * `__typename`, `code` and `localizedMessage`, then tests the type name against each variant. For
 * each match it rewinds the reader and lets that variant's adapter parse the same object again.
 * When writing, the shared adapter emits the common fields and then delegates to whichever variant
 * values are non-null. None of these `toJson` methods opens or closes a JSON object, so the caller
 * must already be inside one.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.garvatro.type.NegotiationErrorCode
import com.garvatro.type.adapter.NegotiationErrorCode_ResponseAdapter

/**
 * Only silences compiler warnings for every adapter nested below; it has no effect on parsing or
 * writing.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object NegotiationErrorImpl_ResponseAdapter {
  /**
   * Converts a `ConfirmChangeViolation` object, which carries the three shared fields plus the
   * required strings `to` and `from`.
   */
  public object AsConfirmChangeViolation :
      Adapter<com.garvatro.fragment.NegotiationError.AsConfirmChangeViolation> {
    /**
     * A name's position in this list is the index `selectName` returns, and the `when` branches
     * below are keyed on it, e.g. "to" is 3 and "from" is 4. Reordering the list without the
     * branches would store values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "code",
      "localizedMessage",
      "to",
      "from"
    )

    /**
     * Fields may arrive in any order; each recognised one is decoded into a nullable local. The
     * loop ends on the first index outside 0..4, and only then are the required values checked.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.NegotiationError.AsConfirmChangeViolation {
      // Each local stays null until its name is seen; a name that appears twice keeps the later
      // value.
      var __typename: String? = null
      var code: NegotiationErrorCode? = null
      var localizedMessage: String? = null
      var to: String? = null
      var from: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NegotiationErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // `localizedMessage` is the only field read with the nullable adapter, so a JSON null
          // here is accepted, while a null in the other string fields is not.
          2 -> localizedMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> to = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> from = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The `!!` assertions make a missing `__typename`, `code`, `to` or `from` fail with a
      // NullPointerException, whereas an absent `localizedMessage` is simply left null.
      return com.garvatro.fragment.NegotiationError.AsConfirmChangeViolation(
          __typename = __typename!!,
          code = code!!,
          localizedMessage = localizedMessage,
          to = to!!,
          from = from!!
        )
    }

    /**
     * Writes the five fields in list order. The nullable adapter is always called for
     * `localizedMessage`, so that name is emitted even when its value is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.NegotiationError.AsConfirmChangeViolation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("code")
      NegotiationErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("localizedMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.localizedMessage)

      writer.name("to")
      StringAdapter.toJson(writer, customScalarAdapters, value.to)

      writer.name("from")
      StringAdapter.toJson(writer, customScalarAdapters, value.from)
    }
  }

  /**
   * Converts a `RemoveTermViolation` object: the three shared fields plus one required string,
   * `target`.
   */
  public object AsRemoveTermViolation :
      Adapter<com.garvatro.fragment.NegotiationError.AsRemoveTermViolation> {
    /**
     * Here index 3 is `target`; the first three entries must stay identical to the shared
     * adapter's list.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "code",
      "localizedMessage",
      "target"
    )

    /**
     * Trace for `{"__typename":"RemoveTermViolation","code":…,"target":"t1"}`: the loop sees
     * indices 0, 1 and 3, leaving `localizedMessage` null. The next index falls outside 0..3,
     * which breaks the loop, and the result holds `target` = "t1" with a null message.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.NegotiationError.AsRemoveTermViolation {
      var __typename: String? = null
      var code: NegotiationErrorCode? = null
      var localizedMessage: String? = null
      var target: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NegotiationErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> localizedMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> target = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if `__typename`, `code` or `target` was never set.
      return com.garvatro.fragment.NegotiationError.AsRemoveTermViolation(
          __typename = __typename!!,
          code = code!!,
          localizedMessage = localizedMessage,
          target = target!!
        )
    }

    /**
     * Emits `__typename`, `code`, `localizedMessage` and `target` in that order into an object the
     * caller has already opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.NegotiationError.AsRemoveTermViolation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("code")
      NegotiationErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("localizedMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.localizedMessage)

      writer.name("target")
      StringAdapter.toJson(writer, customScalarAdapters, value.target)
    }
  }

  /**
   * Same four-field shape as the remove-term adapter, bound to the `AcceptNewTermViolation`
   * variant class.
   */
  public object AsAcceptNewTermViolation :
      Adapter<com.garvatro.fragment.NegotiationError.AsAcceptNewTermViolation> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "code",
      "localizedMessage",
      "target"
    )

    /**
     * Collects the four known fields until `selectName` yields an index other than 0..3, then
     * builds the variant.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.NegotiationError.AsAcceptNewTermViolation {
      var __typename: String? = null
      var code: NegotiationErrorCode? = null
      var localizedMessage: String? = null
      var target: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NegotiationErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> localizedMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> target = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing `target` fails here with a NullPointerException rather than producing a partial
      // object.
      return com.garvatro.fragment.NegotiationError.AsAcceptNewTermViolation(
          __typename = __typename!!,
          code = code!!,
          localizedMessage = localizedMessage,
          target = target!!
        )
    }

    /**
     * Writes the fields in the same order as `RESPONSE_NAMES`.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.NegotiationError.AsAcceptNewTermViolation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("code")
      NegotiationErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("localizedMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.localizedMessage)

      writer.name("target")
      StringAdapter.toJson(writer, customScalarAdapters, value.target)
    }
  }

  /**
   * Four-field adapter for the `UnprocessableTermViolation` variant; its `target` is a required
   * string.
   */
  public object AsUnprocessableTermViolation :
      Adapter<com.garvatro.fragment.NegotiationError.AsUnprocessableTermViolation> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "code",
      "localizedMessage",
      "target"
    )

    /**
     * Parses like the other term variants: any field order, and the loop ends on an index outside
     * 0..3.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.NegotiationError.AsUnprocessableTermViolation {
      var __typename: String? = null
      var code: NegotiationErrorCode? = null
      var localizedMessage: String? = null
      var target: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NegotiationErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> localizedMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> target = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Requires `__typename`, `code` and `target`; `localizedMessage` may be null.
      return com.garvatro.fragment.NegotiationError.AsUnprocessableTermViolation(
          __typename = __typename!!,
          code = code!!,
          localizedMessage = localizedMessage,
          target = target!!
        )
    }

    /**
     * Emits the shared fields first, then `target`.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.NegotiationError.AsUnprocessableTermViolation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("code")
      NegotiationErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("localizedMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.localizedMessage)

      writer.name("target")
      StringAdapter.toJson(writer, customScalarAdapters, value.target)
    }
  }

  /**
   * Four-field adapter for the `UnresolvableTermViolation` variant, structurally identical to the
   * other term adapters.
   */
  public object AsUnresolvableTermViolation :
      Adapter<com.garvatro.fragment.NegotiationError.AsUnresolvableTermViolation> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "code",
      "localizedMessage",
      "target"
    )

    /**
     * The index-to-field mapping is 0 `__typename`, 1 `code`, 2 `localizedMessage`, 3 `target`.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.NegotiationError.AsUnresolvableTermViolation {
      var __typename: String? = null
      var code: NegotiationErrorCode? = null
      var localizedMessage: String? = null
      var target: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NegotiationErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> localizedMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> target = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails on a missing required field before any variant object exists.
      return com.garvatro.fragment.NegotiationError.AsUnresolvableTermViolation(
          __typename = __typename!!,
          code = code!!,
          localizedMessage = localizedMessage,
          target = target!!
        )
    }

    /**
     * Writes the same four names in the same order as the other term adapters.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.NegotiationError.AsUnresolvableTermViolation,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("code")
      NegotiationErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("localizedMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.localizedMessage)

      writer.name("target")
      StringAdapter.toJson(writer, customScalarAdapters, value.target)
    }
  }

  /**
   * Entry adapter for the whole fragment. It decodes the shared fields and attaches a parsed
   * variant for each type name that matches.
   */
  public object NegotiationError : Adapter<com.garvatro.fragment.NegotiationError> {
    /**
     * Only the three shared names have indices here; variant-specific keys such as `target` are
     * read by the variant adapters after a rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "code",
      "localizedMessage"
    )

    /**
     * Works in two passes. The first pass reads the shared fields, and after it each matching
     * variant adapter rereads the whole object from its start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.garvatro.fragment.NegotiationError {
      var __typename: String? = null
      var code: NegotiationErrorCode? = null
      var localizedMessage: String? = null
      // These five locals stay null unless the matching type check below succeeds.
      var asConfirmChangeViolation: com.garvatro.fragment.NegotiationError.AsConfirmChangeViolation? = null
      var asRemoveTermViolation: com.garvatro.fragment.NegotiationError.AsRemoveTermViolation? = null
      var asAcceptNewTermViolation: com.garvatro.fragment.NegotiationError.AsAcceptNewTermViolation? = null
      var asUnprocessableTermViolation: com.garvatro.fragment.NegotiationError.AsUnprocessableTermViolation? = null
      var asUnresolvableTermViolation: com.garvatro.fragment.NegotiationError.AsUnresolvableTermViolation? = null
      // Ends on the first index outside 0..2.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> code = NegotiationErrorCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> localizedMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The type checks below need the name, so a response without `__typename` stops here with an
      // IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // `possibleTypes(...).evaluate` is true when `__typename` is one of the listed type names;
      // here that means exactly "ConfirmChangeViolation".
      if (possibleTypes("ConfirmChangeViolation").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first pass has already consumed the shared fields, so without rewinding, the variant
        // adapter would start partway through the object and miss `__typename` and `code`.
        reader.rewind()
        asConfirmChangeViolation = AsConfirmChangeViolation.fromJson(reader, customScalarAdapters)
      }

      // Each check is an independent `if`. Because the five names differ, at most one matches a
      // given `__typename`, and an unlisted type name leaves all five variants null.
      if (possibleTypes("RemoveTermViolation").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asRemoveTermViolation = AsRemoveTermViolation.fromJson(reader, customScalarAdapters)
      }

      // Same rewind-and-reparse step for accept-new-term violations.
      if (possibleTypes("AcceptNewTermViolation").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asAcceptNewTermViolation = AsAcceptNewTermViolation.fromJson(reader, customScalarAdapters)
      }

      // The variant adapter's own `!!` checks run here, so a matching object without `target`
      // throws before the shared result is built.
      if (possibleTypes("UnprocessableTermViolation").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asUnprocessableTermViolation = AsUnprocessableTermViolation.fromJson(reader,
            customScalarAdapters)
      }

      // Last of the five type checks; it is evaluated even when an earlier one matched.
      if (possibleTypes("UnresolvableTermViolation").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        asUnresolvableTermViolation = AsUnresolvableTermViolation.fromJson(reader,
            customScalarAdapters)
      }

      // `code` is asserted only here. If a variant matched, that variant's adapter would already
      // have thrown on a missing `code`. For example, "RemoveTermViolation" without `code` fails
      // inside `AsRemoveTermViolation.fromJson`.
      return com.garvatro.fragment.NegotiationError(
        __typename = __typename,
        code = code!!,
        localizedMessage = localizedMessage,
        asConfirmChangeViolation = asConfirmChangeViolation,
        asRemoveTermViolation = asRemoveTermViolation,
        asAcceptNewTermViolation = asAcceptNewTermViolation,
        asUnprocessableTermViolation = asUnprocessableTermViolation,
        asUnresolvableTermViolation = asUnresolvableTermViolation)
    }

    /**
     * Writes the shared fields, then hands each non-null variant to its adapter, all within the
     * single object the caller opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.garvatro.fragment.NegotiationError,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("code")
      NegotiationErrorCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("localizedMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.localizedMessage)

      // The variant adapter writes its full field list, so `__typename`, `code` and
      // `localizedMessage` are emitted again in the same object, followed by `to` and `from`.
      if (value.asConfirmChangeViolation != null) {
        AsConfirmChangeViolation.toJson(writer, customScalarAdapters, value.asConfirmChangeViolation)
      }

      // Adds `target` after the shared names repeated by the remove-term adapter.
      if (value.asRemoveTermViolation != null) {
        AsRemoveTermViolation.toJson(writer, customScalarAdapters, value.asRemoveTermViolation)
      }

      // Runs independently of the checks above; each non-null variant is written in turn.
      if (value.asAcceptNewTermViolation != null) {
        AsAcceptNewTermViolation.toJson(writer, customScalarAdapters,
            value.asAcceptNewTermViolation)
      }

      // Delegates the unprocessable-term fields in the same way.
      if (value.asUnprocessableTermViolation != null) {
        AsUnprocessableTermViolation.toJson(writer, customScalarAdapters,
            value.asUnprocessableTermViolation)
      }

      // Last delegation. When all variants are null, only the three shared fields are written.
      if (value.asUnresolvableTermViolation != null) {
        AsUnresolvableTermViolation.toJson(writer, customScalarAdapters,
            value.asUnresolvableTermViolation)
      }
    }
  }
}
