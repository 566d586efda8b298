/*
 * Creates the in-process RPC client and passes it the context and listener unchanged.
 */
package com.belvomex.capture.embeddedcapturecore;

import com.belvomex.capture.rpc.RpcClient;

public class RpcClientFactory {
    public static RpcClient CreateRpcClient(Object context, RpcClient.Listener listener) {
        return new EmbeddedRpcClient(context, listener);
    }
}
