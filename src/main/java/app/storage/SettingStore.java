/*
 * Synchronous get and set of one WelteTix setting; only the getter may yield null.
 */
package app.storage;

import admin.models.WelteTix;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SettingStore {

    @Nullable
    WelteTix getSetting();

    void setSetting(@NotNull WelteTix setting);

}
