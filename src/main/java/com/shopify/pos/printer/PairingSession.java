/*
 * Defines pairing sessions for three printer setups as sub-interfaces of a common interface, plus
 * a Type enum that names three printer families. StarWifiPrinter and EpsonWifiPrinter are each
 * built by their own Factory from a CoroutineScope. Each offers calls to scan, to join the
 * printer's access point, to push network settings, and close to end the session.
 * EpsonRTPrinterLAN instead stores credentials and an IP address and then retrieves printer info.
 * Calls that take a Continuation deliver their result through it, in coroutine style.
 */
package com.shopify.pos.printer;

import com.shopify.pos.printer.model.EpsonBLEInfo;

import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.serialization.json.JsonObject;

import org.jetbrains.annotations.NotNull;

public interface PairingSession {

    /**
     * Network setup returns a SetupPrinterResult, and joining an access point returns a Boolean.
     * Scanning is a Flow whose emissions are whole lists of PrinterAccessPoint, not single
     * entries.
     */
    public interface StarWifiPrinter extends PairingSession {
        Object setupPrinterOnNetwork(@NotNull com.shopify.pos.printer.model.StarWifiSetupConfig config, @NotNull Continuation<? super com.shopify.pos.printer.model.SetupPrinterResult> continuation);

        @NotNull
        Flow<List<com.shopify.pos.printer.model.PrinterAccessPoint>> scanForPrinterAccessPoints();

        void close();
        Object connectToPrinterAccessPoint(@NotNull com.shopify.pos.printer.model.PrinterAccessPoint accessPoint, @NotNull Continuation<? super Boolean> continuation);

        public interface Factory {

            @NotNull
            PairingSession.StarWifiPrinter create(@NotNull CoroutineScope scope);
        }
    }

    /**
     * This interface has no Factory and no close. saveAuthentication and saveIPAddress return
     * nothing, and retrievePrinterInfo is the only call here that takes a Continuation.
     */
    public interface EpsonRTPrinterLAN extends PairingSession {
        Object retrievePrinterInfo(@NotNull Continuation<? super com.shopify.pos.printer.model.SetupPrinterResult> continuation);

        void saveAuthentication(@NotNull String username, @NotNull String password);

        void saveIPAddress(@NotNull String ipAddress);
    }

    public interface EpsonWifiPrinter extends PairingSession {

        /**
         * timeoutMs is in milliseconds. Results come back as a Set, so entries that are equal
         * collapse into one.
         */
        Object scanForEpsonBLEInfo(long timeoutMs, @NotNull Continuation<? super Set<EpsonBLEInfo>> continuation);

        void stopScanForEpsonBLEDevices();

        /**
         * Unlike the StarWifiPrinter variant, the settings arrive as a raw JsonObject plus a
         * separate ssid and password with a millisecond timeout, and success is a plain Boolean.
         */
        Object setupPrinterOnNetwork(@NotNull JsonObject printerInfo, @NotNull String ssid, @NotNull String password, long timeoutMs, @NotNull Continuation<? super Boolean> continuation);

        void close();
        Object connectToPrinterAccessPoint(@NotNull String ssid, @NotNull String password, @NotNull Continuation<? super Boolean> continuation);

        public interface Factory {

            @NotNull
            PairingSession.EpsonWifiPrinter create(@NotNull CoroutineScope scope);
        }
    }

    /**
     * Names three printer families. The enum itself holds no reference to the session interfaces
     * above.
     */
    public static enum Type {
        EpsonRt,
        StarMicronics,
        Epson;

        /**
         * Built once from values() and returned as is by getEntries, so every caller gets the same
         * list.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<Type> getEntries() {
            return $ENTRIES;
        }
    }
}
