/*
 * Implements ISktScanDevice with methods that keep no state and never read their arguments, so a
 * passed scan object is left unchanged.
 */
package com.belvomex.scanapicore;

import com.belvomex.scanapi.ISktScanDevice;
import com.belvomex.scanapi.ISktScanObject;

import javax.annotation.Nullable;

// Every operation fails with the same error code (-19).
final class NonExistentDevice implements ISktScanDevice {

  /**
   * The name may be null and is ignored.
   */
  @Override public long Open(@Nullable String name) {
    return -19L;
  }

  @Override public long Close() {
    return -19L;
  }

  @Override public long GetProperty(ISktScanObject object) {
    return -19L;
  }

  @Override public long SetProperty(ISktScanObject object) {
    return -19L;
  }
}
