/*
 * An RPC client fixed to the HTTP transport and plain JSON-RPC formatting, created only through
 * its Builder.
 */
package com.belvomex.capture.rpc.http;

import com.belvomex.capture.jrpc.BasicRpcFormatter;
import com.belvomex.capture.rpc.BaseRpcClient;
import com.belvomex.capture.rpc.RpcClient;
import com.belvomex.capture.rpc.RpcTransport;

/**
 * The RPC client that talks to the Capture companion service over HTTP.
 */
public final class HttpRpcClient extends BaseRpcClient {

    /**
     * The constructor is private, so the transport and the formatter cannot be swapped from
     * outside.
     */
    private HttpRpcClient(RpcTransport transport, RpcClient.Listener listener) {
        super(transport, new BasicRpcFormatter(), listener);
    }

    public static class Builder {
        private RpcClient.Listener listener;

        public Builder setListener(RpcClient.Listener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each build creates a new transport; a listener that was never set is passed on as null.
         */
        public HttpRpcClient build() {
            return new HttpRpcClient(new HttpRpcTransport.Builder().build(), listener);
        }
    }
}
