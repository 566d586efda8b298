/*
 * Drives barcode capture for one device handle. Construction starts single or continuous decoding.
 * Each decoded result, or a cancellation, is forwarded to the CaptureExtension singleton under
 * that handle, after an optional DataDecodedListener has been told a result arrived.
 */
package com.belvomex.capture.socketcam.client;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.belvomex.capture.socketcam.zxing.scanner.BarcodeResult;
import com.belvomex.capture.socketcam.zxing.scanner.CaptureManager;
import com.belvomex.capture.socketcam.zxing.scanner.DecoratedBarcodeView;

public class SocketCamManager extends CaptureManager {
  public static final String TAG = "SocketCamManager";

  private DataDecodedListener dataDecodedListener;
  private int mDeviceHandle;

  public SocketCamManager( Activity activity, Bundle savedInstanceState, DecoratedBarcodeView barcodeView, int deviceHandle) {
    this(activity, savedInstanceState, barcodeView, deviceHandle, false);
  }

  /**
   * Reads settings from the activity's intent and saved state before decoding starts, so they
   * apply to the first scan; the four-argument constructor uses single-scan mode.
   */
  public SocketCamManager( final Activity activity, Bundle savedInstanceState, DecoratedBarcodeView barcodeView,
      int deviceHandle, boolean isContinuousMode) {
    super( activity, barcodeView );
    mDeviceHandle = deviceHandle;
    mIsContinuousMode = isContinuousMode;

    initializeFromIntent(activity.getIntent(), savedInstanceState);
    setShowMissingCameraPermissionDialog(true);
    if(mIsContinuousMode) {
      decodeContinuous();
    } else {
      decode();
    }
  }

  public void onDataScanCanceled() {
    Log.d(TAG, "onDataScanCanceled");
    CaptureExtension.getInstance().onDataScanCanceled(mDeviceHandle);
  }

  @Override
  protected void returnResult(BarcodeResult rawResult) {
    super.returnResult(rawResult);
    if (dataDecodedListener != null) {
      dataDecodedListener.onDataDecoded();
    }
    // A null result still notifies the listener but sends nothing; otherwise the text is sent as
    // bytes in the platform default charset, with the format mapped to a data source id.
    if (rawResult != null) {
      byte[] bytes = rawResult.getText().getBytes();
      int dataSourceId = Convert.toDataSourceId(rawResult.getBarcodeFormat().toString());
      CaptureExtension.getInstance().onDataScanned(mDeviceHandle, bytes, dataSourceId);
    }
  }

  public void setDataDecodedListener(DataDecodedListener listener){
    dataDecodedListener = listener;
  }

  public interface DataDecodedListener {
    public void onDataDecoded();
  }
}
