package com.stripe.core.transaction

import com.stripe.core.version.POSVersion
import com.stripe.proto.model.common.VersionInfoPb

/**
 * Whether the client's version is at least the minimum version that supports extended
 * transactions for its client type. Unknown client types or versions are not supported.
 */
fun VersionInfoPb.allowExtendedTransactions(): Boolean {
    // A client type missing from this map gives null, and the function then returns false.
    val minVersion = mapOf(
        VersionInfoPb.ClientType.JS_SDK to POSVersion(1, 1, 0, null),
        VersionInfoPb.ClientType.IOS_SDK to POSVersion(2, 1, 0, null),
        VersionInfoPb.ClientType.ANDROID_SDK to POSVersion(2, 4, 0, null),
        VersionInfoPb.ClientType.JAVA_SDK to POSVersion(1, 0, 0, POSVersion.SubPatch("b", 1)),
        VersionInfoPb.ClientType.DOTNET_SDK to POSVersion(0, 0, 1, null)
    )[client_type]
    // A missing client_version yields false regardless of client type.
    val version = client_version?.let { POSVersion.toPOSVersion(it) }
    if (minVersion != null && version != null) {
        // Comparison uses POSVersion ordering. The Java minimum carries a sub-patch, so the "b" 1
        // qualifier takes part in that check.
        return version >= minVersion
    }
    return false
}
