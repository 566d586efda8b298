/*
 * Holds one public constant: a socket connection timeout of 10000 milliseconds.
 */
package com.shopify.pos.customerview.common.internal.client;

 public final class NetworkClientFactoryKt {
     public static final int SOCKET_CONNECTION_TIMEOUT_IN_MS = 10000;
}
