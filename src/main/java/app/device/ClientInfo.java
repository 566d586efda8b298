/*
 * Describes the client's platform, readiness and whether it is enabled.
 */
package app.device;

import org.jetbrains.annotations.NotNull;

public interface ClientInfo {
    @NotNull
    Platform getPlatform();

    boolean isReady();

    boolean isEnabled();
}
