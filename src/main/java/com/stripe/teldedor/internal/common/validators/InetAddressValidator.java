package com.stripe.teldedor.internal.common.validators;

import java.net.InetAddress;

import org.jetbrains.annotations.NotNull;

/**
 * Decides whether a given non-null InetAddress is acceptable, returning true when it is valid.
 */
public interface InetAddressValidator {
    boolean isValid(@NotNull InetAddress inetAddress);
}
