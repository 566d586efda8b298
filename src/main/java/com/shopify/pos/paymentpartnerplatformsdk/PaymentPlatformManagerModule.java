/*
 * Declares the reader calls that a React Native bridge module exposes. Each call returns void and
 * reports its outcome through the Promise passed last. The token calls take a string, and connect,
 * disconnect and forgetReader pick a reader by serial number.
 */
package com.shopify.pos.paymentpartnerplatformsdk;

import com.facebook.react.bridge.Promise;

import org.jetbrains.annotations.NotNull;

public interface PaymentPlatformManagerModule {

    void initialize(@NotNull String accessToken, @NotNull Promise promise);

    void getCardReader(@NotNull Promise promise);

    void updateAccessToken(@NotNull String accessToken, @NotNull Promise promise);

    void getCardReaders(@NotNull Promise promise);

    void connect(@NotNull String serialNumber, @NotNull Promise promise);

    void disconnect(@NotNull String serialNumber, @NotNull Promise promise);

    void forgetReader(@NotNull String serialNumber, @NotNull Promise promise);
}
