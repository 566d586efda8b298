/*
 * Span attribute values are either a string or a boolean, compared by value through data-class
 * equality.
 */
package app.callback

sealed class AttributeValue {
    data class StringValue(val value: String) : AttributeValue() {
        override fun toString(): String = "String(value=$value)"
    }

    data class BooleanValue(val value: Boolean) : AttributeValue() {
        override fun toString(): String = "Boolean(value=$value)"
    }
}
