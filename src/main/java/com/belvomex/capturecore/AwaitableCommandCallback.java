/*
 * Turns the asynchronous Command.Callback into a blocking wait: onComplete stores the error code
 * and scan object and opens a one-shot latch, and await blocks until then or for at most 30
 * seconds, returning false on timeout.
 */
package com.belvomex.capturecore;

import com.belvomex.scanapi.SktScanErrors;
import com.belvomex.scanapicore.TSktScanObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class AwaitableCommandCallback implements Command.Callback {
  private long errorCode;
  private TSktScanObject scanObject;
  private final CountDownLatch latch = new CountDownLatch(1);

  public boolean await() throws InterruptedException {
    return latch.await(30, TimeUnit.SECONDS);
  }

  public long getError() {
    return errorCode;
  }

  public TSktScanObject getResult() {
    return scanObject;
  }

  public boolean hasError() {
    return !SktScanErrors.SKTSUCCESS(errorCode);
  }

  @Override
  public void onComplete(long errorCode, @Nullable TSktScanObject scanObject) {
    this.errorCode = errorCode;
    this.scanObject = scanObject;
    // Counting down after both writes makes them visible to a thread returning from await.
    latch.countDown();
  }
}
