/*
 * Supplies the platform for this build: getPlatform always returns ANDROID from a final field.
 */
package app.device;

import org.jetbrains.annotations.NotNull;

public final class DefaultPlatformProvider {
        @NotNull
        private final Platform platform = Platform.ANDROID;

        @NotNull
        public Platform getPlatform() {
                return this.platform;
        }
}
