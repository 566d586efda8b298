/*
 * Wraps a location row's remote object id in a TerminalLocation and yields nothing when the row
 * has none.
 */
package admin.models

import com.admin.queries.TeldeDorLocationQuery

object TeldeDorLocationMapper {
    /** A location without a remote object id cannot be linked: null. */
    fun toRemoteLocation(value: TeldeDorLocationQuery.TeldeDorLocation): TerminalLocation? =
        value.remoteObjectId?.let { TerminalLocation(it) }
}
