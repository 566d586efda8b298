/*
 * Describes the device by its model string and first-party ROM version.
 */
package app.device;

import app.jobs.FirstPartyDeviceRomVersion;
import org.jetbrains.annotations.NotNull;

public interface DeviceInfo2 {
    @NotNull
    String getModel();

    @NotNull
    FirstPartyDeviceRomVersion getRomVersion();
}
