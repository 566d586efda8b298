/*
 * Extension shorthands that wrap a Boolean or String as an attribute value.
 */
package app.callback

public fun Boolean.ofBoolean(): AttributeValue.BooleanValue = AttributeValue.BooleanValue(this)

public fun String.ofString(): AttributeValue.StringValue =
    AttributeValue.StringValue(this)
