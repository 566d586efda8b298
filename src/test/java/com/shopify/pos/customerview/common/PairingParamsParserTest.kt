/*
 * Feeds PairingParamsParser semicolon-separated strings with five required fields and an optional
 * sixth, checking both the parsed PairingParams and the first error reported.
 */
package com.shopify.pos.customerview.common

import com.shopify.pos.customerview.common.client.DeviceType
import com.shopify.pos.customerview.common.client.PairingParams
import org.junit.Assert.assertEquals
import org.junit.Test

class PairingParamsParserTest {
    private val parser = PairingParamsParser()

    @Test
    fun theOptionalSixthFieldNamesTheDeviceTypeAndDefaultsToThirdParty() {
        assertEquals(
            ParsingResult.Success(PairingParams("10.0.0.2", 27000, 27001, "ab12", 5, DeviceType.THIRD_PARTY)),
            parser.parse("10.0.0.2;27000;27001;ab12;5"),
        )
        // A sixth field of "1" gives ETNA, and leaving it out gives THIRD_PARTY.
        assertEquals(DeviceType.ETNA, (parser.parse("10.0.0.2;27000;27001;ab12;5;1") as ParsingResult.Success).pairingParams.deviceType)
    }

    @Test
    fun blankShortAndNonNumericAddressesAreRejectedWithTheFirstProblem() {
        assertEquals(ParsingResult.Failure("Blank connection string provided"), parser.parse(" "))
        // A four-field string fails the size check before any field is parsed.
        assertEquals(ParsingResult.Failure("Scan result has size 4 but was expecting size 5 or more"), parser.parse("h;1;2;f"))
        // The fifth field "y" is bad too, but only the earlier messaging-port problem is reported.
        assertEquals(ParsingResult.Failure("The messaging port provided is not valid"), parser.parse("h;1;x;f;y"))
        // isValid reports the problem as ValidationResult.Invalid with the same kind of message
        // that parse gives.
        assertEquals(ValidationResult.Invalid("The schema version provided is not valid"), parser.isValid("h;1;2;f;y"))
    }
}
