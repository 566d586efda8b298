package app.database

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.datetime.Instant

/**
 * Maps an [Instant] into one Long column as epoch milliseconds
 */
class InstantAdapter : ColumnAdapter<Instant, Long> {
    /**
     * Sub-millisecond precision is dropped, so a decoded Instant may differ from the stored one.
     */
    override fun encode(value: Instant): Long = value.toEpochMilliseconds()

    override fun decode(databaseValue: Long): Instant = Instant.fromEpochMilliseconds(databaseValue)
}
