package com.stripe.core.accessibility;

import com.stripe.core.accessibility.api.AccessibilityListenerWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * Defines functions for registering and unregistering {@link AccessibilityListenerWrapper} callbacks.
 */
public interface AccessibilityListenerRegistry {
  /**
   * Each listener is registered separately and can be taken out again later.
   */
  void registerListener(@NotNull AccessibilityListenerWrapper listener);
  void unregisterListener(@NotNull AccessibilityListenerWrapper listener);
}
