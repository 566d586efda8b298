package com.shopify.pos.printer.reactnative;

import com.facebook.react.bridge.Promise;

import org.jetbrains.annotations.NotNull;

public interface EpsonRtPrinterSetupDelegate {

    /**
     * Saves the authentication for future API calls to the RT printer
     *
     * @param username the printer username
     * @param password the printer password
     */
    void saveRtPrinterAuthentication(@NotNull String username, @NotNull String password, @NotNull Promise promise);

    /**
     * Saves the RT printer IP address to preferences for future API calls to the printer
     *
     * @param address the IP address of the printer
     */
    void saveRtPrinterIpAddress(@NotNull String address, @NotNull Promise promise);
}
