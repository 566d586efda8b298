package com.belvomex.capture.client;

import com.belvomex.capture.AppKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Configuration to use for CaptureClient it has support for the following:
 * - Setting the AppKey
 * - Enable logging
 * - Setting the context
 * <pre>
 * {@code
 *     Configuration config = new Configuration().appKey(appKey);
 *     Configuration config = new Configuration().enableLogging(Level.FINE);
 *     Configuration config = new Configuration().enableLogging(Level.ALL);
 * }
 * </pre>
 *
 * @see AppKey
 */
public final class Configuration {

    // No log levels configured by default
    private Map<String, Level> logLevels = Collections.emptyMap();
    /**
     * Null here makes newDefaultRpcClient skip embedded Capture.
     */
    private Object context = null;
    private AppKey appKey = AppKey.EMPTY;

    public Configuration appKey(AppKey key) {
        this.appKey = key;
        return this;
    }

    /**
     * @param level the minimum log level
     * @return builder for later concatenation
     */
    public Configuration enableLogging(Level level) {
        // Each call replaces all earlier levels with a single level for com.belvomex.
        logLevels = new HashMap<>();
        logLevels.put("com.belvomex", level);

        return this;
    }

    public AppKey getAppKey() {
        return appKey;
    }

    Final makeFinal() {
        return new Final(this);
    }

    public Configuration setContext(Object context) {
        this.context = context;
        return this;
    }

    /**
     * Snapshot taken by CaptureClient, so later changes to the builder do not affect an existing
     * client.
     */
    static final class Final {
        final AppKey appKey;
        final Map<String, Level> logLevels;
        final Object context;

        Final(Configuration builder) {
            this.appKey = builder.appKey;
            // The map is shared by reference, not copied.
            this.logLevels = builder.logLevels;
            this.context = builder.context;
        }
    }
}
