/*
 * Wraps a Star extension manager. initialize, lock, unlock, connect and the Bluetooth online and
 * offline notifications take a Continuation and return a nullable Object, which is the Kotlin
 * suspend-function form. initialize gets a timeout and the StarConnectionStatusListener that is
 * handed status events. getPaperStatus reduces paper state to the nested four-value enum, and
 * disconnect and destroy are plain synchronous methods.
 */
package com.shopify.pos.printer.internal.star;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Generic interface for interacting with the StarIoExtManager SDK. */
public interface StarIoExtManagerWrapper {

	public @Nullable Object initialize(int timeout, @NotNull StarConnectionStatusListener connectionListener, @NotNull Continuation<? super Unit> continuation);
	/**
	 * Nullable, so callers must handle a null status as well as Unknown.
	 */
	public @Nullable PrinterPaperStatus getPaperStatus();
	public @Nullable StarPort getPort();
	public @Nullable Object lock(@NotNull Continuation<? super Unit> continuation);
	public @Nullable Object unlock(@NotNull Continuation<? super Unit> continuation);
	public @Nullable Object connect(@NotNull Continuation<? super Unit> continuation);
	public @Nullable Object notifyBtOnline(@NotNull Continuation<? super Unit> continuation);
	public @Nullable Object notifyBtOffline(@NotNull Continuation<? super Unit> continuation);
	public void disconnect();
	public void destroy();

	/* Simplified printer paper status. */
	enum PrinterPaperStatus {
		Unknown,
		Ready,
		NearEmpty,
		Empty;

		private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

		@NotNull
		public static EnumEntries<PrinterPaperStatus> getEntries() {
			return $ENTRIES;
		}
	}
}
