package com.shopify.standin.backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Part of the stand-in backend (see StandInBackend): a small GraphQL reader and executor. It reads the
 * operation document the app sends (fields, aliases, arguments, variables, fragments, @include/@skip)
 * and answers exactly its selection from the store's object graph: a field with `first` pages a
 * list (after, sortKey, reverse, a search `query` of `field:>'value'` terms joined by AND), a singular
 * field with arguments picks the element of its plural list that matches them, a string where an
 * object is selected is the id of another store object, an object keyed by a location picks the
 * location named in the arguments.
 */
internal class GraphQl(private val document: String, private val variables: JsonObject) {
    class Field(val alias: String?, val name: String, val args: Map<String, Any?>, val directives: Map<String, Map<String, Any?>>, val selection: List<Any>?)
    class Spread(val name: String, val directives: Map<String, Map<String, Any?>>)
    class Inline(val on: String?, val directives: Map<String, Map<String, Any?>>, val selection: List<Any>)
    class Var(val name: String)
    class Enum(val name: String)

    private val tokens = tokenize(document)
    private var pos = 0
    val fragments = HashMap<String, Inline>()
    var kind = "query"
    /** Whether a type name is a concrete (object) type; a fragment on another object type does not fit. */
    var objectType: (String) -> Boolean = { false }
    lateinit var selection: List<Any>

    init {
        while (pos < tokens.size) {
            when (val t = next()) {
                "fragment" -> { val name = next(); expect("on"); val on = next(); fragments[name] = Inline(on, directives(), selectionSet()) }
                "query", "mutation", "subscription" -> {
                    kind = t
                    // Each operation in the document overwrites kind and selection, so the last
                    // operation is the one answered. The request's operationName is never read,
                    // whereas GraphQL picks the operation by that name.
                    if (peek() != "(" && peek() != "{" && peek() != "@") next()
                    // Variable definitions, including their default values, are skipped here. A
                    // variable left out of the request therefore evaluates to JsonNull in eval.
                    // GraphQL would use the default declared for it.
                    if (peek() == "(") skipGroup("(", ")")
                    directives(); selection = selectionSet()
                }
                "{" -> { pos--; selection = selectionSet() }
                else -> error("unexpected $t")
            }
        }
    }

    private fun peek() = tokens.getOrNull(pos)
    private fun next() = tokens[pos++]
    private fun expect(t: String) { check(next() == t) { "expected $t" } }
    private fun skipGroup(open: String, close: String) { var depth = 0; do { val t = next(); if (t == open) depth++ else if (t == close) depth-- } while (depth > 0) }

    private fun selectionSet(): List<Any> {
        expect("{")
        val list = ArrayList<Any>()
        while (peek() != "}") {
            if (peek() == "...") {
                next()
                if (peek() == "on" || peek() == "{" || peek() == "@") {
                    val on = if (peek() == "on") { next(); next() } else null
                    list += Inline(on, directives(), selectionSet())
                } else list += Spread(next(), directives())
            } else {
                var name = next(); var alias: String? = null
                if (peek() == ":") { next(); alias = name; name = next() }
                val args = if (peek() == "(") arguments() else emptyMap()
                list += Field(alias, name, args, directives(), if (peek() == "{") selectionSet() else null)
            }
        }
        next()
        return list
    }

    private fun arguments(): Map<String, Any?> {
        expect("(")
        val args = LinkedHashMap<String, Any?>()
        while (peek() != ")") { val n = next(); expect(":"); args[n] = value() }
        next()
        return args
    }

    private fun directives(): Map<String, Map<String, Any?>> {
        val map = HashMap<String, Map<String, Any?>>()
        while (peek() == "@") { next(); val n = next(); map[n] = if (peek() == "(") arguments() else emptyMap() }
        return map
    }

    private fun value(): Any? {
        val t = next()
        return when {
            t == "$" -> Var(next())
            t == "[" -> ArrayList<Any?>().also { while (peek() != "]") it += value(); next() }
            t == "{" -> LinkedHashMap<String, Any?>().also { while (peek() != "}") { val n = next(); expect(":"); it[n] = value() }; next() }
            t.startsWith("\"") -> JsonPrimitive(t.substring(1))
            t == "true" || t == "false" -> JsonPrimitive(t == "true")
            t == "null" -> JsonNull
            t[0].isDigit() || t[0] == '-' -> JsonPrimitive(t.toBigDecimal())
            else -> Enum(t)
        }
    }

    /** An argument value with the request's variables put in, as JSON. */
    fun eval(v: Any?): JsonElement = when (v) {
        is Var -> variables[v.name] ?: JsonNull
        is Enum -> JsonPrimitive(v.name)
        is List<*> -> JsonArray(v.map { eval(it) })
        is Map<*, *> -> JsonObject(v.entries.associate { it.key as String to eval(it.value) })
        is JsonElement -> v
        else -> JsonNull
    }

    private fun included(d: Map<String, Map<String, Any?>>): Boolean {
        d["include"]?.let { if ((eval(it["if"]) as? JsonPrimitive)?.booleanOrNull != true) return false }
        d["skip"]?.let { if ((eval(it["if"]) as? JsonPrimitive)?.booleanOrNull == true) return false }
        return true
    }

    /** The fields of a selection for an object of the given type, fragments spread in. */
    fun fields(selection: List<Any>, typename: String?): List<Field> = selection.flatMap { s ->
        when (s) {
            is Field -> if (included(s.directives)) listOf(s) else emptyList()
            is Spread -> fragments[s.name]?.takeIf { included(s.directives) && fits(it.on, typename) }?.let { fields(it.selection, typename) } ?: emptyList()
            is Inline -> if (included(s.directives) && fits(s.on, typename)) fields(s.selection, typename) else emptyList()
            else -> emptyList()
        }
    }

    private fun fits(on: String?, typename: String?) = on == null || typename == null || on == typename || on !in Store.TYPENAMES && !objectType(on)

    fun args(f: Field): Map<String, JsonElement> = f.args.mapValues { eval(it.value) }

    companion object {
        fun tokenize(s: String): List<String> {
            val out = ArrayList<String>()
            var i = 0
            while (i < s.length) {
                val c = s[i]
                when {
                    c.isWhitespace() || c == ',' -> i++
                    c == '#' -> while (i < s.length && s[i] != '\n') i++
                    s.startsWith("...", i) -> { out += "..."; i += 3 }
                    c == '"' -> {
                        val b = StringBuilder("\""); i++
                        while (s[i] != '"') { if (s[i] == '\\') { i++; b.append(when (s[i]) { 'n' -> '\n'; 't' -> '\t'; else -> s[i] }) } else b.append(s[i]); i++ }
                        out += b.toString(); i++
                    }
                    c.isLetterOrDigit() || c == '_' || c == '-' -> { val st = i; while (i < s.length && (s[i].isLetterOrDigit() || s[i] == '_' || s[i] == '.' || s[i] == '-')) i++; out += s.substring(st, i) }
                    else -> { out += c.toString(); i++ }
                }
            }
            return out
        }
    }
}

internal val JsonElement.str: String? get() = (this as? JsonPrimitive)?.contentOrNull
internal val JsonElement.int: Int? get() = (this as? JsonPrimitive)?.intOrNull
internal fun JsonElement?.text(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.let { it.jsonPrimitive.content }
