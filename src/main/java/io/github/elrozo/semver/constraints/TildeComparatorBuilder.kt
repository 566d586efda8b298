/*
 * Builds tilde-range comparators. A concrete version becomes a half-open range that starts at that
 * version and ends before its next minor.
 */
package io.github.elrozo.semver.constraints

import io.github.elrozo.semver.Version
import io.github.elrozo.semver.nextMinor

internal class TildeComparatorBuilder : ComparatorBuilder {
    override fun buildComparator(operatorString: String, versionDescriptor: VersionDescriptor): VersionComparator =
        if (versionDescriptor.isWildcard)
            versionDescriptor.toComparator()
        else {
            val version = Version(
                versionDescriptor.major,
                versionDescriptor.minor,
                versionDescriptor.patch,
                versionDescriptor.preRelease,
                versionDescriptor.buildMetadata
            )
            // For example, ~1.2.3 gives at least 1.2.3 and below the version returned by
            // nextMinor. Pre-release and build metadata carry into the lower bound.
            Range(
                Condition(Op.GREATER_THAN_OR_EQUAL, version),
                Condition(Op.LESS_THAN, version.nextMinor("")),
                Op.EQUAL
            )
        }

    override val acceptedOperators = arrayOf("~>", "~")
}
