/*
 * Serializable input shape for a fulfillment task, turned into a FulfillmentTask database record
 * by toRecord, which copies each field across unchanged except the id.
 */
package app.serializers

import app.database.FulfillmentTask
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class FulfillmentTaskInput(
	val id: PrimaryKey?,
	@Contextual val createdAt: Instant,
	@Contextual val updatedAt: Instant,
	val orderId: PrimaryKey,
	val locationId: PrimaryKey,
	val action: String,
	val context: String?,
	val staffMemberId: PrimaryKey,
) {
	/**
	 * A null id becomes taskId 0, so input without an id still yields a record.
	 */
	fun toRecord() =
		FulfillmentTask(
			taskId = id ?: 0,
			createdAt = createdAt,
			updatedAt = updatedAt,
			orderId = orderId,
			locationId = locationId,
			action = action,
			context = context,
			staffMemberId = staffMemberId
		)
}
