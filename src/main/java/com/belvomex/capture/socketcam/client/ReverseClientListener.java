/*
 * Callbacks through which a ReverseClient reports connection state changes and errors, and hands
 * battery, data source status and viewfinder requests from SocketCam devices to the host.
 */
package com.belvomex.capture.socketcam.client;

import com.belvomex.capture.CaptureError;
import com.belvomex.capture.client.ConnectionState;

public interface ReverseClientListener {
    long getBatteryLevel();
    int getDataSourceStatus(int symbologyId, int disabledConfigurationMask);
    void onConnectionStateChange(ConnectionState connectionState);
    void onError(CaptureError error);
    boolean setDataSourceStatus(int symbologyId, int disabledConfigurationMask, int enabledConfigurationMask);
    void triggerViewFinder(int mode, boolean onOff);
}
