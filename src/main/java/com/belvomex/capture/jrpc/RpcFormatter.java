/*
 * Pairs the outgoing and incoming directions, so message formats can be swapped as one unit.
 */
package com.belvomex.capture.jrpc;

/**
 * Turns requests into message text and message text into responses.
 */
public interface RpcFormatter {
    String renderRpcRequest(RpcRequest request);

    RpcResponse parseRpcResponse(String message);
}
