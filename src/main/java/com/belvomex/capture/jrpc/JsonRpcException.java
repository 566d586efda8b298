/*
 * Unchecked, so it can leave parsing code without throws clauses. The two factories pick the
 * JSON-RPC error, the message is that error's message, and the original failure stays as the
 * cause.
 */
package com.belvomex.capture.jrpc;

/**
 * A message that is not valid JSON, or not a valid JSON-RPC message, carrying the matching
 * JSON-RPC error.
 */
public final class JsonRpcException extends RuntimeException {
    public final RpcError error;

    private JsonRpcException(RpcError error, Throwable cause) {
        super(error.getMessage(), cause);
        this.error = error;
    }

    public static JsonRpcException parseError(Throwable cause) {
        return new JsonRpcException(new RpcError(RpcError.PARSE_ERROR), cause);
    }

    public static JsonRpcException invalidRequest(Throwable cause) {
        return new JsonRpcException(new RpcError(RpcError.INVALID_REQUEST), cause);
    }
}
