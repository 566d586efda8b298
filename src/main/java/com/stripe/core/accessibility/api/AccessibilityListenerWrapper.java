/*
 * Receives callbacks when headphone or speaker sessions start or stop, and errors with a message.
 */
package com.stripe.core.accessibility.api;

import org.jetbrains.annotations.NotNull;

public interface AccessibilityListenerWrapper {
  void onHeadphoneSessionStarted();
  void onHeadphoneSessionStopped();
  void onSpeakerSessionStarted();
  void onSpeakerSessionStopped();
  void onError(@NotNull Error error, @NotNull String message);
}
