/*
 * Reads and writes fulfillment task snapshots through SnapshotQueries and runs each query inside
 * executor(SuspendRunner.DEFAULT).runSuspending, so every method suspends rather than blocking its
 * caller. pushChanges picks one of two write paths based on whether the input carries an id. Both
 * paths run in one transaction, so the id read back comes from the same transaction as the write.
 */
package app.database

import app.coroutines.SuspendRunner
import app.coroutines.executor
import app.serializers.FulfillmentTaskInput

class FulfillmentTaskRepository internal constructor(private val fulfillmentTaskQueries: SnapshotQueries) :
  RemoteSource {
  override suspend fun pushChanges(input: FulfillmentTaskInput): Long =
    executor(SuspendRunner.DEFAULT).runSuspending {
      // transactionWithResult returns the value of the when block: the record's taskId after an
      // insert, or the single value from selectIds.
      fulfillmentTaskQueries.transactionWithResult {
        when (input.id != null) {
          true -> input.toRecord().also { fulfillmentTaskQueries.insertSnapshot(it) }.taskId
          false -> {
            // Without an id the row is written field by field and its id read back.
            fulfillmentTaskQueries.updateRange(
              createdAt = input.createdAt,
              updatedAt = input.updatedAt,
              orderId = input.orderId,
              locationId = input.locationId,
              action = input.action,
              context = input.context,
              staffMemberId = input.staffMemberId,
            )
            fulfillmentTaskQueries.selectIds().executeAsOne()
          }
        }
      }
    }

  override suspend fun markRead(fromId: Long, toId: Long) {
    executor(SuspendRunner.DEFAULT).runSuspending {
      fulfillmentTaskQueries.updateStatus(fromId = fromId, toId = toId)
    }
  }

  /**
   * Paging is offset-based, so a page with offset 40 and limit 20 asks selectSnapshots for
   * snapshots 41 to 60.
   */
  override suspend fun fetchPage(limit: Long, offset: Long): List<FulfillmentTask> =
    executor(SuspendRunner.DEFAULT).runSuspending {
      fulfillmentTaskQueries.selectSnapshots(limit = limit, offset = offset).executeAsList()
    }

  override suspend fun deleteRemote(id: Long) {
    executor(SuspendRunner.DEFAULT).runSuspending {
      fulfillmentTaskQueries.deleteSnapshot(id)
    }
  }
}
