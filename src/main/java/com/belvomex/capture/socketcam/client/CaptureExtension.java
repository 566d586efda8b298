/*
 * Connects the Capture side to the SocketCam scan activity. One process-wide instance, created by
 * Builder, owns a ReverseClient for the current client handle. It answers the ReverseClient's
 * callbacks for battery level, symbology (data source) states and launching the scan activity, and
 * passes connection and error events to the app's Listener. Symbology states are cached per device
 * name and persisted through DataSourceSharedPreference. A statically registered
 * ConnectionStateReceiver drives the lifecycle from broadcasts: status 0 drops the reverse client,
 * and status 3 restarts it with the broadcast client handle if start was called.
 */
package com.belvomex.capture.socketcam.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.belvomex.capture.AppKey;
import com.belvomex.capture.CaptureError;
import com.belvomex.capture.client.Configuration;
import com.belvomex.capture.client.ConnectionState;
import com.belvomex.capture.socketcam.utilities.DataSourceSharedPreference;
import com.belvomex.capture.socketcam.view.SocketCamCaptureActivity;
import com.belvomex.capture.troy.ExtensionScope;
import com.belvomex.capture.troy.SocketCamDevice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaptureExtension implements ReverseClientListener {
  public static final String TAG = CaptureExtension.class.getSimpleName();
  private static final String KEY_APPKEY = "com.belvomex.capture.APP_KEY";
  private static final String KEY_DEV_ID = "com.belvomex.capture.DEVELOPER_ID";
  // SocketCam Battery level : 100% fully charged
  public static long MAX_BATTERY_LEVEL = 100;
  // BatteryLevel value comprises max level and real level
  public static int SHIFT_MAX_BATTERY_LEVEL = 16;
  /**
   * getBatteryLevel shifts the maximum by 16 bits and the current percent by 8; these fields are
   * public and non-final, so changing them changes the encoding returned.
   */
  public static int SHIFT_REAL_BATTERY_LEVEL = 8;
  /**
   * Set only by Builder.build; ConnectionStateReceiver reaches the extension through it.
   */
  private static CaptureExtension mInstance = null;
  /**
   * Static, so the broadcast receiver is registered once per process however many instances are
   * built.
   */
  private static ConnectionStateReceiver sConnectionStateReceiver = null;
  private ReverseClient mReverseClient;
  private Configuration mConfiguration = null;
  /**
   * Connection handle with Capture
   */
  private int mClientHandle = 0;
  /**
   * Listener for broadcasting upcall
   */
  private CaptureExtension.Listener mListener;

  private boolean isStarted = false;
  private ExtensionScope mExtensionScope;
  /**
   * Caches symbology states per device name, keyed by the data source id written as a decimal
   * string, with the stored status integer as the value.
   */
  Map<String, HashMap<String, Integer>> deviceDataSourceMap = new HashMap<String, HashMap<String, Integer>>();
  /**
   * Held weakly so the extension doesn't keep an Activity alive; every method that calls get()
   * uses the result without a null check.
   */
  private WeakReference<Context> mContextWeakRef;

  private CaptureExtension(WeakReference<Context> context,
                           Configuration configuration,
                           int clientHandle,
                           ExtensionScope extensionScope,
                           Listener listener) {
    this.mContextWeakRef = context;
    this.mConfiguration = configuration;
    this.mClientHandle = clientHandle;
    this.mExtensionScope = extensionScope;
    this.mListener = listener;

    if (sConnectionStateReceiver == null) {
      IntentFilter connectionStateFilter = new IntentFilter();
      connectionStateFilter.addAction("com.belvomex.capture.android.INTENT_CAPTURE_CONNECTION_STATE");
      sConnectionStateReceiver = new ConnectionStateReceiver();
      // Registered on the application context, so it outlives the Activity passed in; this
      // constructor is the only place it is registered.
      context.get().getApplicationContext().registerReceiver(sConnectionStateReceiver, connectionStateFilter);
    }
  }

  /**
   * Disconnect the reverse client
   */
  private void disconnectReverseClient() {
    Log.d(TAG, "SocketCam: stop");
    if (mReverseClient == null) {
      return;
    }
    mReverseClient.disconnect();
    mReverseClient = null;
  }

  private HashMap<String, Integer> getDataSourceStates(String deviceName) {
    // Loads a device's states from preferences only on a cache miss, defaulting to an empty map.
    // It always returns the cached instance, so callers that modify the result modify the cache.
    if(deviceDataSourceMap.get(deviceName) != null) {
      return deviceDataSourceMap.get(deviceName);
    }
    DataSourceSharedPreference pref = new DataSourceSharedPreference(mContextWeakRef.get());
    HashMap<String, Integer> map = pref.get(deviceName, new HashMap<String, Integer>());
    deviceDataSourceMap.put(deviceName, map);
    return deviceDataSourceMap.get(deviceName);
  }

  private String getDeviceName(int deviceHandle) {
    // An unknown handle throws an Error, which propagates out of getDataSourceStatus,
    // getSupportedBarcodeFormats and setDataSourceStatus; the lookup also needs mReverseClient to
    // be set.
    SocketCamDevice device = mReverseClient.getSocketCamDevice(deviceHandle);
    if(device == null) {
      throw new Error("Not registered device handle");
    }
    return device.getDeviceName();
  }

  /**
   * Get the singleton instance CaptureExtension
   *
   * @return the singleton CaptureExtension instance
   */
  public static CaptureExtension getInstance() {
    if (mInstance == null) {
      Log.e(TAG, "CaptureExtension instance is null");
    }
    return mInstance;
  }

  /**
   * Restart reverse client with the new client handle if the current instance is started.
   */
  private void restart(int newClientHandle) {
    // Acts only between start and stop. With a changed handle, start builds a new reverse client;
    // with the same handle it keeps the existing one.
    if (isStarted) {
      mClientHandle = newClientHandle;
      start();
    }
  }

  private void updateDataSourceStatus(int dataSourceId, int status, String deviceName){
    // Writes into the cached map, then persists the device's whole map, so the cache and
    // preferences hold the same states.
    HashMap<String, Integer> dataSourceStates = getDataSourceStates(deviceName);
    dataSourceStates.put(String.valueOf(dataSourceId), status);
    DataSourceSharedPreference preferneces = new DataSourceSharedPreference(mContextWeakRef.get());
    preferneces.set(deviceName, dataSourceStates);
  }

  /**
   * Reports the SocketCam battery level as x% of 100% fully charged.
   * @return batteryLevel
   *          MaxBatteryLevel [16-31 bits]/ real battery value [8-15 bits]
   */
  @Override
  public long getBatteryLevel() {
    // Passing a null receiver only returns the current sticky battery intent and registers
    // nothing.
    Intent batteryIntent = mContextWeakRef.get().registerReceiver(null,
            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    // Example: level 45 with scale 50 gives 90, and the result is (100 << 16) | (90 << 8) =
    // 6553600 + 23040 = 6576640, that is 0x645A00.
    int batteryScale = (int) (level * 100.0 / (float) scale);

    //Set Battery level on Capture - Max Scale is 100% and battery Scale will update to Capture
    return (MAX_BATTERY_LEVEL << SHIFT_MAX_BATTERY_LEVEL) | (batteryScale << SHIFT_REAL_BATTERY_LEVEL);
  }

  @Override
  public int getDataSourceStatus(int dataSourceId, int deviceHandle) {

    // Ids with no BarcodeFormat mapping return 2 without any device lookup. Mapped ids return the
    // stored state, or 1 when none was saved, which is the value getSupportedBarcodeFormats treats
    // as keeping a format.
    BarcodeFormat barcodeFormat = Convert.toBarcodeFormat(dataSourceId);
    if(barcodeFormat == null){
      return 2;
    } else {
      HashMap<String, Integer> dataSourceStates = getDataSourceStates(getDeviceName(deviceHandle));
      if(dataSourceStates.containsKey(String.valueOf(dataSourceId))) {
        return dataSourceStates.get(String.valueOf(dataSourceId));
      }
      else {
        return 1;
      }
    }
  }

  public List<BarcodeFormat> getSupportedBarcodeFormats(int deviceHandle){
    List<BarcodeFormat> formatList = new ArrayList<>();
    BarcodeFormat[] formats = BarcodeFormat.values();
    HashMap<String, Integer> dataSourceStates = getDataSourceStates(getDeviceName(deviceHandle));
    for(BarcodeFormat format : formats) {
      int dataSourceId = Convert.toDataSourceId(format.name());
      // A format is left out only when a state is stored for its id and that state isn't 1. RSS_14
      // and RSS_EXPANDED share one id, so they are kept or dropped together, and UPC_EAN_EXTENSION
      // is looked up under the not-specified id.
      if((dataSourceStates.containsKey(String.valueOf(dataSourceId)) &&
              dataSourceStates.get(String.valueOf(dataSourceId)) != 1)){
        continue;
      }
      formatList.add(format);
    }
    return formatList;
  }

  @Override
  public void onConnectionStateChange(ConnectionState state) {
    if (mListener == null) {
      return;
    }
    mListener.onExtensionStateChanged(state);
  }

  protected void onDataScanCanceled(int requestId) {
    Log.d(TAG, "SocketCam: onDataScanCanceled");
    // Like onDataScanned, this needs a connected reverse client: start must have been called with
    // no disconnect since.
    mReverseClient.sendDataCanceled(requestId);
  }

  /**
   * Forwards the scanned data to the reverse client.
   */
  protected void onDataScanned(int requestID, byte[] barcodeText, int barcodeTextLength) {
    Log.d(TAG, "SocketCam: onDataScanned");
    mReverseClient.sendData(requestID, barcodeText, barcodeTextLength);
  }

  @Override
  public void onError(CaptureError error) {
    if (mListener == null) {
      return;
    }
    mListener.onError(error);
  }

  @Override
  public boolean setDataSourceStatus(int dataSourceId, int dataSourceState, int deviceHandle) {
    // Unmapped ids are refused with false and nothing is stored. For mapped ids the state is saved
    // under the device's name, not its handle.
    BarcodeFormat barcodeFormat = Convert.toBarcodeFormat(dataSourceId);
    if(barcodeFormat == null){
      return false;
    } else {
      updateDataSourceStatus(dataSourceId, dataSourceState, getDeviceName(deviceHandle));
      return true;
    }
  }

  /**
   * Start CaptureExtension by connecting a reverse client for the current client handle
   */
  public void start() {
    // isStarted is set before the early return, so a later status-3 broadcast restarts even when
    // the existing client was reused.
    isStarted = true;
    Log.d(TAG, "SocketCam: start : creating reverse client : client handle = " + mClientHandle);
    // With the same handle the current client is kept. A different handle replaces mReverseClient
    // with a new client that gets this extension as its listener and then connects.
    if (mReverseClient != null && mReverseClient.getClientHandle() == mClientHandle) {
      Log.d(TAG, "SocketCam: start : use existing mReverseClient");
      return;
    }
    mReverseClient = new ReverseClient(mContextWeakRef, mConfiguration, mClientHandle, mExtensionScope);
    mReverseClient.setListener(this);
    mReverseClient.connect();
  }

  /**
   * Stop CaptureExtension
   */
  public void stop() {
    // isStarted is cleared first, so a later status-3 broadcast doesn't reconnect.
    isStarted = false;
    disconnectReverseClient();
  }

  /**
   * Launch the barcode decoder during Capture scanning
   */
  @Override
  public void triggerViewFinder(int requestID, boolean decodeContinuousStatus) {
    Log.d(TAG, "SocketCam: triggerViewFinder");
    Context context = mContextWeakRef.get();
    Intent intent = new Intent(context, SocketCamCaptureActivity.class);
    // Inject deviceHandle
    intent.putExtra("EXTRA_DEVICE_HANDLE", requestID);
    intent.putExtra("CAM_CUSTOMIZE_DP_SIZE", 120);
    intent.putExtra("DECODE_CONTINUOUS_MODE", decodeContinuousStatus);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  public interface Listener {
    /**
     * Upcall whenever connection state change
     *
     * @param state The updated state after connection state change
     */
    void onExtensionStateChanged(ConnectionState state);

    /**
     * Upcall whenever error occurs
     *
     * @param error The occurred error
     */
    void onError(CaptureError error);
  }

  public static class ConnectionStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // Missing extras default to 0, and any status other than 0 or 3 is ignored. Both cases act
      // on the singleton, so a build must already have happened.
      int status = intent.getIntExtra("EXTRA_STATUS", 0);
      int clientHandle = intent.getIntExtra("EXTRA_CLIENT_HANDLE", 0);
      Log.d(TAG, "ConnectionStateReceiver onReceive : status = " + status);

      switch (status) {
        case 0: {
          CaptureExtension.getInstance().disconnectReverseClient();
          break;
        }
        case 3: {
          CaptureExtension.getInstance().restart(clientHandle);
          break;
        }
      }
    }
  }

  public static class Builder {
    private WeakReference<Context> mContextWeakRef;
    private int mClientHandle;
    private Listener mListener;
    private AppKey mAppKey;
    private ExtensionScope mExtensionScope;

    public CaptureExtension build() {
      if (mContextWeakRef == null) {
        throw new RuntimeException(
                "Context is required while building CaptureExtension");
      }
      if (mClientHandle == 0) {
        throw new RuntimeException(
                "Invalid client handle. Client handle is available as a result of opening Capture");
      }

      // A build with the same handle as the current instance only swaps in the new context. The
      // listener, scope and app key set on this Builder are ignored.
      if (mInstance != null && mInstance.mClientHandle == mClientHandle) {
        Log.w(TAG, "Returning the existing instance of CaptureExtension");
        mInstance.mContextWeakRef = mContextWeakRef;
        return mInstance;
      }

      Configuration configuration = new Configuration();
      Context applicationContext = mContextWeakRef.get().getApplicationContext();

      // Without an explicit AppKey, one is assembled from the manifest meta-data keys KEY_APPKEY
      // and KEY_DEV_ID, each defaulting to an empty string, plus an app id of "android:" followed
      // by the package name. A failed package lookup becomes a RuntimeException.
      if (mAppKey == null) {
        String packageName = applicationContext.getPackageName();
        String developerId, appKeyValue;
        Bundle metaData;
        try {
          ApplicationInfo ai = applicationContext.getPackageManager()
                  .getApplicationInfo(packageName,
                          PackageManager.GET_META_DATA);
          metaData = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
          throw new RuntimeException(e);
        }
        appKeyValue = metaData.getString(KEY_APPKEY, "");
        developerId = metaData.getString(KEY_DEV_ID, "");
        String appId = String.format("android:%s", packageName);
        if (appId == null || developerId == null || appKeyValue == null) {
          throw new RuntimeException(
                  "Appkey parameters are missing from meta data while building CaptureExtension");
        }
        mAppKey = new AppKey(appKeyValue, appId, developerId);
      }
      configuration
              .appKey(mAppKey);
      configuration.setContext(applicationContext);
      // A different handle creates a new instance that replaces the singleton; the receiver is not
      // registered again.
      mInstance = new CaptureExtension(mContextWeakRef, configuration, mClientHandle, mExtensionScope, mListener);

      return mInstance;
    }

    /**
     * Set the AppKey used to identify the app with Capture.
     * If not set, it is built from the application meta data and package name.
     *
     * @param appKey AppKey for the client while opening a new connection
     * @return the Builder
     */
    public CaptureExtension.Builder setAppKey(AppKey appKey) {
      mAppKey = appKey;
      return this;
    }

    /**
     * Set client handle which is obtained from opening Capture
     *
     * @param clientHandle client handle as provided after Capture open connection
     * @return the Builder
     */
    public CaptureExtension.Builder setClientHandle(int clientHandle) {
      mClientHandle = clientHandle;
      return this;
    }

    /**
     * Set context instance of Activity or Application
     *
     * @param context context instance of Activity or Application
     * @return the Builder
     */

    public CaptureExtension.Builder setContext(Context context) {
      mContextWeakRef = new WeakReference<>(context);
      return this;
    }

    /**
     * Set device scope .
     *
     * @param extensionScope device scope - the app intends to reserve
     * @return the Builder
     */

    public CaptureExtension.Builder setExtensionScope(ExtensionScope extensionScope) {
      mExtensionScope = extensionScope;
      return this;
    }

    /**
     * Set CaptureExtension listener or register to receive upcall when state change
     *
     * @param listener the listener that will receive upcall
     * @return the Builder
     */
    public CaptureExtension.Builder setListener(Listener listener) {
      mListener = listener;
      return this;
    }
  }
}
