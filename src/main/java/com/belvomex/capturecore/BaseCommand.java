/*
 * Implements a property get or set with retry: send issues it through the scan API and marks it in
 * flight. complete reads the result code to report success, allow a resend, or give up through
 * fail. A queue keeps the command while complete returns false and resends it once notInFlight is
 * true again.
 */
package com.belvomex.capturecore;

import android.util.Log;

import com.belvomex.scanapi.ISktScanDevice;
import com.belvomex.scanapi.ISktScanObject;
import com.belvomex.scanapi.SktScanErrors;
import com.belvomex.scanapicore.TSktScanObject;
import com.belvomex.utils.StringUtils;

public abstract class BaseCommand implements Command {
  private static final String TAG = "BaseCommand";
  public static final int MAX_RETRIES = 3;

  protected final ISktScanObject scanObject;

  protected final int type;
  protected boolean inFlight;

  protected int attempts;

  public BaseCommand(int type, ISktScanObject scanObject) {
    this.scanObject = scanObject;
    this.type = type;
    inFlight = false;
  }

  @Override
  public boolean complete(TSktScanObject sktScanObject) {
    Log.d(TAG, "complete() called with: sktScanObject = [" + sktScanObject + "]");
    final long result = sktScanObject.getMessage().getResult();
    if(SktScanErrors.SKTSUCCESS(result)) {
      final Callback callback = getCallback();
      if(callback != null) {
        callback.onComplete(result, sktScanObject);
      } else {
        Log.v(TAG, "Callback was null");
      }
      return true;
    }
    // attempts counts sends, so with MAX_RETRIES 3 a command that keeps getting -42 is sent three
    // times: after sends one and two, 1 < 3 and 2 < 3 allow a resend, and after the third, 3 < 3
    // makes it fail.
    if(result == -42 && attempts < MAX_RETRIES) {
      Log.w(TAG, StringUtils.format("Command timed out (%d) on attempt %d of %d.", result, attempts,
          MAX_RETRIES));
      inFlight = false; // to allow it to be resent.
      return false;
    }
    Log.e(TAG, StringUtils.format("Giving up on command after %d failed attempts", MAX_RETRIES));
    fail(result);
    return true;
  }

  @Override
  public boolean doesPropertyOperationMatch(TSktScanObject sktScanObject) {
    // a get expects a get property result (5), a set expects a set property result (4)
    if (type == TYPE_GET && sktScanObject.Msg.MsgID != 5) {
      Log.d(TAG, "the get property sent does not matchi a get complete");
      return false;
    }

    if (type == TYPE_SET && sktScanObject.Msg.MsgID != 4) {
      return false;
    }

    // Matches only on property id; a type other than TYPE_GET or TYPE_SET skips the message check.
    return scanObject.getProperty().getID() == sktScanObject.Property.ID;
  }

  @Override
  public void fail(long errorCode) {
    final Callback callback = getCallback();
    if(callback != null) {
      callback.onComplete(errorCode, null);
    }
  }

  protected abstract Callback getCallback();

  protected abstract ISktScanDevice getScanApi();

  @Override
  public boolean notInFlight() {
    return !inFlight;
  }

  @Override
  public long send() {
    final ISktScanDevice scanApi = getScanApi();
    // Returns before counting an attempt or setting inFlight, so a missing API does not use up a
    // retry.
    if (scanApi == null) {
      Log.d(TAG, "send : ESKT_INVALIDHANDLE");
      return -11; // ESKT_INVALIDHANDLE
    }
    attempts += 1;
    inFlight = true;
    return
        type == TYPE_GET ? scanApi.GetProperty(scanObject) : scanApi.SetProperty(scanObject);
  }
}
