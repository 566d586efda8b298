/*
 * Abstracts the Star SDK calls the printer code uses. These are searching ports by Target,
 * toggling auto-connection for an identifier with a timeout, reading a port's StarPrinterStatus,
 * and running a PrintRequest against TargetPrinterData to get a PrintResult. Only searchPrinters
 * declares the checked StarIOPortException.
 */
package com.shopify.pos.printer.internal.star;

import com.shopify.pos.printer.model.PrintRequest;
import com.shopify.pos.printer.model.PrintResult;
import com.starmicronics.stario.StarIOPortException;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/** Simple interface for interacting with the STAR SDK. */
public interface StarSdk {
	public @NotNull List<PortInfo> searchPrinters(@NotNull Target target) throws StarIOPortException;
	public boolean toggleAutoConnection(@NotNull String identifier, int connectionTimeout);
	public @NotNull StarPrinterStatus retrieveStatus(@NotNull PortInfo portInfo);
	public @NotNull PrintResult processPrintRequest(@NotNull PrintRequest printRequest, @NotNull TargetPrinterData printerData);

	/** Port search query prefixes. */
	enum Target {
		/**
		 * Each constant holds a port query string ending in a colon, for example Network gives
		 * "TCP:". getQuery exposes it.
		 */
		All("All:"),
		Bluetooth("BT:"),
		Network("TCP:"),
		Usb("USB:");

		private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
		@NotNull
		private final String query;

		Target(String query) {
			this.query = query;
		}

		@NotNull
		public static EnumEntries<Target> getEntries() {
			return $ENTRIES;
		}

		@NotNull
		public final String getQuery() {
			return query;
		}
	}
}
