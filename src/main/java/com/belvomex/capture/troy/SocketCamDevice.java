/*
 * Answers property get and set requests for a camera-based scanner by switching on the property
 * id. Every outcome is reported through a SocketCamListener callback rather than a return value.
 * The listener both supplies state, such as battery level and data source status, and performs
 * actions, such as opening the view finder or changing a data source status. Each get or set call
 * that returns normally produces exactly one success or failure callback, tagged with the handle
 * given at construction.
 */
package com.belvomex.capture.troy;

import com.belvomex.capture.Property;
import com.belvomex.capture.types.DataSource;
import com.belvomex.capture.types.Device;

import java.util.logging.Logger;

public class SocketCamDevice {
    /**
     * getProperty returns this fixed value for the device-name property, whatever mDevice holds.
     */
    public static final String DEVICE_NAME_SOCKET_CAM_C820 = "SocketCam C820";
    public static final String TAG = "SocketCamDevice";

    private static final Logger Log = Logger.getLogger(SocketCamDevice.class.getName());

    /**
     * Passed as the appHandle argument on every listener call made by this instance.
     */
    private int mHandle;
    private final Device mDevice;


    /**
     * The get and set results go to the matching on*Response methods. The failed variants also
     * receive the PropertyError that describes the failure.
     */
    public interface SocketCamListener {
        void triggerViewFinder(int appHandle, boolean isVideo);
        long getBatteryLevel();
        int getDataSourceStatus(int dataSourceId, int appHandle);
        boolean setDataSourceStatus(int dataSourceId, int dataSourceStatus, int appHandle);

        void onGetPropertyResponse(int appHandle, Property property);
        void onGetPropertyFailedResponse(int appHandle, Property property, PropertyError propertyError);

        void onSetPropertyResponse(int appHandle, Property property);
        void onSetPropertyFailedResponse(int appHandle, Property property, PropertyError propertyError);
    }

    private SocketCamListener mSocketCamListener;

    /**
     * The listener is stored without any check, and every get or set call dereferences it.
     */
    public SocketCamDevice(int handle, Device device, SocketCamListener socketCamListener) {
        mHandle = handle;
        mDevice = device;
        mSocketCamListener = socketCamListener;
    }

    public String getDeviceName() {
        // The constructor accepts a null device; that case surfaces only here, as an Error rather
        // than a null return.
        if (mDevice == null) throw new Error("Device not exist in SocketCamDevice");

        return mDevice.getName();
    }

    public int getHandle() {
        return mHandle;
    }

    /**
     * Both failure helpers build a fresh PROPERTY_NOT_SUPPORTED error on each call; they differ
     * only in which listener callback receives it.
     */
    private void getPropertyFailed(Property property) {
        PropertyError error = new PropertyError.Builder()
                .setErrorCode(PropertyError.PROPERTY_NOT_SUPPORTED)
                .setErrorMessage("Property not supported")
                .build();

        mSocketCamListener.onGetPropertyFailedResponse(mHandle, property, error);
    }

    private void setPropertyFailed(Property property) {
        PropertyError error = new PropertyError.Builder()
                .setErrorCode(PropertyError.PROPERTY_NOT_SUPPORTED)
                .setErrorMessage("Property not supported")
                .build();

        mSocketCamListener.onSetPropertyFailedResponse(mHandle, property, error);
    }

    /**
     * On success the response is a new Property built from listener data under the same id. The
     * incoming property object is passed back only on failure.
     */
    public void getProperty(Property property) {
        Log.fine("SocketCam: getProperty");

        switch (property.id) {
            case 65803: { // battery level
                // getBatteryLevel returns a long, and the cast keeps only its low 32 bits, so for
                // example 85L becomes 85.
                int batteryLevel = (int) mSocketCamListener.getBatteryLevel();
                Property prop = Property.create(65803, Integer.valueOf(batteryLevel));
                mSocketCamListener.onGetPropertyResponse(mHandle, prop);
                break;
            }
            case 327936: { // answered with the device name
                Property prop = Property.create(327936, DEVICE_NAME_SOCKET_CAM_C820);
                mSocketCamListener.onGetPropertyResponse(mHandle, prop);
                break;
            }
            case 7798788: { // data source status
                // Only the id is taken from the request; any status it carries is ignored. For
                // example, a request for id 2 is answered with DataSource(2, s), where s is the
                // status the listener currently reports.
                int dataSourceId = property.getDataSource().getId();
                int status = mSocketCamListener.getDataSourceStatus(dataSourceId, mHandle);
                Property prop = Property.create(7798788, DataSource.create(dataSourceId, status));
                mSocketCamListener.onGetPropertyResponse(mHandle, prop);
                break;
            }
            default:
                Log.fine("SocketCam: unknown property");
                getPropertyFailed(property);
                break;
        }
    }

    /**
     * Successful set requests echo the caller's property unchanged instead of building a new one.
     */
    public void setProperty(Property property) {
        Log.fine("SocketCam: setProperty");

        switch (property.id) {
            case 7798788: { // data source status
                DataSource dataSource = property.getDataSource();
                // The listener's boolean decides the outcome: true echoes the property back, and
                // false reports PROPERTY_NOT_SUPPORTED.
                if (mSocketCamListener.setDataSourceStatus(dataSource.id, dataSource.getStatus(), mHandle)) {
                    mSocketCamListener.onSetPropertyResponse(mHandle, property);
                }
                else {
                    setPropertyFailed(property);
                }
                break;
            }
            case 1179653: { // trigger: 1 and 5 open the view finder, 2 is only acknowledged
                // The byte is read afresh for each comparison. The second argument to
                // triggerViewFinder separates value 1 (false) from value 5 (true).
                if (property.getByte() == 1) {
                    mSocketCamListener.triggerViewFinder(mHandle, false);
                    mSocketCamListener.onSetPropertyResponse(mHandle, property);
                }
                else if (property.getByte() == 5) {
                    mSocketCamListener.triggerViewFinder(mHandle, true);
                    mSocketCamListener.onSetPropertyResponse(mHandle, property);
                }
                else if (property.getByte() == 2) {
                    mSocketCamListener.onSetPropertyResponse(mHandle, property);
                }
                else {
                    // Any other trigger value, such as 0 or 3, is reported as not supported.
                    Log.fine("SocketCam: unknown trigger type");
                    setPropertyFailed(property);
                }

                break;
            }
            case 590105: { // accepted without any action
                mSocketCamListener.onSetPropertyResponse(mHandle, property);
                break;
            }
            default:
                Log.fine("SocketCam: unknown property");
                setPropertyFailed(property);
                break;
        }
    }
}
