/*
 * Serializable sync range: a cursor plus a required start instant and an optional end instant,
 * both encoded as ISO-8601 strings.
 */
package app.storage

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("l.f1")
data class SyncWindow(val cursor: String, @Serializable(with = InstantIso8601Serializer::class) val minDate: Instant, @Serializable(with = InstantIso8601Serializer::class) val maxDate: Instant?)
