/*
 * An empty final class; it declares no members at all.
 */
package com.shopify.pos.customerview.common.internal.client;

  public final class SocketClientKt {
}
