/*
 * Contract for scanning, joining, saving and forgetting Wi-Fi networks. Scan results, the
 * authentication outcome and a processing flag are exposed as StateFlows that observers read for
 * the latest value. Methods taking a Continuation are Kotlin suspend functions seen from Java:
 * each returns either its result or the coroutine-suspended marker, and resumes the continuation
 * when done. These suspending operations complete with Unit and carry no result themselves.
 */
package com.stripe.core.connectivity;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WifiConnectionRepository {
    @NotNull
    StateFlow<List<WifiScanResult>> getWifiScanResultsFlow();

    @NotNull
    StateFlow<WifiAuthenticationResult> getWifiAuthenticationResult();

    @Nullable
    Object scanForWifiNetworks(@NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object connectToWifiNetworkWithWPASecurity(@NotNull String ssid, @NotNull String password, boolean isHidden, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object connectToWifiNetwork(@NotNull WifiConfiguration wifiConfig, @NotNull Continuation<? super Unit> $completion);

    @NotNull
    StateFlow<Boolean> isWifiConnectionProcessing();

    /**
     * Overload of connectToWifiNetwork: this form takes a scan result plus a password, the other
     * takes a ready WifiConfiguration.
     */
    @Nullable
    Object connectToWifiNetwork(@NotNull WifiScanResult wifiScanResult, @NotNull String password, @NotNull Continuation<? super Unit> $completion);

    @NotNull
    Flow<List<WifiConfiguration>> getSavedWifiConfigsFlow();

    @Nullable
    Object forgetWifiConfiguration(@NotNull WifiConfiguration wifiConfiguration, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object refreshWifiScanResults(@NotNull Continuation<? super Unit> $completion);

    /**
     * Marked Nullable, so callers must handle the case where no configuration exists for the given
     * SSID.
     */
    @Nullable
    WifiConfiguration getWifiConfiguration(@NotNull WifiSSID wifiSSID);

    void updateWifiConfiguration(@NotNull WifiConfiguration wifiConfiguration);

    /**
     * Plain, non-suspending conversion from platform ScanResult entries to WifiScanResult values.
     */
    @NotNull
    List<WifiScanResult> transformScanResults(@NotNull List<ScanResult> scanResults);
}
