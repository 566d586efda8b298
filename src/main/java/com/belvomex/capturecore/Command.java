/*
 * Contract a queue drives: send issues the command, complete returns true when finished or false
 * to have it resent, and fail reports an error.
 */
package com.belvomex.capturecore;

import com.belvomex.scanapicore.TSktScanObject;

import javax.annotation.Nullable;

public interface Command {
  int TYPE_SET = 2;
  int TYPE_GET = 1;

  interface Callback {
    void onComplete(long errorCode, @Nullable TSktScanObject scanObject);
  }
  boolean complete(TSktScanObject msg);
  boolean doesPropertyOperationMatch(TSktScanObject msg);
  void fail(long errorCode);
  boolean notInFlight();
  long send();
}
