/*
 * Sits between client connections and the scan core: it opens and closes client, device and
 * reverse-client handles, routes property requests, and fans core notifications out to the right
 * proxies. StartScanAPI must run first, because it creates the api and the CommandQueue that every
 * property request and the shutdown command pass through. Core messages come back through
 * onNotification, which updates the shared device list and hands events to clients via the
 * ProxyManager. getProperty and setProperty block their caller until the queued command completes
 * or the wait gives up. Handles of every kind are issued and looked up by the single ProxyManager,
 * and onTimeout disposes clients it reports as dead.
 */
package com.belvomex.capturecore;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.belvomex.ble.BleUtils;
import com.belvomex.bluetoothLowEnergy.SktBluetoothManager;
import com.belvomex.capture.CaptureResult;
import com.belvomex.capture.Event;
import com.belvomex.capture.Notification;
import com.belvomex.capture.Property;
import com.belvomex.capture.TroyNotification;
import com.belvomex.capture.jrpc.RpcError;
import com.belvomex.capture.jrpc.RpcRequest;
import com.belvomex.capture.troy.ExtensionScope;
import com.belvomex.capture.troy.PropertyError;
import com.belvomex.capture.types.DeviceType;
import com.belvomex.capturecore.appkey.MicroEccAppKeyVerifier;
import com.belvomex.helpers.JsonObjectWrapper;
import com.belvomex.json.JsonObject;
import com.belvomex.scanapi.ISktScanApi;
import com.belvomex.scanapi.ISktScanDevice;
import com.belvomex.scanapi.ISktScanObject;
import com.belvomex.scanapi.SktClassFactory;
import com.belvomex.scanapi.SktScanErrors;
import com.belvomex.scanapicore.Convert;
import com.belvomex.scanapicore.SktDebug;
import com.belvomex.scanapicore.SktScanCore;
import com.belvomex.scanapicore.SktScanTypes;
import com.belvomex.scanapicore.TSktScanObject;
import com.belvomex.utils.ErrorOrResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONObject;

public class ScanApiManager implements CommandQueue.Listener {
    private static final String TAG = "ScanApiManager";
    /**
     * Null until StartScanAPI succeeds; every property request and the stop command are submitted
     * here, so those calls need the api started first.
     */
    private CommandQueue commandQ;
    /**
     * Wrapped as a synchronized list, but every loop over it holds its lock explicitly, as Java
     * requires for iterating such a wrapper.
     */
    private final List<ScanApiDevice> deviceList;
    /**
     * Holds the most recent event with ID 0 or 5 from onNotification; createClient enqueues it
     * first to each new client so the client starts with the current status.
     */
    private TSktScanObject mListenerThreadLastStatus;
    private ISktScanApi api;
    private Context context;
    private SktBluetoothManager mSktBluetoothManager;

    /**
     * Set only by StartScanAPI after a successful Open and cleared by StopScanAPI; it is passed to
     * the app key verifier and makes onTimeout skip dead-client cleanup.
     */
    @Nullable
    private Boolean embeddedCapture;

    /**
     * Handed to the core in troyOpenDevice; the core calls back by device guid and each call is
     * forwarded to the matching TroyDeviceProxy.
     */
    private ISktScanApi.TroyDeviceObjectListener troyDeviceObjectListener = new ISktScanApi.TroyDeviceObjectListener() {

        @Override
        public ISktScanObject RetrieveResponseOrEvent(String guid) {
            // A guid with no registered proxy yields null here, which covers the short window in
            // troyOpenDevice between the core arrival and creation of the proxy.
            TroyDeviceProxy proxy = proxyManager.getTroyDeviceProxyFromGuid(guid);
            if (proxy == null) {
                return null;
            }
            return proxy.retrieveResponseOrEvent();
        }

        @Override
        public long SetOrGetProperty(String guid, boolean isSet, ISktScanObject so) {
            TroyDeviceProxy proxy = proxyManager.getTroyDeviceProxyFromGuid(guid);
            if (proxy == null) {
                // Unknown guid: the property request is refused with this code instead of being
                // forwarded.
                return -17L;
            }
            return proxy.sendProperty(isSet, so);
        }
    };

    /**
     * Single registry for every handle this class issues: clients, device proxies, reverse clients
     * and their devices.
     */
    private final ProxyManager proxyManager = new ProxyManager();

    public ScanApiManager(Context context) {
        super();
        // Keeps the application context so the manager does not hold on to a shorter-lived context
        // it was built with.
        this.context = context.getApplicationContext();
        deviceList = Collections.synchronizedList(new ArrayList<ScanApiDevice>());
        embeddedCapture = false;

        mSktBluetoothManager = new SktBluetoothManager(context);

        Log.v(TAG, "Create ScanApiManager: " + this);
    }

    /**
     * Reuses the wrapper already registered for the guid, or creates one, then opens it; clients
     * are notified of the arrival only when Open succeeds, and a failed wrapper stays in
     * deviceList.
     */
    private long HandleDeviceArrival(TSktScanObject so) {
        Log.d(TAG, "HandleDeviceArrival");
        String guid = so.getMessage().getDeviceGuid();
        long type = so.getMessage().getDeviceType();
        String name = so.getMessage().getDeviceName();
        ScanApiDevice device = getOrCreateApiDevice(guid, type, name);
        long result = device.getApi().Open(guid);
        if (!SktScanErrors.SKTSUCCESS(result)) {
            return result;
        }
        proxyManager.notifyAllClients(so);
        return result;
    }

    /**
     * Clients are notified before the entry leaves deviceList; an unknown guid makes
     * getDeviceByGuid return null and the remove leaves the list unchanged.
     */
    private long HandleDeviceRemoval(TSktScanObject so) {
        Log.v(TAG, "HandleDeviceRemoval : " + so.getMessage().getDeviceGuid());
        String guid = so.getMessage().getDeviceGuid();
        proxyManager.notifyAllClients(so);
        ScanApiDevice device = getDeviceByGuid(guid);
        deviceList.remove(device);
        return 0L;
    }

    /**
     * Matches the event to a wrapper by its device interface and broadcasts through that wrapper;
     * events from an interface not in deviceList are dropped.
     */
    private void broadcastDeviceEvent(TSktScanObject so) {
        ISktScanDevice d = so.getMessage().getDeviceInterface();
        ScanApiDevice device = getDeviceByInterface(d);
        if (device != null) {
            device.broadcast(so);
        }

    }

    /**
     * Reroutes a property request to a reverse client that registered this property id, when that
     * reverse client was opened for the same capture handle, has GLOBAL scope, or the caller has
     * the fixed test-bench app id. The first match in iteration order wins and gets the caller's
     * app id. If the handle does not resolve to a client proxy, or nothing matches, the given
     * proxy is kept.
     */
    private ScanApiProxy checkProxyToUseWithProperty(ScanApiProxy proxyToUse, int captureHandle, int property) {

        ClientProxy clientProxy = proxyManager.getClientProxyByHandle(captureHandle);
        if (clientProxy == null) {
            return proxyToUse;
        }
        boolean isTestbench = clientProxy.getAppId().equalsIgnoreCase("web:capturetestbench.belvomex.dev");
        for (ReverseClientProxy reverseClientProxy : proxyManager.getAllTroyReverseClients()) {
            if (reverseClientProxy.getPropertyIds().contains(property)) {
                if (reverseClientProxy.getCaptureHandle() == captureHandle || reverseClientProxy.getScope() == ExtensionScope.GLOBAL || isTestbench) {
                    reverseClientProxy.setClientAppId(clientProxy.getAppId());
                    return reverseClientProxy;
                }
            }
        }
        return proxyToUse;
    }

    /**
     * Releases every device proxy opened by the client; for the device type compared against
     * 17104897 the core is also told to reset state held for this app id before release.
     */
    private void closeDevicesOfClient(ScanApiProxy proxy, int clientHandle, String appId) {
        Map<Integer, DeviceProxy> devices = proxyManager.getDevicesFromClientHandle(clientHandle);
        Log.v(TAG, "closing a client, number of devices: " + devices.size());
        for (Map.Entry<Integer, DeviceProxy> entry : devices.entrySet()) {
            if (entry.getValue().getDeviceType() == 17104897L) {
                SktScanCore sktScanCore = (SktScanCore) proxy.getScanApi();
                sktScanCore.resetApp(appId);
            }
            Log.v(TAG, "releasing device : " + entry.getValue().getDeviceGuid());
            entry.getValue().releaseDevice();
        }
    }

    /**
     * Closes reverse clients tied to the client handle one at a time, looking one up again after
     * each troyClose. The loop ends when the lookup returns null or returns the same proxy twice
     * in a row, so a reverse client that stays registered cannot make it spin forever.
     */
    private void closeReverseClientsFromClient(int clientHandle) {
        BaseScanApiProxy previous = null;
        while (true) {
            BaseScanApiProxy reverseClient = proxyManager.getTroyReverseClientFromClientHandle(clientHandle);
            if (previous == reverseClient) {
                break;
            } else if (reverseClient == null) {
                break;
            } else {
                troyClose(reverseClient.getHandle());
                previous = reverseClient;
            }
        }
    }

    /**
     * Detaches the reverse client and reports the device's removal to the core; -11 is returned
     * when the proxy has no core api.
     */
    private long closeTroyDeviceProxy(TroyDeviceProxy proxy) {
        SktScanCore sktScanApi = (SktScanCore) proxy.getScanApi();
        if (sktScanApi == null) {
            return -11L;
        }
        proxy.removeReverseClient();
        sktScanApi.troyDeviceRemoval(proxy.getScanApi());

        return 0L;
    }

    /**
     * Closes each device that belongs to the reverse client; the return code of each close is not
     * checked, so one failure does not stop the rest.
     */
    private void closeTroyDevicesOfClient(ReverseClientProxy proxy) {
        int reverseClientHandle = proxy.getHandle();
        Map<Integer, TroyDeviceProxy> devices = proxyManager.getTroyDevicesFromReverseClientHandle(reverseClientHandle);
        Log.v(TAG, "closing a Reverse client, number of devices: " + devices.size());
        for (Map.Entry<Integer, TroyDeviceProxy> entry : devices.entrySet()) {
            Log.v(TAG, "generate a device removal for troy device : " + entry.getValue().getGuid());
            closeTroyDeviceProxy(entry.getValue());
        }
    }

    private ClientProxy createClient(String appId) {
        Log.v(TAG, "createClientProxy api: " + api + " ScanApiManager: " + this);
        // The new client gets the last status object first and then a synthesized arrival for each
        // visible device, so it sees the current state without waiting for new core events.
        ClientProxy apiProxy = proxyManager.createClientProxy(this.api, appId);
        // Added to proxy by synchronous enqueuing
        apiProxy.enqueueScanObject(mListenerThreadLastStatus);
        enqueueDeviceArrivalsForClient(apiProxy);
        return apiProxy;
    }

    /**
     * Tells any reverse client serving this guid that the device was opened, then creates the
     * proxy; for the device type compared against 17104897 the core gets the client's app id and,
     * if a favorite is stored, starts discovery for its first entry. Returns null when the guid is
     * not in deviceList.
     */
    @Nullable
    private DeviceProxy createDevice(ClientProxy client, String deviceGuid) {
        Log.v(TAG, "createDevice");
        DeviceProxy deviceProxy = null;
        ScanApiDevice device = getDeviceByGuid(deviceGuid);
        if (device != null) {
            notifyTroyDeviceOpenState(deviceGuid, TroyNotification.Type.DEVICE_OPENED, client);
            deviceProxy = proxyManager.createDeviceProxy(client, device);
            if (deviceProxy.getDeviceType() == 17104897L) {
                String favorite = proxyManager.getClientFavorite(context, client);
                Log.v(TAG, "favorite : " + favorite);
                SktScanCore sktScanCore = (SktScanCore) deviceProxy.getScanApi();
                sktScanCore.setAppId(client.getAppId());
                if (favorite != null) {
                    client.setFavorite(favorite);
                    sktScanCore.doDiscover(BleUtils.getFirstFavorite(favorite));
                }
            }
        }
        return deviceProxy;
    }

    private CaptureResult createResult(int deviceHandle, ISktScanObject so) {
        return new CaptureResult(deviceHandle, Convert.toCaptureFromSktScan(so.getProperty()));
    }

    /**
     * Scope matching ignores case; any string other than "local" or "global" falls back to LOCAL.
     */
    private ReverseClientProxy createReverseClient(String appId, int captureHandle, String scope, ArrayList<Integer> all) {
        Log.v(TAG, "createClientProxy api: " + api + " ScanApiManager: " + this);
        ExtensionScope extScope = ExtensionScope.LOCAL;
        if (scope.compareToIgnoreCase("local") == 0) {
            extScope = ExtensionScope.LOCAL;
        } else if (scope.compareToIgnoreCase("global") == 0) {
            extScope = ExtensionScope.GLOBAL;
        }

        ReverseClientProxy reverseClientProxy = proxyManager.createReverseClientProxy(this.api, appId, captureHandle, extScope, all);
        reverseClientProxy.setCommandQueueInterface(commandQ);

        return reverseClientProxy;
    }

    @Nullable
    private TroyDeviceProxy createTroyDevice(ReverseClientProxy client, String deviceGuid, long deviceType, String deviceName) {
        Log.v(TAG, "createTroyDevice");
        ScanApiDevice device = getOrCreateApiDevice(deviceGuid, deviceType, deviceName);
        if (device == null) {
            return null;
        }
        return proxyManager.createTroyDeviceProxy(client, device);
    }

    /**
     * Replays an arrival message for each known device to one client; the returned status is that
     * of the last enqueue, or 0 when nothing was enqueued.
     */
    private long enqueueDeviceArrivalsForClient(ClientProxy client) {
        long enqueueStatus = 0L;
        Log.v(TAG, "enqueueDeviceArrivalsForClient");
        int notifiedDeviceCount = 0;
        synchronized (deviceList) {
            for (ScanApiDevice device : deviceList) {

                // A BLE device is announced only if the client already has a favorite or one can
                // be loaded for it; with no usable favorite, that device is skipped.
                if (DeviceType.isBleDevice(device.getType()) && !client.hasFavorite()) {
                    String favorite = proxyManager.getClientFavorite(context, client);
                    if (favorite != null && !favorite.isEmpty()) {
                        client.setFavorite(favorite);
                    } else {
                        Log.d(TAG, "Ble device arrival *not* notified");
                        continue;
                    }
                }
                if (!client.isInTheScope(device.getGuid())) {
                    Log.d(TAG, "device " + device.getGuid() + " " + device.getName() + " arrival *not* notified");
                    continue;
                }

                // The synthesized message copies guid, type and name and carries result 0, with
                // the message ID picked by getScanMsgId so it looks like the core's own arrival
                // message.
                TSktScanObject so = new TSktScanObject();
                SktScanTypes.TSktScanMsg msg = (SktScanTypes.TSktScanMsg) so.getMessage();
                msg.setMsgID(getScanMsgId(device.getType()));
                msg.setResult(0L);
                msg.setDeviceGuid(device.getGuid());
                msg.setDeviceType(device.getType());
                msg.setDeviceName(device.getName());
                enqueueStatus = client.enqueueScanObject(so);
                notifiedDeviceCount++;
            }
        }
        Log.v(TAG, String.format("Notified client about the presence %d devices", notifiedDeviceCount));
        return enqueueStatus;
    }

    @Nullable
    private ScanApiDevice getDeviceByGuid(String guid) {
        synchronized (deviceList) {
            for (ScanApiDevice device : deviceList) {
                if (device.getGuid().equals(guid)) {
                    return device;
                }
            }
        }
        return null;
    }

    @Nullable
    private ScanApiDevice getDeviceByInterface(ISktScanDevice d) {
        synchronized (deviceList) {
            for (ScanApiDevice device : deviceList) {
                if (device.getApi().equals(d)) {
                    Log.d(TAG, "Found device " + device.getName());
                    return device;
                }
            }
        }
        return null;
    }

    private ScanApiDevice getOrCreateApiDevice(String guid, long type, String name) {
        // Returns the device wrapper registered for this guid; if none is found, creates and registers one.
        ScanApiDevice scanApiDevice = getDeviceByGuid(guid);

        if (scanApiDevice == null) {
            ISktScanDevice apiDevice = SktClassFactory.createDeviceInstance(api);
            scanApiDevice = new ScanApiDevice(apiDevice, guid, type, name);
            deviceList.add(scanApiDevice);
        }
        return scanApiDevice;
    }

    /**
     * Chooses the arrival message ID: 7 for the device type 17104897, 1 for any other.
     * onNotification sends ID 7 to handleDeviceManagerArrival and ID 1 to HandleDeviceArrival.
     */
    private byte getScanMsgId(long deviceType) {
        if (deviceType == 17104897L) {
            return 7;
        } else {
            return 1;
        }
    }

    /**
     * The ScanApiDeviceManager built here only carries guid, type and name; it is replaced by a
     * plain ScanApiDevice wrapping the opened device before being stored. The Open result is not
     * checked and 0 is returned every time.
     */
    private long handleDeviceManagerArrival(TSktScanObject so) {
        Log.e(TAG, "HandleDeviceManagerArrival " + so);

        ISktScanDevice apiDevice = SktClassFactory.createDeviceInstance(api);
        ScanApiDevice device = new ScanApiDeviceManager(null, so.getMessage().getDeviceGuid(), so.getMessage().getDeviceType(), so.getMessage().getDeviceName());
        apiDevice.Open(device.getGuid());
        device = new ScanApiDevice(apiDevice, device.getGuid(), device.getType(), device.getName());
        deviceList.add(device);
        proxyManager.notifyAllClients(so);
        return 0L;
    }

    /**
     * Same order as HandleDeviceRemoval: clients are notified first, then the entry for the guid
     * is removed.
     */
    private long handleDeviceManagerRemoval(TSktScanObject so) {
        Log.v(TAG, "HandleDeviceManagerRemoval : " + so.getMessage().getDeviceGuid());
        String guid = so.getMessage().getDeviceGuid();
        proxyManager.notifyAllClients(so);
        ScanApiDevice device = getDeviceByGuid(guid);
        deviceList.remove(device);
        return 0L;
    }

    private boolean isEmptyOrNull(@Nullable String value) {
        return (value == null) || value.isEmpty();
    }

    /**
     * Used for events meant only for the device's owner (event IDs 1 and 3, and the error object
     * built after an exception in onNotification).
     */
    private void notifyDeviceOwnerOfEvent(TSktScanObject so) {
        ScanApiDevice device = getDeviceByInterface(so.getMessage().getDeviceInterface());
        Log.v(TAG, "notifyDeviceOwnerOfEvent d = " + device);
        if (device != null) {
            device.notifyOwner(so);
        }
    }

    /**
     * Only acts when the guid belongs to a device opened through troyOpenDevice; the owning
     * reverse client receives the notification type, the opening client's app id and the device
     * proxy handle.
     */
    private void notifyTroyDeviceOpenState(String deviceGuid, TroyNotification.Type NotificationType, ClientProxy client) {
        TroyDeviceProxy proxy = proxyManager.getTroyDeviceProxyFromGuid(deviceGuid);
        if (proxy != null) {
            ReverseClientProxy reverseClient = proxy.getReverseClientProxy();
            TroyNotification notification = new TroyNotification.Builder()
                    .setType(NotificationType)
                    .setAppId(client.getAppId())
                    .setHandle(proxy.getHandle())
                    .build();
            reverseClient.enqueueTroyEvent(notification);
        }
    }

    /**
     * Reached from onError and from message ID 3; clears the api so a later StartScanAPI creates a
     * fresh one.
     */
    private void onTerminate() {
        Log.v(TAG, "onTerminate() called");

        if (api != null) {
            api.Close();
            api = null;
        }
        if (commandQ != null) {
            this.commandQ.stopProcessing();
        }
    }

    /**
     * Does nothing and returns 0 if the api already exists. The embedded flag and the queue are
     * set only after Open succeeds; on failure the api field is cleared and StopScanAPI runs.
     */
    public long StartScanAPI(boolean embeddedCapture) {
        Log.v(TAG, "StartScanAPI " + this + " with api: " + api);
        if (this.api == null) {
            this.api = SktClassFactory.createScanApiInstance(context);
            long result = this.api.Open(null);
            if (SktScanErrors.SKTSUCCESS(result)) {
                this.embeddedCapture = embeddedCapture;
                this.commandQ = new CommandQueue(this.api, this);
                this.commandQ.startProcessing();
            } else {
                SktDebug.DBGSKT_MSG(20, "Initialization failed. Error: " + result);
                this.api = null;
                // api is already null here, so StopScanAPI only clears the embedded flag and
                // submits nothing.
                StopScanAPI();
            }
            return result;
        }

        return 0L;
    }

    /**
     * The shutdown is submitted through the queue as a set command, so it runs after commands
     * already queued; this method returns 0 whatever the outcome.
     */
    public long StopScanAPI() {
        Log.v(TAG, "StopScanAPI");
        this.embeddedCapture = false;
        if (this.api != null) {
            TSktScanObject so = new TSktScanObject();

            // cmd set code
            so.getProperty().setID(-2146435072);
            so.getProperty().setType(0);

            this.commandQ.submit(new ServiceCommand(api, 2, so, null));
        }

        return 0L;
    }

    /**
     * A zero handle is a caller error and throws; an unknown handle returns -11. Device, client
     * and reverse-client handles each get their own teardown before the handle is removed from the
     * ProxyManager.
     */
    public Result close(int handle) {
        if (handle == 0) {
            throw new IllegalArgumentException("Parameter `handle` is required and must not be empty or null");
        }

        ScanApiProxy proxy = proxyManager.getProxyByHandle(handle);

        if (proxy == null) {
            return Result.error(-11L);
        } else if (proxy instanceof DeviceProxy) {
            closeDeviceProxy((DeviceProxy) proxy);
        } else if (proxy instanceof ClientProxy) {
            ClientProxy client = (ClientProxy) proxy;
            closeDevicesOfClient(proxy, client.getHandle(), client.getAppId());
            closeReverseClientsFromClient(client.getHandle());
        } else {
            // Any proxy that is neither a device nor a client is treated as a reverse client here.
            closeTroyDevicesOfClient((ReverseClientProxy) proxy);
        }
        proxyManager.removeProxy(handle);

        return Result.success();
    }

    /**
     * Closes the core device manager for type 17104897, tells any reverse client serving the guid
     * that the device closed, then releases the proxy.
     */
    void closeDeviceProxy(DeviceProxy device) {
        if (device.getDeviceType() == 17104897L) {
            SktScanCore sktScanCore = (SktScanCore) device.getScanApi();
            sktScanCore.closeDeviceManager();
        }

        notifyTroyDeviceOpenState(device.getDeviceGuid(), TroyNotification.Type.DEVICE_CLOSED, device.getClientProxy());
        device.releaseDevice();
    }

    /**
     * Blocks the calling thread: the request is queued as command 1 and its result read from the
     * awaitable callback. A false return from await removes the command from the queue and yields
     * -42; interruption yields -999. A zero handle or missing property fails with -32602 before
     * anything is queued.
     */
    public Result getProperty(int deviceHandle, @Nullable Property property) {
        Log.d(TAG, "getProperty property : " + property + " id = " + (property != null ? property.id : null));
        if ((deviceHandle == 0) || (property == null)) {
            return Result.error(-32602L);
        }
        TSktScanObject so = (TSktScanObject) SktClassFactory.createScanObject();
        so.setProperty(Convert.toSktScanFromCapture(property));

        ScanApiProxy proxy = proxyManager.getProxyByHandle(deviceHandle);
        if (proxy == null) {
            return Result.error(-11L);
        }

        // Done after the handle check, so an unknown handle still returns -11 even if a reverse
        // client registered the property id.
        proxy = checkProxyToUseWithProperty(proxy, deviceHandle, property.id);

        AwaitableCommandCallback awaitableCommandCallback = new AwaitableCommandCallback();

        ClientProxy client = proxyManager.getClientProxyByDeviceHandle(deviceHandle);
        ClientCommand command = new ClientCommand(proxy, 1, so, awaitableCommandCallback, client);

        commandQ.submit(command);

        try {
            if (awaitableCommandCallback.await()) {
                if (awaitableCommandCallback.hasError()) {
                    return Result.error(awaitableCommandCallback.getError());
                } else {
                    return Result.success(createResult(deviceHandle, awaitableCommandCallback.getResult()));
                }
            } else {
                commandQ.removeCommand(command);
                return Result.error(-42L);
            }
        } catch (InterruptedException e) {
            return Result.error(-999L);
        }
    }

    @Override
    public boolean onError(long result) {
        Log.v(TAG, "onError() called with: result = [" + result + "]");
        onTerminate();
        return true;
    }

    /**
     * Dispatches on the message ID: 1 and 2 are device arrival and removal, 7 and 8 are their
     * device-manager variants, 6 carries an event, and 3 terminates. true is returned only for ID
     * 3.
     */
    @Override
    public boolean onNotification(TSktScanObject so) {
        Log.d(TAG, "ScanAPI onNotification : id = " + so.getMessage().getID() + " deviceName = " + so.getMessage().getDeviceName());
        switch (so.getMessage().getID()) {
            case 1:
                HandleDeviceArrival(so);
                break;
            case 2:
                HandleDeviceRemoval(so);
                break;
            case 7:
                handleDeviceManagerArrival(so);
                break;
            case 8:
                handleDeviceManagerRemoval(so);
                break;

            case 6: {
                try {
                    // Event IDs 0 and 5 update the stored last status and go to all clients; 1 and
                    // 3 go to the device owner; 2 and 4 are broadcast through the device wrapper;
                    // any other ID goes to all clients.
                    switch (so.getMessage().getEvent().getID()) {
                        case 0:
                            SktDebug.DBGSKT_MSG(20, "Receive an error: " + so.getMessage().getResult());
                            // Propagate the error to all clients
                            mListenerThreadLastStatus = so;
                            proxyManager.notifyAllClients(so);
                            return false;
                        case 1:
                        case 3:
                            notifyDeviceOwnerOfEvent(so);
                            return false;
                        case 2:
                            broadcastDeviceEvent(so);
                            return false;
                        case 4:
                            broadcastDeviceEvent(so);
                            return false;
                        case 5:
                            mListenerThreadLastStatus = so;
                            proxyManager.notifyAllClients(so);
                            return false;
                        default:
                            Log.v(TAG, "Unhandled event");
                            // Unhandled events destined for client
                            proxyManager.notifyAllClients(so);
                            break;
                    }
                    return false;
                } catch (Exception e) {
                    // On any exception while routing an event, the device owner receives a
                    // synthesized error event with ID 0 and result -97 in place of the failed
                    // event.
                    Log.e(TAG, "Exception e : " + e.getMessage());
                    TSktScanObject scanObject = new TSktScanObject();

                    scanObject.Msg.Device.hDevice = so.getMessage().getDeviceInterface();
                    scanObject.Msg.MsgID = 6;
                    scanObject.Msg.Event.ID = 0;

                    scanObject.Msg.Event.Data.Type = 0;
                    scanObject.Msg.Result = -97L;

                    notifyDeviceOwnerOfEvent(scanObject);
                }
                break;
            }
            case 3:
                onTerminate();
                return true;
        }
        return false;
    }

    /**
     * Called by the queue; in embedded mode no client is disposed. checkClientStillAlive returns
     * at most one proxy, so each timeout closes at most one dead client or reverse client.
     */
    @Override
    public void onTimeout() {
        // cleanup dead clients
        if (this.embeddedCapture) {
            return;
        }
        BaseScanApiProxy clientToDispose = proxyManager.checkClientStillAlive(0);

        if (clientToDispose != null) {
            if (clientToDispose instanceof ClientProxy) {
                Log.v(TAG, "Closing a Client that is no longer alive (long polling)");
                ClientProxy clientProxy = (ClientProxy) clientToDispose;
                int captureHandle = clientProxy.getHandle();
                closeReverseClientsFromClient(captureHandle);
                this.close(captureHandle);
            } else {
                Log.v(TAG, "Closing a Reverse Client that is no longer alive (long polling)");

                this.troyClose(clientToDispose.getHandle());
            }
        }
    }

    /**
     * On Android versions above R the caller must hold BLUETOOTH_CONNECT or -99 is returned before
     * the app key is checked. On success the result carries only the new client handle.
     */
    public Result openClient(String appKey, String appId, String devId) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            if (context.checkCallingOrSelfPermission("android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                return Result.error(-99L);
            }
        }
        long result = verifyAppKey(appKey, appId, devId);
        if (!SktScanErrors.SKTSUCCESS(result)) {
            return Result.error(result);
        }

        BaseScanApiProxy proxy = this.createClient(appId);
        return Result.success(new CaptureResult(proxy.getHandle(), null));
    }

    /**
     * Bad arguments throw, while an unknown client handle or a guid not in deviceList returns -11.
     */
    public Result openDevice(int clientHandle, String deviceGuid) {

        if (clientHandle == 0 || isEmptyOrNull(deviceGuid)) {
            throw new IllegalArgumentException("Parameters `handle` and `guid` are required and must not be empty or null");
        }
        ClientProxy client = proxyManager.getClientProxyByHandle(clientHandle);
        if (client == null) {
            return Result.error(-11L);
        }
        BaseScanApiProxy proxy = this.createDevice(client, deviceGuid);
        if (proxy == null) {
            return Result.error(-11L);
        }
        Log.v(TAG, "device.getHandle() : " + proxy.getHandle());

        return Result.success(new CaptureResult(proxy.getHandle(), null));
    }

    /**
     * A missing capture handle is accepted only for app ids containing "belvomex.com"; any
     * other app id gets -11.
     */
    public Result openReverseClient(String appKey, String appId, String devId, int captureHandle, String scope, ArrayList<Integer> all) {
        long result = verifyAppKey(appKey, appId, devId);
        if (SktScanErrors.SKTSUCCESS(result)) {
            ClientProxy clientProxy = proxyManager.getClientProxyByHandle(captureHandle);
            if (clientProxy == null && !appId.toLowerCase().contains("belvomex.com")) {
                result = -11L;
            }
        }

        if (SktScanErrors.SKTSUCCESS(result)) {
            ReverseClientProxy proxy = this.createReverseClient(appId, captureHandle, scope, all);
            proxy.setCommandQueueInterface(commandQ);
            return Result.success(new CaptureResult(proxy.getHandle(), null));
        } else {
            return Result.error(result);
        }
    }

    /**
     * A handle that is not a TroyDeviceProxy is ignored and success is returned; only a failing
     * addResponseOrEvent produces an error.
     */
    public Result receiveTroyEvent(int deviceHandle, Event event) {
        ScanApiProxy proxy = proxyManager.getTroyProxyByHandle(deviceHandle);
        if (proxy instanceof TroyDeviceProxy) {
            ISktScanObject ev = SktClassFactory.createScanObject();
            long result = ((TroyDeviceProxy) proxy).addResponseOrEvent(Convert.setEventToScanObject(ev, event));

            if (!SktScanErrors.SKTSUCCESS(result)) {
                return Result.error(result);
            }
        }
        return Result.success();

    }

    /**
     * Builds a get- or set-complete object from the property and, when an error is given, puts its
     * code in the message result. The object goes to a device proxy or to a reverse client; any
     * other handle leaves result at 0 and reports success.
     */
    public Result receiveTroyPropertyResponse(boolean getResponse, int deviceHandle, Property property, PropertyError propertyError) {

        ISktScanObject ev = SktClassFactory.createScanObject();
        if (getResponse) {
            Convert.toGetComplete(ev);
        } else {
            Convert.toSetComplete(ev);
        }
        ev = Convert.setPropertyToScanObject(ev, property);
        if (propertyError != null) {
            ((SktScanTypes.TSktScanMsg) ev.getMessage()).Result = propertyError.mErrorCode;
        }
        long result = 0;
        ScanApiProxy proxy = proxyManager.getTroyProxyByHandle(deviceHandle);
        if (proxy instanceof TroyDeviceProxy) {
            result = ((TroyDeviceProxy) proxy).addResponseOrEvent(ev);
        } else if (proxy instanceof ReverseClientProxy) {
            result = ((ReverseClientProxy) proxy).addResponse(ev);
        }
        if (!SktScanErrors.SKTSUCCESS(result)) {
            return Result.error(result);
        } else {
            return Result.success();
        }
    }

    /**
     * Writes a configuration string straight to the api instead of through the queue; it does
     * nothing when the api is not started.
     */
    public void resume() {
        if (api != null) {
            ISktScanObject so = SktClassFactory.createScanObject();
            so.getProperty().setID(-2141913085);
            so.getProperty().setType(5);
            so.getProperty().getString().setValue("SerialPorts=Server:ScanAPI-1");
            api.SetProperty(so);
        }
    }

    /**
     * Once a listener is set, notifications go to it and waitForEvent refuses the client with
     * -999; passing null returns the client to polling.
     */
    public Result setClientListener(int clientHandle, @Nullable final ClientProxy.Listener listener) {
        if (clientHandle == 0) {
            throw new IllegalArgumentException("Parameter `handle` is required and must not be empty or null");
        }
        ClientProxy clientProxy = proxyManager.getClientProxyByHandle(clientHandle);
        if (clientProxy == null) {
            return Result.error(-11L);
        }
        // the notification are sent through the connection,
        // therefore the subscription is required
        clientProxy.setListener(listener);
        return Result.success();
    }

    /**
     * Same flow as getProperty but queued as command 2: zero handle or null property gives -32602,
     * unknown handle -11, a false await -42 after removing the command, interruption -999.
     */
    public Result setProperty(final int deviceHandle, @Nullable final Property property) {

        if ((deviceHandle == 0) || (property == null)) {
            return Result.error(-32602L);
        }
        TSktScanObject so = (TSktScanObject) SktClassFactory.createScanObject();
        so.setProperty(Convert.toSktScanFromCapture(property));

        ScanApiProxy proxy = proxyManager.getProxyByHandle(deviceHandle);
        if (proxy == null) {
            return Result.error(-11L);
        }

        proxy = checkProxyToUseWithProperty(proxy, deviceHandle, property.id);

        AwaitableCommandCallback awaitableCommandCallback = new AwaitableCommandCallback();
        ClientProxy client = proxyManager.getClientProxyByDeviceHandle(deviceHandle);
        ClientCommand command = new ClientCommand(proxy, 2, so, awaitableCommandCallback, client);

        commandQ.submit(command);

        try {
            if (awaitableCommandCallback.await()) {
                if (awaitableCommandCallback.hasError()) {
                    return Result.error(awaitableCommandCallback.getError());
                } else {
                    return Result.success(createResult(deviceHandle, awaitableCommandCallback.getResult()));
                }
            } else {
                commandQ.removeCommand(command);
                return Result.error(-42L);
            }
        } catch (InterruptedException e) {
            return Result.error(-999L);
        }
    }

    public Result setReverseClientListener(int clientHandle, @Nullable final ReverseClientProxy.Listener listener) {
        if (clientHandle == 0) {
            throw new IllegalArgumentException("Parameter `handle` is required and must not be empty or null");
        }
        ReverseClientProxy reverseClientProxy = proxyManager.getReverseClientProxyByHandle(clientHandle);
        if (reverseClientProxy == null) {
            return Result.error(-11L);
        }

        reverseClientProxy.setListener(listener);
        return Result.success();
    }

    /**
     * Creates a new device instance on each call and uses it as SktScanCore; the arrival setup
     * step is run only when firstTime is false. Unlike stopDeviceManager, there is no check that
     * the api exists.
     */
    public void startDeviceManager(boolean firstTime) {
        SktScanCore sktScanCore;
        ISktScanDevice device = SktClassFactory.createDeviceInstance(api);
        sktScanCore = (SktScanCore) device;
        if (!firstTime) {
            sktScanCore.initializeManagerArrival();
        }
        sktScanCore.deviceManagerArrival();
    }

    public void stopDeviceManager() {

        Log.d(TAG, "stopDeviceManager : api = " + api);

        if (api == null) {
            return;
        }

        ISktScanDevice device = SktClassFactory.createDeviceInstance(api);
        SktScanCore sktScanCore = (SktScanCore) device;


        sktScanCore.deviceManagerRemoval();
    }

    /**
     * A zero handle throws and an unknown one returns -11; a failing device close returns its
     * error and leaves the handle registered.
     */
    public Result troyClose(int deviceHandle) {
        if (deviceHandle == 0) {
            throw new IllegalArgumentException("Parameter `handle` is required and must not be empty or null");
        }
        ScanApiProxy proxy = proxyManager.getTroyProxyByHandle(deviceHandle);

        if (proxy == null) {
            return Result.error(-11L);
        } else if (proxy instanceof TroyDeviceProxy) {
            long result = closeTroyDeviceProxy((TroyDeviceProxy) proxy);
            if (!SktScanErrors.SKTSUCCESS(result)) {
                return Result.error(result);
            }
        } else {
            closeTroyDevicesOfClient((ReverseClientProxy) proxy);
        }
        proxyManager.removeProxy(deviceHandle);

        return Result.success();
    }

    /**
     * The core is told about the arrival first, with troyDeviceObjectListener for its callbacks,
     * and only on success is the proxy created; a core failure returns its code and nothing is
     * registered here.
     */
    public Result troyOpenDevice(int clientHandle, String deviceGuid, int deviceType, String deviceName) {

        if (clientHandle == 0 || isEmptyOrNull(deviceGuid) || isEmptyOrNull(deviceName) || (deviceType == 0)) {
            throw new IllegalArgumentException("Parameters `handle`, `guid`, `type` and `name` are required and must not be empty or null");
        }
        ReverseClientProxy client = proxyManager.getReverseClientProxyByHandle(clientHandle);
        if (client == null) {
            return Result.error(-11L);
        }
        SktScanCore iSktScanApi = (SktScanCore) api;
        long result = iSktScanApi.troyDeviceArrival(deviceGuid, deviceType, deviceName, troyDeviceObjectListener);

        if (!SktScanErrors.SKTSUCCESS(result)) {
            return Result.error(result);
        }
        BaseScanApiProxy proxy = this.createTroyDevice(client, deviceGuid, deviceType, deviceName);
        Log.v(TAG, "device.getHandle() : " + proxy.getHandle());

        return Result.success(new CaptureResult(proxy.getHandle(), null));
    }

    /**
     * Looks the client up by listener instead of by handle; returns false when no client has this
     * listener.
     */
    public boolean unsetClientListener(final ClientProxy.Listener listener) {
        ClientProxy client = proxyManager.getClientProxyByListener(listener);
        if (client != null) {
            client.setListener(null);
            return true;
        }
        return false;
    }

    /**
     * Unlike unsetClientListener, this also closes the reverse client and all its devices.
     */
    public boolean unsetReverseClientListener(final ReverseClientProxy.Listener listener) {
        ReverseClientProxy client = proxyManager.getReverseClientProxyByListener(listener);
        if (client != null) {
            client.setListener(null);
            troyClose(client.getHandle());
            return true;
        }
        return false;
    }

    /**
     * Empty or null arguments throw; otherwise returns 0 or -93. The embedded flag set by
     * StartScanAPI is passed to the verifier, so verification can differ between embedded and
     * non-embedded starts.
     */
    long verifyAppKey(String appKey, String appId, String devId) {
        if (isEmptyOrNull(appKey) || isEmptyOrNull(appId) || isEmptyOrNull(devId)) {
            throw new IllegalArgumentException("Parameters `appkey`, `appid`, and `developerid` are required and must not be empty or null");
        }

        if (new MicroEccAppKeyVerifier().isValid(embeddedCapture, appKey, appId, devId)) {
            return 0;
        } else {
            return -93L;
        }
    }

    /**
     * Long-poll entry for clients without a listener: the client is marked alive and the call
     * blocks until the client's queue yields a notification or an error code.
     */
    public Result waitForEvent(int clientHandle) {
        if (clientHandle == 0) {
            throw new IllegalArgumentException("Parameter `handle` is required and must not be empty or null");
        }
        ClientProxy clientProxy = proxyManager.getClientProxyByHandle(clientHandle);
        if (clientProxy == null) {
            return Result.error(-11L);
        }
        if (clientProxy.getListener() != null) {
            return Result.error(-999L);
        }
        clientProxy.setAlive();
        return Result.notification(clientProxy.waitForScanObject());
    }

    /**
     * Unlike the other handle checks, a zero handle returns -18 instead of throwing.
     */
    public Result waitForTroyRequest(int reverseClientHandle) {
        if (reverseClientHandle == 0) {
            return Result.error(-18L);
        }
        ReverseClientProxy reverseClientProxy = proxyManager.getReverseClientProxyByHandle(reverseClientHandle);
        if (reverseClientProxy == null) {
            return Result.error(-11L);
        }
        reverseClientProxy.setAlive();
        // Blocks until the reverse client has a request to hand out; the request is returned
        // serialised as a JSON object.
        ErrorOrResponse<Long, RpcRequest> rc = reverseClientProxy.waitForScanObject();
        Log.v(TAG, "troywaitforrequest: done waiting for ScanObject");
        return Result.sendRequest(rc);
    }

    /**
     * Carries either an RpcError or a JSON result; isSuccessful checks only that error is null, so
     * success with a null result still counts as success.
     */
    public static class Result {
        public final RpcError error;
        public final JsonObject result;

        static Result success(CaptureResult result) {
            return new Result(null, result);
        }

        public static Result success(Notification notification) {
            return new Result(null, notification);
        }

        static Result create(ErrorOrResponse<Long, CaptureResult> result) {
            if (result.isError()) {
                return new Result(result.takeError(), null);
            } else {
                return new Result(null, result.takeResponse());
            }
        }

        public static Result error(long resultCode) {
            return new Result(resultCode, null);
        }

        /**
         * Uses an empty JSON object instead of null so callers receive an object on plain success.
         */
        public static Result success() {
            return new Result(null, new JsonObjectWrapper(new JSONObject()));
        }

        static Result notification(ErrorOrResponse<Long, Notification> rc) {
            if (rc.isError()) {
                return new Result(rc.takeError(), null);
            } else {
                return new Result(null, rc.takeResponse());
            }
        }

        static Result sendRequest(ErrorOrResponse<Long, RpcRequest> rc) {
            if (rc.isError()) {
                return new Result(rc.takeError(), null);
            } else {
                RpcRequest request = rc.takeResponse();
                return new Result(null, new JsonObjectWrapper(request.toJsonObject()));
            }
        }

        public boolean isSuccessful() {
            return error == null;
        }

        /**
         * Error codes are converted to RpcError here, so every factory that passes a code gets the
         * same conversion.
         */
        private Result(@Nullable Long resultCode, @Nullable JsonObject result) {
            this.result = result;
            this.error = resultCode == null ? null : RpcErrorUtils.rpcErrorFromSktScanError(resultCode);
        }
    }
}
