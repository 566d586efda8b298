/*
 * Bridges BLE scanners to the scan API: it stores the current app's favorites, drives discovery
 * through a shared command handler, and turns gatt events into device arrival, removal, data and
 * property replies for the API. Favorites are served one at a time: SetProperty, a connection or a
 * disconnection calls doDiscover, which either hands back a connected device the app has not seen
 * yet or starts a scan. Each new connection then runs computeNextFavorite to chain the next one.
 * Connected interfaces and, per app, the Bluetooth addresses handed out are tracked side by side,
 * and an S370 becomes two twin interfaces sharing one gatt. Incoming data and property replies
 * find their device object by the gatt device name and lock it while they work, and setAppId must
 * run before discovery so the current app has an address list.
 */
package com.belvomex.scanapicore;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.belvomex.ble.BleConstants;
import com.belvomex.ble.BleDeviceInfoType;
import com.belvomex.ble.BleHelper;
import com.belvomex.ble.BleTransport;
import com.belvomex.ble.BleUtils;
import com.belvomex.ble.command.CommandHandlerWrapper;
import com.belvomex.ble.command.DiscoverCommand;
import com.belvomex.ble.command.SktBluetoothGattCallback;
import com.belvomex.ble.command.gattCallback.DataCallback;
import com.belvomex.ble.command.gattCallback.DeviceDisconnectCallback;
import com.belvomex.ble.data.Favorite;
import com.belvomex.ble.device.BleDeviceInfo;
import com.belvomex.ble.device.BleDeviceInterface;
import com.belvomex.ble.device.D600BleDeviceInfo;
import com.belvomex.ble.device.S370BleDeviceInfo;
import com.belvomex.ble.device.S550BleDeviceInfo;
import com.belvomex.ble.protocol.BleProtocol;
import com.belvomex.scanapi.SktScanErrors;
import com.belvomex.utils.CastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Handles the BLE connections and dispatches the Get/Set commands and the callbacks
 * through the BLE command handler.
 */
public class SktBleDeviceManagerObject extends SktDeviceObjectInterface
{
    private static final String TAG = SktBleDeviceManagerObject.class.getSimpleName();
    /**
     * Keys of the JSON object that notifyDeviceDiscovered puts in the discovered-device event: the
     * device name, the unique id generated from its Bluetooth address, and the service UUID passed
     * in by the caller.
     */
    private static final String DEVICE_DISCOVERED_KEY_NAME = "name";
    private static final String DEVICE_DISCOVERED_KEY_IDENTIFIER_UUID = "identifierUUID";
    private static final String DEVICE_DISCOVERED_KEY_SERVICE_UUID = "serviceUUID";

    /**
     * Layout of a theme GET reply as checked in notifyGetSetProperty: the reply must be exactly 8
     * bytes, byte 4 is a status that must equal 0, and bytes 5 to 7 hold the theme values, which
     * is why THEME_COUNT is 8 - (4 + 1) = 3.
     */
    private static final int GET_THEME_RESPONSE_STATUS_BYTE = 4;
    private static final int GET_THEME_RESPONSE_LENGTH = 8;
    private static final int THEME_COUNT = 3;
    private static final byte GET_THEME_RESPONSE_STATUS_SUCCESS = 0;

    /**
     * Owner of the device objects, favorite storage, permission checks and event queue; every
     * lookup, notification and error report in this class goes through it.
     */
    private SktScanAPI mSktScanAPI;
    /**
     * Shared command handler, null until the first Initialize; Deinitialize guards against that,
     * while SetProperty and doDiscover expect Initialize to have run.
     */
    private CommandHandlerWrapper mCommandHandlerWrapper;
    /**
     * Every device interface currently connected; an S370 contributes two entries that share one
     * gatt. Synchronized because both API calls and gatt callbacks add, remove and iterate
     * entries.
     */
    private Collection<BleDeviceInterface> mConnectedBleDevices;

    private String mAppId;
    /**
     * Keyed by app id; setAppId creates an empty entry for the current app, and nothing else in
     * this class reads or fills it.
     */
    private Map<String, ArrayList<String>> mClientFavoritesMap;
    /**
     * Keyed by app id, each list holds the Bluetooth addresses already handed to that app, one per
     * device interface, so an S370 puts its shared address in twice. computeNextFavorite uses its
     * size as the index of the next favorite.
     */
    private Map<String, ArrayList<String>> mClientDevicesMap;
    private ArrayList<BleProtocol> mProtocolList;

    /**
     * Registered with the shared gatt callback in the constructor, so every gatt disconnect it
     * reports is routed to bleDeviceDisconnected.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    DeviceDisconnectCallback mDeviceDisconnectCallback = new DeviceDisconnectCallback()
    {
        @Override
        public void onDeviceDisconnected(BluetoothGatt gatt)
        {
            bleDeviceDisconnected(gatt);
        }
    };

    /**
     * Routes each incoming payload to the protocol decoder of the device object found by the gatt
     * device's name; when no object matches, the bytes are dropped.
     */
    DataCallback mDataCallback = new DataCallback()
    {
        @Override
        public void onDataReceived(BluetoothGatt gatt, byte[] value)
        {
            SktDeviceObjectInterface[] lpSktDeviceObject = new SktDeviceObjectInterface[1];
            long result = mSktScanAPI.retrieveAndLockDeviceObjectFromName(
                    gatt.getDevice().getName(), lpSktDeviceObject);
            if(SktScanErrors.SKTSUCCESS(result))
            {
                BleDeviceInterface bleDeviceInterface =
                        (BleDeviceInterface)lpSktDeviceObject[0].m_pDeviceInterface;
                ((BleProtocol) (bleDeviceInterface.m_pProtocol)).addDecodedData(value);
                // The lookup locked the device object, so it is released once the bytes are handed
                // to the decoder; only the success path holds a lock.
                lpSktDeviceObject[0].Unlock();
            }
        }

    };

    /**
     *  Deinitialize the Bluetooth Framework Object
     */
    @Override
    public long Deinitialize()
    {
        // Discovery is stopped before the gatts are disconnected, so that no new connection can
        // arrive while the devices are torn down. Before a first Initialize has set the handler
        // wrapper there is no discovery to stop and no connected device.
        if(mCommandHandlerWrapper != null)
        {
            mCommandHandlerWrapper.stopDiscoverTask();
        }
        // Runs after the discovery stop so no scan can add a connection during the loop; with no
        // connected devices the handler wrapper is never used.
        disconnectDevice();
        return super.Deinitialize();
    }

    /**
     *  Initialize the Bluetooth Framework Object and start the BLE command handler
     */
    @Override
    public long Initialize(String appId, long enabledRemovableDeviceType)
    {
        long result = super.Initialize(appId, enabledRemovableDeviceType);

        // On failure the object is deinitialized, yet the command handler is still started and the
        // error is returned. Deinitialize skips the discovery stop when no earlier Initialize has
        // set the handler wrapper.
        if(!SktScanErrors.SKTSUCCESS(result))
        {
            Deinitialize();
        }

        // A shared handler instance fetched by name and started after the base initialization;
        // SetProperty and doDiscover rely on it from here on.
        mCommandHandlerWrapper = CommandHandlerWrapper.getInstance("HANDLER_BLE_COMMANDS");
        mCommandHandlerWrapper.startHandler();

        return result;
    }

    /**
     *  Get a property of the BLE device manager
     */
    @Override
    public long GetProperty(TSktScanObject pScanObj, SktScanTypes.TSktScanBoolean pSuccess,
            TSktScanObject[] ppReplyScanObj)
    {
        // Only the favorite and device GUID properties are answered; for any other ID the method
        // returns 0 and leaves pSuccess and the reply untouched.
        long result = 0;

        Log.d(TAG, "GetProperty pScanObj propId : " + pScanObj.getProperty().getID());
        switch (pScanObj.Property.ID)
        {
            case 328193: // BLE favorite

                // The favorite string of the current app comes from the API's stored favorites;
                // the reply copies the request's context so the app can match the answer to its
                // request.
                String favorite = getFavorite(mAppId);

                TSktScanObject pReplyScanObj = new TSktScanObject();
                ppReplyScanObj[0] = pReplyScanObj;
                ppReplyScanObj[0].Property.Context =
                        pScanObj.Property.Context;
                pReplyScanObj.Msg.MsgID = 5; // get complete
                pReplyScanObj.Msg.Result = 0;
                pReplyScanObj.Property.ID = 328193;
                pReplyScanObj.Property.Type = 5; // string
                pReplyScanObj.Property.String.m_Value = favorite;
                pSuccess.setValue(true);
                result = 0;

                Log.d(TAG, ":: favorite : " + favorite);
                break;
            // The request carries a device GUID; the device object is looked up and locked by it,
            // and the reply holds the unique id regenerated from that device's Bluetooth address.
            case 5308930: // device GUID
                final String deviceGuid =
                        pScanObj.Property.String.m_Value;
                final SktDeviceObjectInterface[] sktDeviceObject =
                        new SktDeviceObjectInterface[1];
                result = mSktScanAPI.RetrieveAndLockDeviceObjectFromDeviceGuid(
                        deviceGuid, sktDeviceObject);
                if (SktScanErrors.SKTSUCCESS(result))
                {
                    BleDeviceInterface bleDeviceInterface =
                            (BleDeviceInterface)sktDeviceObject[0].GetDeviceInterface();
                    pReplyScanObj = new TSktScanObject();
                    ppReplyScanObj[0] = pReplyScanObj;
                    ppReplyScanObj[0].Property.Context =
                            pScanObj.Property.Context;
                    pReplyScanObj.Msg.MsgID = 5; // get complete
                    pReplyScanObj.Msg.Result = 0;
                    pReplyScanObj.Property.ID = 5308930;
                    pReplyScanObj.Property.Type = 5; // string
                    pReplyScanObj.Property.String.m_Value =
                            SktScanAPI.generateDeviceUniqueId(bleDeviceInterface.getBluetoothAddress());
                    pSuccess.setValue(true);
                    // Releases the lock taken by the lookup; on a failed lookup nothing was locked
                    // and the lookup error is replaced by -17 with no reply.
                    sktDeviceObject[0].Unlock();
                }
                else
                {
                    Log.d(TAG, "GetProperty : device not found");
                    result = -17;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     *  Set a property of the BLE device manager
     */
    @Override
    public long SetProperty(TSktScanObject pScanObj, SktScanTypes.TSktScanBoolean pSuccess,
            TSktScanObject[] ppReplyScanObj)
    {
        // Handles the favorite and manual discovery properties; any other ID returns 0 with no
        // reply and pSuccess unchanged.
        long lRet = 0;
        Log.d(TAG, "DeviceManager : SetProperty propId : " + pScanObj.getProperty().getID());

        switch (pScanObj.Property.ID)
        {
            case 328193: // BLE favorite
                String favoriteUserDataStr = pScanObj.Property.String.m_Value;

                // A non-empty favorite leads to a scan, so location access is checked first and
                // its error returned with no reply; an empty string clears the favorite without
                // the check.
                if(!"".equals(favoriteUserDataStr))
                {
                    long checkPermission = mSktScanAPI.canAccessLocation();

                    if(!SktScanErrors.SKTSUCCESS(checkPermission))
                    {
                        return checkPermission;
                    }
                }

                // The favorite is stored under the current app id; the reply and the discovery
                // change follow only when storing succeeds, otherwise the store's error is
                // returned.
                Favorite favorite = new Favorite(0, mAppId, favoriteUserDataStr);
                lRet = mSktScanAPI.updateFavorite(favorite);

                if(SktScanErrors.SKTSUCCESS(lRet))
                {
                    TSktScanObject pReplyScanObj = new TSktScanObject();
                    ppReplyScanObj[0] = pReplyScanObj;
                    pReplyScanObj.Msg.MsgID = 4; // set complete
                    pReplyScanObj.Msg.Result = 0;
                    ppReplyScanObj[0].Property.Context =
                            pScanObj.Property.Context;
                    ppReplyScanObj[0].Property.ID = 328193;
                    ppReplyScanObj[0].Property.Type = 0; // no type
                    ppReplyScanObj[0].Property.String.m_Value = favoriteUserDataStr;
                    pSuccess.setValue(true);

                    // A non-empty favorite starts discovery for it, while an empty one stops any
                    // running discovery task.
                    if(!"".equals(favoriteUserDataStr))
                    {
                        doDiscover(favoriteUserDataStr);
                    }
                    else
                    {
                        mCommandHandlerWrapper.stopDiscoverTask();
                    }
                }

                break;

            case 1245696: // manual discovery

                // App shall cancel previous manual discovery command app side if needed
                if (mCommandHandlerWrapper.isAutoDiscoveryInProgress())
                {
                    // Returned with no reply while an automatic discovery runs, so a manual scan
                    // never starts alongside it.
                    return -95;
                }

                // delegate to the ble handler
                long id = pScanObj.Property.Ulong;
                // The handler receives the ID taken from the property's Ulong value and runs the
                // scan itself; its outcome is not reported back here.
                mCommandHandlerWrapper.manualDiscoveryCommand(id);

                // assume it is succeeded
                lRet = 0;

                if(SktScanErrors.SKTSUCCESS(lRet))
                {
                    TSktScanObject pReplyScanObj = new TSktScanObject();
                    ppReplyScanObj[0] = pReplyScanObj;
                    pReplyScanObj.Msg.MsgID = 4; // set complete
                    pReplyScanObj.Msg.Result = 0;
                    ppReplyScanObj[0].Property.Context =
                            pScanObj.Property.Context;
                    ppReplyScanObj[0].Property.ID = 1245696;
                    ppReplyScanObj[0].Property.Type = 0; // no type
                    pSuccess.setValue(true);
                }
                break;

            default:
                break;
        }

        return lRet;
    }

    /**
     *  Close the Bluetooth object
     */
    @Override
    public long Close()
    {
        return super.Close();
    }

    /**
     * Register the data and disconnect callbacks with the SktBluetoothGattCallback which handles
     * the callbacks from BluetoothGatt, and create empty lists of connected devices
     * @param SktScanAPI  provide the sktscanAPI object
     */
    public SktBleDeviceManagerObject(SktScanAPI SktScanAPI)
    {
        // Both callbacks go to the process-wide gatt callback singleton, so this manager receives
        // data and disconnects for the gatts that callback serves.
        mSktScanAPI = SktScanAPI;
        mConnectedBleDevices = Collections.synchronizedCollection(new ArrayList<BleDeviceInterface>());
        mClientFavoritesMap = Collections.synchronizedMap(new HashMap<String, ArrayList<String>>());
        mClientDevicesMap = Collections.synchronizedMap(new HashMap<String, ArrayList<String>>());
        mProtocolList = new ArrayList<>();
        SktBluetoothGattCallback.getSktBluetoothGattCallback().registerDataCallback(mDataCallback);
        SktBluetoothGattCallback.getSktBluetoothGattCallback().registerDisconnectCallBack(mDeviceDisconnectCallback);
    }

    /**
     * Notify the removal of the disconnected device (and of its twin if any), disconnect its gatt
     * profile and start the discovery of the next favorite if there is one
     * @param bluetoothGatt BluetoothGatt Object
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public long bleDeviceDisconnected(BluetoothGatt bluetoothGatt){
        Log.d(TAG, "bleDeviceDisconnected " + bluetoothGatt);

        long result;
        // retrieve the device object for this gatt
        SktDeviceObjectInterface[] sktDeviceObject =
                new SktDeviceObjectInterface[1];
        // The device object is found by the gatt device's name and stays locked while its removal
        // is notified.
        result = mSktScanAPI.retrieveAndLockDeviceObjectFromName(
                bluetoothGatt.getDevice().getName(), sktDeviceObject);
        if (SktScanErrors.SKTSUCCESS(result))
        {
            BleDeviceInterface bleDeviceInterface =
                    (BleDeviceInterface) sktDeviceObject[0].m_pDeviceInterface;
            // The app learns of the removal before the address leaves the device lists.
            mSktScanAPI.NotifyDeviceRemoval(bleDeviceInterface);
            removeDeviceFromList(bleDeviceInterface);

            BleTransport bleTransport = (BleTransport)bleDeviceInterface.GetTransport();
            // An S370 is two interfaces on one gatt, so its twin is removed as well; each
            // removeDeviceFromList call drops one copy of the shared address, so both copies leave
            // the app's list.
            if(bleTransport.getTwinBleTransport() != null)
            {
                Log.d(TAG, "remove twin");
                BleDeviceInterface twinBleDeviceInterface =
                        (BleDeviceInterface)bleTransport.getTwinBleTransport().getSktDeviceInterface();
                mSktScanAPI.NotifyDeviceRemoval(twinBleDeviceInterface);
                removeDeviceFromList(twinBleDeviceInterface);
            }
            else
            {
                Log.d(TAG, "No twin");
            }

            sktDeviceObject[0].Unlock();
        }
        // disconnect the gatt profile
        BleHelper bleHelper = new BleHelper();
        // The gatt is disconnected even when no device object was found, so a connection the API
        // never registered is still closed.
        bleHelper.disconnectGatt(bluetoothGatt);

        // should we trigger a discovery for the next favorite
        String nextFavorite = computeNextFavorite();
        // With fewer addresses in the list, computeNextFavorite may point at a favorite again and
        // discovery resumes for it; the method still returns the lookup result, not the discovery
        // result.
        if(nextFavorite != null)
        {
            doDiscover(nextFavorite);
        }

        return result;
    }

    /**
     * Disconnect all gatt currently connected
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void disconnectDevice()
    {
        Log.d(TAG, "disconnectDevice " + mConnectedBleDevices.size());
        for (BleDeviceInterface bleDeviceInterface : mConnectedBleDevices)
        {
            mCommandHandlerWrapper.disconnectDevice(bleDeviceInterface.getBluetoothGatt());
        }
    }

    /**
     * Send the removal notification of all the connected devices
     */
    public void closeDeviceManager()
    {
        // Only notifies the app; the list is not cleared and no gatt is disconnected here.
        if (mConnectedBleDevices.size() > 0)
        {
            for (BleDeviceInterface bleDeviceInterface : mConnectedBleDevices)
            {
                mSktScanAPI.NotifyDeviceRemoval(bleDeviceInterface);
            }
        }
    }

    private String getFavorite(String appId)
    {
        return mSktScanAPI.retrieveFavoriteForApp(appId);
    }

    private String computeNextFavorite()
    {
        // Favorites are connected in list order, so the count of addresses handed to the current
        // app is the index of the next one. For example, with favorites A, B and C and one address
        // in the list, B is returned; with three or more addresses the result is null. An S370
        // adds two addresses and so advances the index by two. The current app's list must exist,
        // which setAppId ensures.
        String nextFavorite = null;
        List<String> favoriteList = BleUtils.getFavoriteList(getFavorite(mAppId));
        ArrayList<String> connectedDevicesList = mClientDevicesMap.get(mAppId);

        if(connectedDevicesList.size() < favoriteList.size())
        {
            nextFavorite = favoriteList.get(connectedDevicesList.size());
        }

        Log.d(TAG, "computeNextFavorite : nextFavorite = " + nextFavorite);
        return nextFavorite;
    }

    public long doDiscover(String favorite)
    {
        Log.d(TAG, "doDiscover : " + favorite);
        long result = 0;

        // Discovery needs location access; without it the error is logged and passed to
        // notifyError at the end of the method.
        if (SktScanErrors.SKTSUCCESS(result))
        {
            result = mSktScanAPI.canAccessLocation();
            if(!SktScanErrors.SKTSUCCESS(result))
            {
                Log.e(TAG, "***** Location permission is not granted. Do not start auto-discovery *****");
            }
        }

        if (SktScanErrors.SKTSUCCESS(result))
        {
            // An empty favorite means nothing to discover, so success is returned without
            // scanning.
            if(favorite == null || favorite.isEmpty() || "".equalsIgnoreCase(favorite))
            {
                Log.e(TAG, "***** Favorite is set to empty. Do not start auto-discovery *****");
                return result;
            }

            List<String> favoriteList = BleUtils.getFavoriteList(getFavorite(mAppId));
            final ArrayList<String> connectedDevicesList = mClientDevicesMap.get(mAppId);

            Log.d(TAG, "connectedDevicesList : " + connectedDevicesList);
            Log.d(TAG, "favoritesList : " + favoriteList);
            Log.d(TAG, "connectedDevicesList : " + connectedDevicesList.size());
            Log.d(TAG, "favoritesList : " + favoriteList.size());

            // Any value other than "*" names one device by its unique id; "*" asks for any device
            // and stops once every favorite slot is filled, for example two favorites and two
            // addresses already handed out.
            boolean specificDevice = !"".equals(favorite) && !"*".equals(favorite);

            if(specificDevice)
            {
                Log.d(TAG, "Look for the unique id in connected devices before scanning for it");
            }
            else if(connectedDevicesList.size() == favoriteList.size())
            {
                // all favorites have been served, no need to continue
                Log.d(TAG, "All favorites are served. Do not start auto discovery");
                return result;
            }

            // some connected devices have not been returned to the app yet,
            // the asked device may be one of them
            if(connectedDevicesList.size() < mConnectedBleDevices.size())
            {
                for (BleDeviceInterface connectedBleDevice : mConnectedBleDevices)
                {
                    String deviceId = connectedBleDevice.getBluetoothGatt().getDevice().getAddress();

                    if (!connectedDevicesList.contains(deviceId))
                    {
                        // ok this deviceId has not been returned yet
                        // we can return it back to the app
                        // if specific let's make sure that this deviceId is the one asked to be connected
                        if (!specificDevice || favorite.equals(SktScanAPI.generateDeviceUniqueId((deviceId))))
                        {
                            Log.d(TAG, "Returning a already connected device. Do not start autodiscovery");
                            // This overload only announces the arrival; the address is not added
                            // to the app's list.
                            bleDeviceDidConnect(connectedBleDevice);
                            return result;
                        }
                    }
                }
            }

            if (SktScanErrors.SKTSUCCESS(result))
            {
                Log.d(TAG, "Discover device for favorite = " + favorite);
                // The command is built from the favorite string and run by the handler's discover
                // task; its outcome does not change the returned value.
                DiscoverCommand discoverCommand = mCommandHandlerWrapper.discoverCommand(favorite);
                mCommandHandlerWrapper.startDiscoverTask(discoverCommand);
            }
        }

        if(!SktScanErrors.SKTSUCCESS(result))
        {
            Log.e(TAG, "Error starting discovery : errorCode = " + result);
            // Every failure path that reaches here, only a missing location permission in this
            // code, is reported to the API as well as returned.
            mSktScanAPI.notifyError(result);
        }
        return result;
    }

    public SktScanAPI getSktScanAPI()
    {
        return mSktScanAPI;
    }

    public void setAppId(String appId)
    {
        // Makes appId the current app and gives it fresh, empty lists; calling it again for the
        // same app forgets the addresses it had been handed, while mConnectedBleDevices stays as
        // it is.
        mAppId = appId;

        mClientDevicesMap.put(mAppId, new ArrayList<String>());
        mClientFavoritesMap.put(mAppId, new ArrayList<String>());
    }

    public void resetApp(String appId)
    {
        // Empties only the address list of the given app, so the next doDiscover can hand already
        // connected devices back to it.
        mClientDevicesMap.put(appId, new ArrayList<String>());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public long bleDeviceDidConnect(BluetoothGatt bluetoothGatt, ScanRecord scanRecord)
    {
        Log.d(TAG, "bleDeviceDidConnect " + bluetoothGatt);
        // A null gatt, or below an advertisement whose service UUIDs map to no known family,
        // returns -94 with no notification and no chained discovery.
        if(bluetoothGatt == null)
        {
            return -94;
        }

        List<ParcelUuid> parcelUuids = scanRecord.getServiceUuids();
        BleDeviceInfoType bleDeviceInfoType = BleUtils.bleDeviceInfoType(parcelUuids);
        switch (bleDeviceInfoType)
        {
        case S550:
            notifyNewDevice(new S550BleDeviceInfo(), bluetoothGatt);
            break;
        case D600:
            notifyNewDevice(new D600BleDeviceInfo(), bluetoothGatt);
            break;
        case S370:
            // An S370 is exposed as two logical devices sharing one gatt, each pointing to the
            // other as its twin: the barcode info reads BARCODE and the RFID info reads NFC.
            S370BleDeviceInfo S370Barcode = new S370BleDeviceInfo();
            S370Barcode.setReaderType(BleDeviceInfo.ReaderType.BARCODE);
            S370BleDeviceInfo S370RFID = new S370BleDeviceInfo();
            S370RFID.setReaderType(BleDeviceInfo.ReaderType.NFC);

            S370Barcode.setTwinDeviceInfo(S370RFID);
            S370RFID.setTwinDeviceInfo(S370Barcode);
            notifyNewTwinDevice(S370Barcode, S370RFID, bluetoothGatt);
            break;
        case NONE:
            return -94;
        default:
            break;
        }

        // device is connected, look for the next favorite to discover
        String nextFavorite = computeNextFavorite();
        if(nextFavorite != null)
        {
            doDiscover(nextFavorite);
        }

        // Returns 0 once the family is known, whatever the chained doDiscover returns.
        return 0;
    }

    public void bleDeviceDidConnect(BleDeviceInterface deviceInterface)
    {
        // Hands an already registered interface back to the app without touching either device
        // list.
        mSktScanAPI.notifyNewBleDeviceArrival(deviceInterface);
    }

    private void notifyNewDevice(BleDeviceInfo bleDeviceInfo, BluetoothGatt bluetoothGatt)
    {
        Log.d(TAG, "notifyNewDevice " + bleDeviceInfo.getDeviceName());
        // The info must read the gatt before the interface is built, since getDeviceInterface
        // takes the name and type from it.
        bleDeviceInfo.initializeWithGatt(bluetoothGatt);

        BleTransport bleTransport = new BleTransport();
        bleTransport.setBleDeviceInfo(bleDeviceInfo);
        // The transport points to this manager and, after the next steps, to its interface, which
        // in turn owns the transport.
        bleTransport.setSktDeviceManagerObject(this);

        BleDeviceInterface bleDeviceInterface = getDeviceInterface(bleDeviceInfo, bleTransport, bluetoothGatt);

        bleTransport.setSktDeviceInterface(bleDeviceInterface);

        // The device is recorded in both lists before the app is told of its arrival.
        addDeviceToList(bleDeviceInterface);
        mSktScanAPI.notifyNewBleDeviceArrival(bleDeviceInterface);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void notifyNewTwinDevice(S370BleDeviceInfo S370Barcode, S370BleDeviceInfo s370ble, BluetoothGatt bluetoothGatt)
    {
        /*** this is the S370/S370 Twin Reader ***/
        S370Barcode.initializeWithGatt(bluetoothGatt);
        // Each half gets its own device type; notifyGetSetProperty compares a reply's device type
        // with it to find the half that sent the command.
        S370Barcode.setDeviceType(328219L);

        BleTransport barcodeBleTransport = new BleTransport();
        barcodeBleTransport.setBleDeviceInfo(S370Barcode);
        barcodeBleTransport.setSktDeviceManagerObject(this);

        s370ble.initializeWithGatt(bluetoothGatt);
        s370ble.setDeviceType(327963L);

        BleTransport rfIdBleTransport = new BleTransport();
        rfIdBleTransport.setBleDeviceInfo(s370ble);
        rfIdBleTransport.setSktDeviceManagerObject(this);

        // associate the twin transports
        barcodeBleTransport.setTwinBleTransport(rfIdBleTransport);
        // The link goes both ways, so removal and property replies can reach the other half from
        // either transport.
        rfIdBleTransport.setTwinBleTransport(barcodeBleTransport);

        BleDeviceInterface bleDeviceInterface = getDeviceInterface(S370Barcode, barcodeBleTransport, bluetoothGatt);
        barcodeBleTransport.setSktDeviceInterface(bleDeviceInterface);
        BleDeviceInterface bleDeviceInterface1 = getDeviceInterface(s370ble, rfIdBleTransport, bluetoothGatt);
        rfIdBleTransport.setSktDeviceInterface(bleDeviceInterface1);

        // The barcode half is always recorded and announced first, then the RFID half; both add
        // the same Bluetooth address to the current app's list.
        addDeviceToList(bleDeviceInterface);
        mSktScanAPI.notifyNewBleDeviceArrival(bleDeviceInterface);

        addDeviceToList(bleDeviceInterface1);
        mSktScanAPI.notifyNewBleDeviceArrival(bleDeviceInterface1);
    }

    private BleDeviceInterface getDeviceInterface(BleDeviceInfo bleDeviceInfo,
                                                  BleTransport bleTransport,
                                                  BluetoothGatt bluetoothGatt)
    {
        // Builds the interface on the transport, copies name and type from the info, creates the
        // protocol from the transport, and attaches the gatt from which the device lists later
        // read the address.
        BleDeviceInterface bleDeviceInterface =
                new BleDeviceInterface(3, bleTransport);

        bleDeviceInterface.WriteDeviceName(bleDeviceInfo.getDeviceName(),
                bleDeviceInfo.getDeviceName().length());
        bleDeviceInterface.SetDeviceType(bleDeviceInfo.getType());

        bleDeviceInterface.m_pProtocol = bleDeviceInterface.instantiateProtocol(bleTransport, mSktScanAPI);

        bleDeviceInterface.setBluetoothGatt(bluetoothGatt);

        return bleDeviceInterface;
    }

    private void addDeviceToList(BleDeviceInterface bleDeviceInterface)
    {
        // The two lists grow together: the interface joins the connected set and its gatt's
        // address joins the current app's list.
        mConnectedBleDevices.add(bleDeviceInterface);
        ArrayList<String> deviceList = mClientDevicesMap.get(mAppId);
        deviceList.add(bleDeviceInterface.getBluetoothGatt().getDevice().getAddress());
    }

    private void removeDeviceFromList(BleDeviceInterface bleDeviceInterface)
    {
        // ArrayList.remove(Object) drops only the first equal address, so for an S370 each half's
        // call removes one of the two copies.
        mConnectedBleDevices.remove(bleDeviceInterface);
        ArrayList<String> deviceList = mClientDevicesMap.get(mAppId);
        deviceList.remove(bleDeviceInterface.getBluetoothGatt().getDevice().getAddress());
    }


    /**
     * Get the list of all the characteristics we are interested for further operations like
     * reading or writing or any notification to get the data.
     * @param bluetoothGatt gatt of the device
     * @return List of InterestedCharacteristics like data characteristic
     */
    public List<BluetoothGattCharacteristic> getDataCharacteristic(BluetoothGatt bluetoothGatt)
    {
        List<BluetoothGattService> bluetoothGattServices =
                bluetoothGatt.getServices();
        BluetoothGattCharacteristic dataCharacteristic = null;
        BluetoothGattCharacteristic dataResponseCharacteristic = null;
        List<BluetoothGattCharacteristic> bluetoothGattCharacteristicList =
                new ArrayList<BluetoothGattCharacteristic>();

        for (BluetoothGattService bluetoothGattService : bluetoothGattServices)
        {
            if (bluetoothGattService == null)
            {
                continue;
            }

            // The family id is read from the gatt, not from the loop's service, so every non-null
            // service repeats the same lookup; a gatt with no services gives an empty list.
            ParcelUuid socketDeviceId = BleUtils.getSocketDeviceId(bluetoothGatt);

            if(BleConstants.D600_SERVICE_PARCEL_UUID.equals(socketDeviceId))
            {
                dataCharacteristic=
                        findBluetoothGattCharacteristic(bluetoothGatt, BleConstants.D600_DATA_CHARACTERISTIC_UUID);
            }
            else if(BleConstants.S550_SERVICE_PARCEL_UUID.equals(socketDeviceId) ||
                    BleConstants.S370_SERVICE_PARCEL_UUID.equals(socketDeviceId))
            {
                dataCharacteristic=
                        findBluetoothGattCharacteristic(bluetoothGatt, BleConstants.S550_DIRECT_EVENT_CHARACTERISTIC);
                dataResponseCharacteristic =
                        findBluetoothGattCharacteristic(bluetoothGatt, BleConstants.S550_DIRECT_RESPONSE_CHARACTERISTIC);
            }
        }

        // The event or data characteristic comes first and the response characteristic second; a
        // D600 only gets the first, and an unknown family gets none.
        if(dataCharacteristic != null)
        {
            bluetoothGattCharacteristicList.add(dataCharacteristic);
        }

        if(dataResponseCharacteristic != null)
        {
            bluetoothGattCharacteristicList.add(dataResponseCharacteristic);
        }

        return bluetoothGattCharacteristicList;
    }

    /**
     * Searches for a GATT characteristic value by searching with input UUID to BluetoothGatt gatt
     * @param bluetoothGatt which contains the BluetoothGattCharacteristics
     * @param uuid UUID to be used for comparison
     * @return matching BluetoothGattCharacteristic value
     */
    private BluetoothGattCharacteristic findBluetoothGattCharacteristic(BluetoothGatt bluetoothGatt, UUID uuid)
    {
        List<BluetoothGattService> bluetoothGattServices =
                bluetoothGatt.getServices();
        BluetoothGattCharacteristic pBluetoothGattCharacteristic = null;

        for (BluetoothGattService bluetoothGattService : bluetoothGattServices)
        {
            List<BluetoothGattCharacteristic> bluetoothGattCharacteristics =
                    bluetoothGattService.getCharacteristics();

            for (BluetoothGattCharacteristic bluetoothGattCharacteristic : bluetoothGattCharacteristics)
            {
                // The break ends only the inner loop, so the search goes on through later services
                // and the match from the last service holding the UUID wins; null if none has it.
                if (uuid.equals(bluetoothGattCharacteristic.getUuid()))
                {
                    pBluetoothGattCharacteristic = bluetoothGattCharacteristic;
                    break;
                }
            }
        }

        return pBluetoothGattCharacteristic;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public long notifyDeviceDiscovered(BluetoothDevice bluetoothDevice, ParcelUuid parcelUuid)
    {
        Log.d(TAG, "notifyDeviceDiscovered");

        TSktScanObject tSktScanObject = new TSktScanObject();
        tSktScanObject.Msg.MsgID = 6; // event
        tSktScanObject.Msg.Event.ID = 7; // BLE device discovered
        // The event data is a JSON object built from this map; a HashMap keeps no key order, so
        // the app has to read the fields by key.
        Map<String, String> params = new HashMap<>();
        params.put(DEVICE_DISCOVERED_KEY_NAME, bluetoothDevice.getName());
        params.put(DEVICE_DISCOVERED_KEY_IDENTIFIER_UUID,
                SktScanAPI.generateDeviceUniqueId(bluetoothDevice.getAddress()));
        params.put(DEVICE_DISCOVERED_KEY_SERVICE_UUID, parcelUuid.toString());
        Log.d(TAG, "notifyDeviceDiscovered : name = " + bluetoothDevice.getName());

        JSONObject json = new JSONObject(params);
        String jsonString = json.toString();
        tSktScanObject.Msg.Event.Data.String.m_Value = jsonString;

        // Queued on the API for delivery to the app; the method always returns 0.
        mSktScanAPI.AddIntoQueue(tSktScanObject);

        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public long notifyDiscoveryEnd()
    {
        Log.d(TAG, "notifyDiscoveryEnd");

        TSktScanObject tSktScanObject = new TSktScanObject();
        tSktScanObject.Msg.MsgID = 6; // event
        // Carries no data; the event ID alone tells the app the scan has ended.
        tSktScanObject.Msg.Event.ID = 8; // BLE discovery ended

        mSktScanAPI.AddIntoQueue(tSktScanObject);

        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public long notifyGetSetProperty(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic,
                                     SktScanTypes.TSktScanProperty property,
                                     BleConstants.PropertyUpdateType type,
                                     long deviceType)
    {
        Log.d(TAG, "notifyGetSetProperty");

        int propertyID = property.getID();

        // A missing characteristic gives null bytes, which are still logged and passed on to the
        // per-property decoding below.
        byte[] characteristicValue = (characteristic != null) ? characteristic.getValue() : null;
        BleProtocol.printIncomingData(TAG, characteristicValue);

        TSktScanObject tSktScanObject = new TSktScanObject();
        switch (type)
        {
            case GET:
                tSktScanObject.Msg.MsgID = 5; // get complete
                break;
            case SET:
                tSktScanObject.Msg.MsgID = 4; // set complete
                break;
        }
        tSktScanObject.Msg.Result = 0;
        tSktScanObject.Property.Context = property.getContext();
        tSktScanObject.Property.ID = propertyID;

        SktDeviceObjectInterface[] sktDeviceObject =
                new SktDeviceObjectInterface[1];
        // The device object is found by the gatt device's name and stays locked until the pending
        // command is cleared near the end; on failure the reply is still sent, without
        // device-specific data.
        long result = mSktScanAPI.retrieveAndLockDeviceObjectFromName(
                gatt.getDevice().getName(), sktDeviceObject);
        BleDeviceInterface bleDeviceInterface = SktScanErrors.SKTSUCCESS(result)
                ? (BleDeviceInterface)sktDeviceObject[0].m_pDeviceInterface
                : null;
        switch(propertyID)
        {
            case 1179653:
            case 4456451:
                // For these two IDs the caller's property object replaces the reply's, so its
                // type, value and context go back as they are.
                tSktScanObject.Property = property;
                break;

            case 262430: // theme
                if(type == BleConstants.PropertyUpdateType.GET)
                {
                    // Example: an 8-byte reply whose byte 4 is 0 copies bytes 5, 6 and 7 into the
                    // three chars. Any other length or status, or a SET, leaves the property
                    // without a value while the reply still reports result 0.
                    if (characteristicValue.length == GET_THEME_RESPONSE_LENGTH &&
                            characteristicValue[GET_THEME_RESPONSE_STATUS_BYTE] == GET_THEME_RESPONSE_STATUS_SUCCESS)
                    {
                        tSktScanObject.Property.Type = 4; // array
                        char[] array = new char[THEME_COUNT];
                        int arrayIndex=0;
                        for (int index = GET_THEME_RESPONSE_STATUS_BYTE + 1; index < characteristicValue.length; index++)
                        {
                            array[arrayIndex] = (char)characteristicValue[index];
                            arrayIndex++;
                        }
                        tSktScanObject.Property.Array.pData = array;
                        tSktScanObject.Property.Array.Size = THEME_COUNT;
                    }
                }
                break;

            case 65536: // firmware version
                tSktScanObject.Property.Type = 6; // version
                // Decoding needs the device's protocol, so without a found device the reply
                // carries the version type but no version.
                if(SktScanErrors.SKTSUCCESS(result))
                {
                    ((BleProtocol) (bleDeviceInterface.m_pProtocol)).translateFirmwareVersion(characteristicValue, tSktScanObject);
                }
                break;

            case 65803: // logo id
                tSktScanObject.Property.Type = 3; // unsigned long
                // The whole characteristic value becomes one unsigned long.
                tSktScanObject.Property.Ulong = CastUtils.byteToLong(characteristicValue);
                break;

            default:
                Log.d(TAG, "Unknown property id");
                break;
        }

        if(SktScanErrors.SKTSUCCESS(result))
        {
            // not the exact same device interface - must be the other interface to take care of twin
            // need to get back the important info from the command
            SktScanTypes.TSktScanInteger transportCount = new SktScanTypes.TSktScanInteger(1);
            SktScanTypes.TSktScanBoolean isGET = new SktScanTypes.TSktScanBoolean(type == BleConstants.PropertyUpdateType.GET);
            Log.d(TAG, "bleDeviceInterface device type : " +
                    bleDeviceInterface.GetDeviceType() +
                    " : sent device type : " +
                    deviceType);
            // When the reply's device type matches the found interface, its pending command is
            // cleared; otherwise the command came from the S370 twin on the same gatt, reached
            // through the twin transport. With no twin, nothing is cleared.
            if(bleDeviceInterface.GetDeviceType() == deviceType)
            {
                bleDeviceInterface.RemoveLastPropertySent(property, transportCount, isGET);
            }
            else
            {
                BleTransport bleTransport = (BleTransport)bleDeviceInterface.GetTransport();
                if(bleTransport.getTwinBleTransport() != null)
                {
                    bleDeviceInterface = (BleDeviceInterface)bleTransport.getTwinBleTransport().getSktDeviceInterface();
                    bleDeviceInterface.RemoveLastPropertySent(property, transportCount, isGET);
                }
            }

            sktDeviceObject[0].Unlock();
        }

        // The reply reaches the app whether or not a device was found; the method returns the
        // lookup result.
        mSktScanAPI.notifyGetProperty(tSktScanObject);

        return result;
    }

}
