package io.github.elrozo.semver.constraints

/**
 * Builds a version comparator.
 */
internal interface ComparatorBuilder {

    /**
     * Builds a comparator by the given range operator and version descriptor.
     */
    fun buildComparator(operatorString: String, versionDescriptor: VersionDescriptor): VersionComparator

    /**
     * The acceptable operators to build a comparator.
     */
    val acceptedOperators: Array<String>
}
