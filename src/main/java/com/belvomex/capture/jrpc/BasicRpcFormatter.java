/*
 * Applies no extra framing: a request renders as its own JSON text, and each incoming message is
 * parsed as exactly one response.
 */
package com.belvomex.capture.jrpc;

/**
 * Plain JSON-RPC text, one message per request or response.
 */
public final class BasicRpcFormatter implements RpcFormatter {

    @Override
    public String renderRpcRequest(RpcRequest request) {
        return request.toJsonString();
    }

    @Override
    public RpcResponse parseRpcResponse(String message) {
        return RpcResponse.createFromJsonString(message);
    }
}
