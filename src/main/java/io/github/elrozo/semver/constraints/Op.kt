/*
 * Defines the six comparison operators of version constraints with their written symbols, and
 * parses a written symbol back into an operator.
 */
package io.github.elrozo.semver.constraints

/** A range operator. */
internal enum class Op(val text: String) {
    /**
     * text holds one symbol per operator. toOperator accepts each of these symbols and a few
     * aliases, and throws IllegalArgumentException on anything else.
     */
    EQUAL("="),
    NOT_EQUAL("!="),
    LESS_THAN("<"),
    LESS_THAN_OR_EQUAL("<="),
    GREATER_THAN(">"),
    GREATER_THAN_OR_EQUAL(">="),
}

/** Reads an operator; "" stands for "=", and "=>" and "=<" are read like ">=" and "<=". */
internal fun String.toOperator(): Op = when (this) {
    "", "=" -> Op.EQUAL
    "!=" -> Op.NOT_EQUAL
    ">" -> Op.GREATER_THAN
    ">=", "=>" -> Op.GREATER_THAN_OR_EQUAL
    "<" -> Op.LESS_THAN
    "<=", "=<" -> Op.LESS_THAN_OR_EQUAL
    else -> throw IllegalArgumentException("Invalid operator: $this")
}
