/*
 * Contract for checking an app key against app and developer IDs.
 */
package com.belvomex.capturecore.appkey;

public interface AppKeyVerifier {
    boolean isValid(boolean host,
                    String appKey,
                    String appId,
                    String developerId);
}
