/*
 * Keeps four concurrent registries keyed by random int handles: ordinary client proxies, reverse
 * client proxies, device proxies linked to a client, and troy device proxies linked to a reverse
 * client. Each factory method draws a fresh handle and registers the new proxy under it. Lookups
 * scan these maps by handle, listener, GUID or owning client. notifyAllClients turns one scan
 * object into an event and queues it on every client that passes the favorite and scope filters,
 * and isInScope answers scope questions for a device GUID. removeProxy tears down a client or
 * reverse client together with the devices registered under its handle.
 */
package com.belvomex.capturecore;

import android.content.Context;
import android.util.Log;

import com.belvomex.ble.data.Favorite;
import com.belvomex.ble.data.FavoriteDaoWrapper;
import com.belvomex.capture.Event;
import com.belvomex.capture.troy.ExtensionScope;
import com.belvomex.capture.types.DeviceType;
import com.belvomex.capturecore.utils.EventUtils;
import com.belvomex.scanapi.ISktScanDevice;
import com.belvomex.scanapicore.Convert;
import com.belvomex.scanapicore.TSktScanObject;
import com.belvomex.utils.ErrorOrResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.annotation.Nullable;

public class ProxyManager implements ProxyScopeChecker {
    private static final String TAG = ProxyManager.class.getSimpleName();
    /**
     * ConcurrentHashMap iterators tolerate concurrent modification, which is what lets the loops
     * below remove entries while walking entrySet without a ConcurrentModificationException.
     */
    private final ConcurrentMap<Integer, ClientProxy> clientProxies = new ConcurrentHashMap<>();
    private final ConcurrentMap<Integer, ReverseClientProxy> reverseClientProxies = new ConcurrentHashMap<>();
    private final ConcurrentMap<Integer, DeviceProxy> deviceProxies = new ConcurrentHashMap<>();
    private final ConcurrentMap<Integer, TroyDeviceProxy> troyDeviceProxies = new ConcurrentHashMap<>();

    /**
     * Keeps drawing from the full int range, negatives included, until the value is not already a
     * key of the client map or the device map.
     */
    private int generateUniqueHandle() {
        Random random = new Random();

        int handle;

        do {
            handle = random.nextInt();
        }
        while(clientProxies.containsKey(handle) || deviceProxies.containsKey(handle));

        return handle;
    }

    /**
     * Drops each device proxy whose client has the given handle, and also any whose client is
     * already null, so orphaned devices are cleared in the same pass.
     */
    private void removeDevicesByClientHandle(int handle) {

        for(Map.Entry<Integer, DeviceProxy> entry : deviceProxies.entrySet()) {
            BaseScanApiProxy client = entry.getValue().getClientProxy();
            if (client == null || (client.getHandle() == handle)) {
                deviceProxies.remove(entry.getKey());
            }
        }
    }

    /**
     * Run through list of active clients and if any are found to be dead
     * then return the client for cleanup.
     *
     * If a client handle is specified, we're going to check only for that one
     *
     */
    public BaseScanApiProxy checkClientStillAlive(int clientHandle) {
        // A clientHandle of 0 acts as a wildcard that checks every proxy. Ordinary clients are
        // checked first and the first dead one is returned at once. Reverse clients are scanned
        // only when no ordinary client was found dead, and null means every checked proxy reported
        // itself alive.
        BaseScanApiProxy toRemove = null;

        for(ClientProxy clientProxy : clientProxies.values()) {
            if (clientProxy.getHandle() == clientHandle || clientHandle == 0) {
                if (clientProxy.checkIfAlive() == false) {
                    return clientProxy;
                }
            }
        }

        for(ReverseClientProxy reverseClientProxy : reverseClientProxies.values()) {
            if (reverseClientProxy.getHandle() == clientHandle || clientHandle == 0) {
                if (reverseClientProxy.checkIfAlive() == false) {
                    toRemove = reverseClientProxy;
                    break;
                }
            }
        }

        return toRemove;
    }

    public ClientProxy createClientProxy(ISktScanDevice clientDevice, String appID) {
        int handle = generateUniqueHandle();

        // The manager passes itself as the last constructor argument, so the new client proxy
        // holds a reference back to this registry.
        ClientProxy clientProxy = new ClientProxy(handle, clientDevice, appID, this);
        clientProxies.put(handle, clientProxy);

        return clientProxy;
    }

    public DeviceProxy createDeviceProxy(ClientProxy clientProxy, ScanApiDevice scanApiDevice) {
        int handle = generateUniqueHandle();

        // The client given here is the link that removeDevicesByClientHandle and
        // getDevicesFromClientHandle later match on.
        DeviceProxy deviceProxy = new DeviceProxy(handle, scanApiDevice, clientProxy);
        deviceProxies.put(handle, deviceProxy);

        return deviceProxy;
    }

    public ReverseClientProxy createReverseClientProxy(ISktScanDevice clientDevice, String appID,
                                                       int refHandle, ExtensionScope scope,
                                                       ArrayList<Integer> lockedAppKeys) {
        int handle = generateUniqueHandle();

        ReverseClientProxy reverseClientProxy = new ReverseClientProxy(handle, clientDevice, appID,
                                                                        refHandle, scope,
                                                                        lockedAppKeys);
        reverseClientProxies.put(handle, reverseClientProxy);

        return reverseClientProxy;
    }

    public TroyDeviceProxy createTroyDeviceProxy(ReverseClientProxy reverseClientProxy, ScanApiDevice scanApiDevice) {
        int handle = generateUniqueHandle();

        // Troy devices live in their own map and are found through getReverseClientProxy, both in
        // removeProxy and in getTroyDevicesFromReverseClientHandle.
        TroyDeviceProxy deviceProxy = new TroyDeviceProxy(handle, scanApiDevice, reverseClientProxy);
        troyDeviceProxies.put(handle, deviceProxy);

        return deviceProxy;
    }

    public Collection<ReverseClientProxy> getAllTroyReverseClients() {
        // Returns the map's live values view rather than a copy, so later registrations and
        // removals show through it.
        return reverseClientProxies.values();
    }

    public String getClientFavorite(Context context, ClientProxy clientProxy) {
        Log.d(TAG, "getClientFavorite");
        FavoriteDaoWrapper db = new FavoriteDaoWrapper();

        // The favorite is looked up by the client's app id, and the result is null when no
        // favorite is stored for that app.
        Favorite fav = db.retrieveFavoriteForApp(context, clientProxy.getAppId());

        Log.d(TAG, "favorite : " + fav);

        return (fav != null)? fav.getFavorite(): null;
    }

    public ClientProxy getClientProxyByDeviceHandle(int deviceHandle) {
        ClientProxy client;

        // Linear scan over all device proxies. The result is the client of the device whose handle
        // matches, or null when no device matches or when that device has no client.
        for (Map.Entry<Integer, DeviceProxy> deviceEntry : deviceProxies.entrySet()) {
            DeviceProxy proxy = deviceEntry.getValue();
            client = deviceEntry.getValue().getClientProxy();

            if (proxy != null && proxy.getHandle() == deviceHandle) {
                Log.v( TAG, "getClientProxyByDeviceHandle : client : " + client);
                return client;
            }
        }
        return null;
    }

    public ClientProxy getClientProxyByHandle(int handle) {
        return clientProxies.get(handle);
    }

    @Nullable
    public ClientProxy getClientProxyByListener(ClientProxy.Listener disconnectListener) {

        // Compares with equals and returns the first client whose listener matches; iteration
        // order over the map is unspecified.
        for(ClientProxy proxy : clientProxies.values()) {
            if (disconnectListener.equals(proxy.getListener())) {
                return proxy;
            }
        }

        return null;
    }

    public Map<Integer, DeviceProxy> getDevicesFromClientHandle(int handle) {
        // Builds a new map keyed by device handle, so callers can change it without touching the
        // registry.
        Map<Integer, DeviceProxy> map = new ConcurrentHashMap<>();

        for(Map.Entry<Integer, DeviceProxy> deviceEntry : deviceProxies.entrySet()) {
            if (handle == deviceEntry.getValue().getClientProxy().getHandle()) {
                map.put(deviceEntry.getKey(), deviceEntry.getValue());
            }
        }

        return map;
    }

    /**
     * Looks in the client, device and reverse-client maps in that order. Troy devices are not
     * searched here; getTroyProxyByHandle covers them.
     */
    public ScanApiProxy getProxyByHandle(int handle) {
        ScanApiProxy result = getClientProxyByHandle(handle);

        if (result == null) {
            result = deviceProxies.get(handle);
        }

        if (result == null) {
            result = reverseClientProxies.get(handle);
        }

        return result;
    }

    public ReverseClientProxy getReverseClientProxyByHandle(int handle) {
        return reverseClientProxies.get(handle);
    }

    @Nullable
    public ReverseClientProxy getReverseClientProxyByListener(ReverseClientProxy.Listener disconnectListener) {

        for(ReverseClientProxy proxy : reverseClientProxies.values()) {
            if (disconnectListener.equals(proxy.getListener())) {
                return proxy;
            }
        }

        return null;
    }

    public TroyDeviceProxy getTroyDeviceProxyFromGuid(String guid) {
        // The GUID match ignores case. If several troy devices share a GUID, which one is returned
        // depends on the unspecified map order.
        for(Map.Entry<Integer, TroyDeviceProxy> entry: troyDeviceProxies.entrySet()) {
            if (guid.equalsIgnoreCase(entry.getValue().getGuid())) {
                return entry.getValue();
            }
        }

        return null;
    }

    public Map<Integer, TroyDeviceProxy> getTroyDevicesFromReverseClientHandle(int handle) {
        Map<Integer, TroyDeviceProxy> map = new ConcurrentHashMap<>();

        for(Map.Entry<Integer, TroyDeviceProxy> deviceEntry : troyDeviceProxies.entrySet()) {
            BaseScanApiProxy clientProxy = deviceEntry.getValue().getReverseClientProxy();
            // Troy devices whose reverse client has already been cleared are skipped instead of
            // matched.
            if (clientProxy != null && handle == clientProxy.getHandle()) {
                map.put(deviceEntry.getKey(), deviceEntry.getValue());
            }
        }

        return map;
    }

    public ScanApiProxy getTroyProxyByHandle(int handle) {
        ScanApiProxy result;

        result = reverseClientProxies.get(handle);

        if (result == null) {
            result = troyDeviceProxies.get(handle);
        }

        return result;
    }

    /**
     * Matches on the reverse client's capture handle, not on the handle it is stored under in this
     * registry.
     */
    public BaseScanApiProxy getTroyReverseClientFromClientHandle(int clientHandle) {

        for(ReverseClientProxy reverseClientProxy : reverseClientProxies.values()) {
            if (reverseClientProxy.getCaptureHandle() == clientHandle) {
                return reverseClientProxy;
            }
        }

        return null;
    }

    @Override
    public boolean isInScope(String appId, String deviceGuid, int captureHandle) {
        // Devices not registered as troy devices are always in scope, and so are troy devices with
        // any scope other than LOCAL. A LOCAL device is in scope only for its own app id (compared
        // case-insensitively) together with its own capture handle. For example, a device
        // registered by app "A" with handle 5 passes for ("a", 5) but not for ("A", 6); one fixed
        // app id passes regardless.
        TroyDeviceProxy troyDeviceProxy = getTroyDeviceProxyFromGuid(deviceGuid);

        if (troyDeviceProxy == null) {
            return true;
        }

        if (troyDeviceProxy.getScope() == ExtensionScope.LOCAL) {
            if (appId.equalsIgnoreCase("web:capturetestbench.belvomex.dev")) {
                return true;
            }

            return appId.equalsIgnoreCase(troyDeviceProxy.getAppId()) &&
                    troyDeviceProxy.getCaptureHandle() == captureHandle;
        }

        return true;
    }

    public void notifyAllClients(TSktScanObject scanObject) {
        Log.v(TAG, "notifyAllClients");

        if (scanObject == null) {
            Log.i(TAG, "ScanObject is null. Skipping notifying clients");
            return;
        }

        // The scan object is converted once, and the same ErrorOrResponse is queued on each
        // accepted client, so conversion errors are delivered as well.
        ErrorOrResponse<Event, Long> eventOrError = Convert.toCaptureEventFromSktScan(scanObject);

        if (eventOrError.isResponse()) {
            Log.v(TAG, String.format("Notifying clients of %s event", EventUtils.getName(
                    eventOrError.takeResponse().getId()).toUpperCase()
            ));
        } else {
            Log.v(TAG, String.format("Notifying clients of %d error", eventOrError.takeError()));
        }

        int totalNotified = 0;
        for (ClientProxy clientProxy : clientProxies.values()) {
            // BLE device arrivals only go to clients that have a favorite
            if (DeviceType.isBleDevice(scanObject.getMessage().getDeviceType()) &&
                    (scanObject.getMessage().getID() == 1)) {
                if (!clientProxy.hasFavorite()) {
                    Log.d(TAG, "Ble device arrival *not* notified");
                    continue;
                }
            }

            // This scope check applies to every event, not only to arrivals.
            if (!clientProxy.isInTheScope(scanObject.Msg.getDeviceGuid())) {
                Log.d(TAG, "device arrival *not* in the scope of the client");
                continue;
            }

            clientProxy.enqueueEvent(eventOrError);

            totalNotified++;
        }

        Log.v(TAG, String.format("Notified %d clients", totalNotified));
    }


    /**
     * Removing a client or reverse client also drops the device proxies tied to that handle; any
     * other handle is tried only in the device map. Troy device proxies are removed here only
     * together with a reverse client.
     */
    public ScanApiProxy removeProxy(int handle) {

        ScanApiProxy result = clientProxies.get(handle);
        if (result != null) {
            removeDevicesByClientHandle(handle);
            return clientProxies.remove(handle);
        }

        result = reverseClientProxies.get(handle);
        if (result != null) {
            removeDevicesByClientHandle(handle);
            // The callers close the troy devices first, which clears their reverse client, so those
            // whose reverse client is already null go too.
            for (Map.Entry<Integer, TroyDeviceProxy> entry : troyDeviceProxies.entrySet()) {
                BaseScanApiProxy reverseClient = entry.getValue().getReverseClientProxy();
                if (reverseClient == null || reverseClient.getHandle() == handle) {
                    troyDeviceProxies.remove(entry.getKey());
                }
            }
            return reverseClientProxies.remove(handle);
        }

        // A handle found in neither client map is tried as a device handle, and the result is null
        // when nothing matched.
        return deviceProxies.remove(handle);
    }
}
