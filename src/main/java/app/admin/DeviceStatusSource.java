/*
 * Declares two coroutine-style device status lookups for a location, one keyed by ebaDeviceId and
 * one by deviceId; each returns Object and completes its continuation with a Result of
 * TSEDeviceStatusQuery.DeviceStatus.
 */
package app.admin;

import com.evvavex.queries.TSEDeviceStatusQuery;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DeviceStatusSource {

    Object fetchDeviceStatus(
            long locationId,
            long ebaDeviceId,
            @NotNull Continuation<? super Result<TSEDeviceStatusQuery.DeviceStatus>> continuation
    );

    Object fetchLatestDeviceStatus(
            long locationId,
            long deviceId,
            @NotNull Continuation<? super Result<TSEDeviceStatusQuery.DeviceStatus>> continuation
    );
}
