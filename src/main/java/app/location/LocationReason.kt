/*
 * Why a checked location was rejected, reported as the job result.
 */
package app.location

import kotlinx.serialization.Serializable

@Serializable
enum class LocationReason { NOT_FOUND, NOT_ACTIVE }
