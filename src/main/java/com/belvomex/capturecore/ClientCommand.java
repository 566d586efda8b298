/*
 * Runs a command for one client: the callback is held weakly and the scan API comes from the given
 * proxy. A favorite-device set records its value on the client proxy both when sent and when its
 * response arrives.
 */
package com.belvomex.capturecore;

import com.belvomex.scanapi.ISktScanDevice;
import com.belvomex.scanapi.ISktScanObject;
import com.belvomex.scanapicore.SktScanTypes;
import com.belvomex.scanapicore.TSktScanObject;

import java.lang.ref.WeakReference;

public class ClientCommand extends BaseCommand {

  /**
   * Weak, so a callback the caller no longer references is dropped and completion or failure then
   * goes unreported.
   */
  private final WeakReference<Callback> callback;
  private final ScanApiProxy proxy;
  private final ClientProxy clientProxy;

  public ClientCommand(ScanApiProxy proxy, int type, ISktScanObject scanObject,
      Command.Callback callback, ClientProxy clientProxy) {
    super(type, scanObject);
    this.proxy = proxy;
    this.callback = new WeakReference<>(callback);
    this.clientProxy = clientProxy;
  }

  @Override
  public boolean complete(TSktScanObject tSktScanObject) {
    if (tSktScanObject.getMessage().getID() == 4) {
      SktScanTypes.TSktScanProperty property = tSktScanObject.Property;
      // 328193: favorite device property
      if (property.ID == 328193 && clientProxy != null) {
        // Runs before super.complete checks the result code, so the value in the response is
        // recorded whatever that code is.
        clientProxy.setFavorite(property.String.m_Value);
      }
    }
    return super.complete(tSktScanObject);
  }

  @Override
  protected Callback getCallback() {
    return callback.get();
  }

  @Override
  public ISktScanDevice getScanApi() {
    return proxy.getScanApi();
  }

  @Override
  public long send() {
    if (scanObject.getMessage().getID() == 4) {
      // 328193: favorite device property
      if (scanObject.getProperty().getID() == 328193 && clientProxy != null) {
        clientProxy.setFavorite(scanObject.getProperty().getString().getValue());
      }
    }
    return super.send();
  }
}
