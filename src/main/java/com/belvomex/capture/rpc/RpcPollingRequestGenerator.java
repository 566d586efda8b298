/*
 * Returns the polling request as ready message text, not as a request object.
 */
package com.belvomex.capture.rpc;

/**
 * Supplies the request that the transport's polling loop sends to wait for the next event.
 */
public interface RpcPollingRequestGenerator {
    String getPollingRequest();
}
