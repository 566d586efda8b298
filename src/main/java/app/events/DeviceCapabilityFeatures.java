package app.events;

/**
 * Hardware capability flags for the device running the app.
 */
public interface DeviceCapabilityFeatures {
    boolean getAllowsLauncherBinding();

    boolean getHasEmbeddedCardReader();
}
