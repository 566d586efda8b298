package com.shopify.pos.printer.internal.star;

import com.shopify.pos.printer.model.PrintRequest;
import com.shopify.pos.printer.model.PrintResult;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspending client over the Star SDK; each method takes a Continuation and may return before the
 * result is ready.
 */
public interface StarClient {

	/** Searches for printers based on the provided target. */
	@Nullable Object searchPrinters(@NotNull StarSdk.Target target, @NotNull Continuation<? super List<? extends PortInfo>> continuation);

	/**
	 * connectionTimeout is an int; the resulting Boolean is passed to the continuation.
	 */
	@Nullable Object toggleAutoConnection(@NotNull String identifier, int connectionTimeout, @NotNull Continuation<? super Boolean> continuation);

	@Nullable Object retrievePrinterStatus(@NotNull PortInfo portInfo, @NotNull Continuation<? super StarPrinterStatus> continuation);

	@Nullable Object print(@NotNull PrintRequest printRequest, @NotNull TargetPrinterData printerData, @NotNull Continuation<? super PrintResult> continuation);

	/**
	 * disconnect and destroy take the manager so the caller decides which connection to close.
	 */
	@Nullable Object disconnect(@NotNull StarIoExtManagerWrapper manager, @NotNull Continuation<? super Unit> continuation);

	public @Nullable Object destroy(
      @NotNull StarIoExtManagerWrapper manager, @NotNull Continuation<? super Unit> continuation);
}
