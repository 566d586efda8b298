/*
 * Fixed ClientInfo built from one constructor flag: isEnabled returns that flag, and the platform
 * is looked up once at construction from a new DefaultPlatformProvider, which yields ANDROID.
 */
package app.device;

import org.jetbrains.annotations.NotNull;

public final class DefaultClientInfo implements ClientInfo {
        private final boolean allowsLauncherBinding;
        private boolean ready;
        private final boolean hasEmbeddedCardReader;
        @NotNull
        private final Platform platform;

        public DefaultClientInfo(boolean allowsLauncherBinding) {
                this.allowsLauncherBinding = allowsLauncherBinding;
                this.hasEmbeddedCardReader = allowsLauncherBinding;
                // Resolved once here, so getPlatform returns the same value for the whole lifetime
                // of the object.
                this.platform = new DefaultPlatformProvider().getPlatform();
        }

        @Override // app.device.ClientInfo
        @NotNull
        public Platform getPlatform() {
                return this.platform;
        }

        @Override // app.device.ClientInfo
        public boolean isReady() {
                return this.ready;
        }

        @Override // app.device.ClientInfo
        public boolean isEnabled() {
                return this.allowsLauncherBinding;
        }
}
