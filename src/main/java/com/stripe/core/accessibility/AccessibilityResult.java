package com.stripe.core.accessibility;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Results reported by accessibility operations. Success is the only value that means the operation
 * worked.
 */
public enum AccessibilityResult {
  Unknown,
  EmptyMessage,
  InternalError,
  InvalidSettingsFormat,
  JawsKioskNotFound,
  LanguageNotInstalled,
  LanguageNotSupported,
  MethodNotSupported,
  NoData,
  ServiceConnectionDenied,
  ServiceNotConnected,
  ServiceUnableToBind,
  SessionNotReady,
  SettingsFileNotFound,
  SpeakTypeNotSupported,
  Success,
  WriteError;

  /**
   * Helper function to map to a {@link kotlin.Result}. Success maps to a successful result
   * wrapping {@link Unit}, otherwise a failure with an
   * {@link AccessibilityException.AccessibilityError}.
   */
  @NotNull
  public final Object toResult_d1pmJ48() {
    // Only Success becomes a successful Result. Every other constant, Unknown included, becomes a
    // failure.
    if (this == Success) {
      return Result.constructor_impl(Unit.INSTANCE);
    }

    // The failure keeps the enum value, so callers can read which result caused it, for example
    // WriteError.
    return Result.constructor_impl(ResultKt.createFailure(new AccessibilityException.AccessibilityError(this)));
  }
}
