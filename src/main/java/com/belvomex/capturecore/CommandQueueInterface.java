/*
 * Lets callers pass a property result to the queue's head command.
 */
package com.belvomex.capturecore;

import com.belvomex.scanapicore.TSktScanObject;

public interface CommandQueueInterface {
  void receivePropertyResponse(TSktScanObject msg);
}
