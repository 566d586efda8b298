/*
 * Common interface for proxies that expose their underlying scan device API object.
 */
package com.belvomex.capturecore;

import com.belvomex.scanapi.ISktScanDevice;

public interface ScanApiProxy {
    ISktScanDevice getScanApi();
}
