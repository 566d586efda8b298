/*
 * Holds one serializable record of startup values covering store access, location, device, user,
 * client and compliance details.
 */
package bridge.shopify.pos.nativesync

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer; complianceToken and locationCountryCode default
 * to null, so decoded input may omit them while every other field is required.
 */
@Serializable
data class Startup(
    val shopDomain: String,
    val adminToken: String,
    val tokenType: TokenType,
    val locationId: String,
    val deviceId: String,
    val startupState: StartupState,
    val userId: String,
    val buildNumber: String,
    val userAgent: String,
    val locale: String,
    val complianceToken: String? = null,
    val complianceDomain: String,
    val locationCountryCode: String? = null,
)
