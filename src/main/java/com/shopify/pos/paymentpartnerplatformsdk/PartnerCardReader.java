/*
 * Describes a single partner card reader. connect, disconnect and forgetReader act on it and
 * return nothing. Getters report its serial number, type, name, firmware, battery status and
 * level, charging flag and connection status.
 */
package com.shopify.pos.paymentpartnerplatformsdk;

import com.shopify.pos.paymentpartnerplatformsdk.serialization.ConnectionStatus;

import org.jetbrains.annotations.NotNull;

public interface PartnerCardReader {

    void disconnect();

    void forgetReader();

    void connect();

    @NotNull
    String getSerialNumber();

    boolean isCharging();

    @NotNull
    String getReaderType();

    @NotNull
    BatteryStatus getBatteryStatus();

    int getBatteryLevel();

    @NotNull
    ConnectionStatus getConnectionStatus();

    @NotNull
    String getFirmwareVersion();

    @NotNull
    String getDeviceName();
}
