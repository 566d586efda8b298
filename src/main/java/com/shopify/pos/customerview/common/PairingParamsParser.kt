/*
 * Turns a semicolon-separated connection string into PairingParams and reports the first problem
 * found as a Failure message. isValid reuses parse and keeps only pass or fail, so both apply the
 * same rules.
 */
package com.shopify.pos.customerview.common

import com.shopify.pos.customerview.common.client.DeviceType
import com.shopify.pos.customerview.common.client.PairingParams

public class PairingParamsParser {
    public fun isValid(connectionString: String): ValidationResult {
        return when (val result = parse(connectionString)) {
            is ParsingResult.Success -> ValidationResult.Valid
            is ParsingResult.Failure -> ValidationResult.Invalid(result.errorMessage)
        }
    }

    public fun parse(connectionString: String): ParsingResult {
        // Input that is only whitespace also fails here, before any splitting.
        if (connectionString.isBlank()) return ParsingResult.Failure("Blank connection string provided")

        val scanResult = connectionString.split(";")
        // The expected order is host;certificatePort;messagingPort;fingerprint;schemaVersion, with
        // an optional device type after them. Fields after the sixth are ignored.
        if (scanResult.size < 5) {
            return ParsingResult.Failure("Scan result has size ${scanResult.size} but was expecting size 5 or more")
        }
        // Any toInt failure, such as "80a" or " 80", gives null and returns a Failure.
        val certificatePort = runCatching { scanResult[1].toInt() }.getOrNull()
            ?: return ParsingResult.Failure("The certificate port provided is not valid")
        val messagingPort = runCatching { scanResult[2].toInt() }.getOrNull()
            ?: return ParsingResult.Failure("The messaging port provided is not valid")
        val schemaVersion = runCatching { scanResult[4].toInt() }.getOrNull()
            ?: return ParsingResult.Failure("The schema version provided is not valid")
        // With exactly five fields, index 5 throws inside runCatching, so the value is null and
        // DeviceType.from falls back to THIRD_PARTY.
        val deviceTypeValue = runCatching { scanResult[5].toInt() }.getOrNull()
        val pairingParams = PairingParams(
            host = scanResult[0],
            certificatePort = certificatePort,
            messagingPort = messagingPort,
            fingerprint = scanResult[3],
            schemaVersion = schemaVersion,
            deviceType = DeviceType.from(deviceTypeValue),
        )

        return ParsingResult.Success(pairingParams)
    }
}
