package app.elroto

import app.jobs.AppServices
import app.jobs.FirstPartyDeviceRomVersion
import app.jobs.JobManager
import app.jobs.Logger2
import jobs.ErrorTag
import jobs.ReportUserErrorJob

/**
 * Returns the pins to apply, dropping ones the device cannot take; reports a user error when pins
 * are dropped or none remain.
 */
suspend fun syncPins(
    pins: Set<String>,
    context: AppServices,
    listener: JobManager.Listener?,
    tag: String,
): Set<String> {
    var currentPins = pins.toSet()
    val initialPinsSize = pins.size

    // Without device info, the input set is returned unfiltered and nothing is reported.
    val deviceInfo = context.settings.firstPartyDevice ?: return pins

    // Only ROMs strictly below 2.0.15 filter; on 2.0.15 or newer every pin passes.
    if (deviceInfo.romVersion.compareTo(FirstPartyDeviceRomVersion(2, 0, 15)) == -1) {
        // A pin of length 4 is kept here, and one of length 5 is dropped.
        currentPins = currentPins.filter { it.length <= 4 }.toSet()
        // Filter out longer pins on older ROMs
        if (initialPinsSize != currentPins.size) {
            Logger2.error(
                tag,
                "initialPinsSize != currentPins.size",
                PinStateException(
                    "PinsFiltered"
                )
            )
            ReportUserErrorJob(
                ErrorTag.PinsFiltered(),
            ).execute(context, listener)
        }
    }

    // Check to see if pins are available. If a raw pins set was available before,
    // then processing/filtering should not result in an empty set.
    if (initialPinsSize != 0 && currentPins.isEmpty()) {
        Logger2.error(
            tag,
            "initialPinsSize != 0 && currentPins.isEmpty()",
            PinStateException("NoPinsAvailable"),
        )
        ReportUserErrorJob(
            ErrorTag.NoPinsAvailable(),
        ).execute(context, listener)
    }

    return currentPins
}
