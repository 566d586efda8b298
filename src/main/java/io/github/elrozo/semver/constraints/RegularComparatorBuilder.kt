/*
 * Turns plain comparison operators directly into the descriptor's own comparator.
 */
package io.github.elrozo.semver.constraints

internal class RegularComparatorBuilder : ComparatorBuilder {

    override fun buildComparator(operatorString: String, versionDescriptor: VersionDescriptor): VersionComparator =
        versionDescriptor.toComparator(operatorString.toOperator())

    /**
     * The list includes reversed spellings and the empty string, so a bare version with no
     * operator is accepted.
     */
    override val acceptedOperators = arrayOf("=", "!=", ">", ">=", "=>", "<", "<=", "=<", "")
}
