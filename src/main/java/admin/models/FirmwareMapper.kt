/*
 * Copies a firmware-versions query row field by field into the jobs' Firmware model.
 */
package admin.models

import app.jobs.Firmware
import com.admin.queries.FirmwareVersionsQuery

object FirmwareMapper {
    fun map(value: FirmwareVersionsQuery.Firmware): Firmware =
        Firmware(value.name, value.version, value.optionalVersion, value.updateType)
}
