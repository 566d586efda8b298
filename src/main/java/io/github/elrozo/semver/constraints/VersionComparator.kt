/*
 * Defines the checks that constraints are built from. Condition compares a version with one bound
 * using Version ordering. Range places a version below, within or above a band formed by two
 * Conditions, then answers for its operator.
 */
package io.github.elrozo.semver.constraints

import io.github.elrozo.semver.Version

/** Tells whether a version satisfies a comparison. */
internal interface VersionComparator {
    fun isSatisfiedBy(version: Version): Boolean
}

/** A version compared with one bound by an operator. */
internal class Condition(private val operator: Op, private val version: Version) : VersionComparator {
    override fun isSatisfiedBy(version: Version): Boolean {
        // c is the sign of the candidate compared with the bound. For example, 1.2.0 against 1.3.0
        // gives c < 0, which satisfies LESS_THAN. Build metadata never changes c.
        val c = version.compareTo(this.version)
        return when (operator) {
            Op.EQUAL -> c == 0
            Op.NOT_EQUAL -> c != 0
            Op.LESS_THAN -> c < 0
            Op.LESS_THAN_OR_EQUAL -> c <= 0
            Op.GREATER_THAN -> c > 0
            Op.GREATER_THAN_OR_EQUAL -> c >= 0
        }
    }
}

/**
 * A range between a start and an end condition. EQUAL: within it; NOT_EQUAL: outside it; LESS_THAN /
 * GREATER_THAN: below / above it; the OR_EQUAL forms also take versions within it.
 */
internal class Range(
    private val start: Condition,
    private val end: Condition,
    private val operator: Op,
) : VersionComparator {
    override fun isSatisfiedBy(version: Version): Boolean {
        // With a >= start and a < end, as VersionDescriptor builds them, below means under the
        // start and above means at or past the end. For 1.x under GREATER_THAN, 2.0.0 passes and
        // 1.9.9 does not.
        val below = !start.isSatisfiedBy(version)
        val above = !end.isSatisfiedBy(version)
        val within = !below && !above
        return when (operator) {
            Op.EQUAL -> within
            Op.NOT_EQUAL -> !within
            Op.LESS_THAN -> below
            Op.LESS_THAN_OR_EQUAL -> below || within
            Op.GREATER_THAN -> above
            Op.GREATER_THAN_OR_EQUAL -> above || within
        }
    }
}
