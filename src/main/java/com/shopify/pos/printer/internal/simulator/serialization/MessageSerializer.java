/*
 * Turns simulator Message objects into strings and back with caller-supplied kotlinx.serialization
 * strategies, and the type parameter binds each strategy to a Message subtype.
 */
package com.shopify.pos.printer.internal.simulator.serialization;

import com.shopify.pos.printer.internal.simulator.network.Message;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;

import org.jetbrains.annotations.NotNull;

public interface MessageSerializer {

  @NotNull
  <T extends Message> T deserializeMessage(@NotNull String message, @NotNull DeserializationStrategy<T> deserializer);

  /**
   * The strategy may target T or any supertype of T, so one strategy can serve several subtypes.
   */
  @NotNull
  <T extends Message> String serializeMessage(@NotNull T t, @NotNull SerializationStrategy<? super T> serializer);
}
