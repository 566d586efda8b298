/*
 * Callback telling whether a device GUID is in scope for an app and capture handle.
 */
package com.belvomex.capturecore;

public interface ProxyScopeChecker {
    boolean isInScope(String clientAppId, String deviceGuid, int captureHandle);
}
