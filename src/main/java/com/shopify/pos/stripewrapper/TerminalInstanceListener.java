package com.shopify.pos.stripewrapper;

/**
 * Tells the caller that a network operation could not run yet.
 */
public interface TerminalInstanceListener {

    /**
     * Called when the terminal instance is not ready to perform a network operation. For example, if the terminals
     * connection token callback is not set yet.
     */
    void onTerminalInstanceNotReady();
}
