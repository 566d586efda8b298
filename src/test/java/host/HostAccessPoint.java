/*
 * Answers an app's request to join a Wi-Fi network by switching the shadowed Wi-Fi connection to a
 * matching scan result, then reporting that network through ShadowConnectivityManager's capability
 * updates. requestNetwork stores in joined, per callback, the connection the device had before the
 * join. unregisterNetworkCallback uses that entry to put the earlier connection back, and reset
 * empties it between tests. Only the scan results are searched, so HostWifi.give has to run first
 * for any request to be answered. startStarSetup is separate from the rest, and HostExample calls
 * it once before the app runs.
 */
package host;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.MacAddress;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Handler;
import android.os.Looper;

import com.shopify.standin.starsetup.StarSetupDevice;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Joining a printer's access point, as a device does it (Robolectric's ConnectivityManager keeps a
 * network request and never answers it): the app's request for a Wi-Fi network that a
 * WifiNetworkSpecifier names is answered once the device has joined an access point in range (the
 * scan results of HostWifi) whose SSID and BSSID the specifier matches: the Wi-Fi connection is then
 * that access point, and the request's callback gets onAvailable for its network. With none in
 * range the request ends unavailable (onUnavailable). Releasing the request (unregisterNetworkCallback)
 * leaves the access point: the device is back on the Wi-Fi it was on. Passwords are not checked (the
 * scan results carry none). Runs that name it in @Config(shadows) have it.
 * With -Dstar.setup=PORT, startStarSetup starts the stand-in setup side of the Star printer and adapter
 * on that port of this machine and points the app's setup address (star.setup.address) at it.
 */
@Implements(ConnectivityManager.class)
public class HostAccessPoint extends ShadowConnectivityManager {
    /** The requests answered by joining, with the Wi-Fi connection the device had before. */
    private static final Map<NetworkCallback, WifiInfo> joined = new HashMap<>();
    /**
     * The joined WifiInfo and its Network share this id. It starts at 100 and each join takes the
     * next one, so the first join is network 100 and the second is 101.
     */
    private static int nextNetId = 100;

    static void startStarSetup() {
        Integer port = Integer.getInteger("star.setup");
        if (port == null) return;
        StarSetupDevice.start(port);
        System.setProperty("star.setup.address", "127.0.0.1:" + port);
    }

    @Implementation
    @Override
    protected void requestNetwork(NetworkRequest request, NetworkCallback callback) {
        // The parent registers the callback first, because the capability update below reaches
        // only registered callbacks. A request without a WifiNetworkSpecifier stays registered but
        // is never answered here.
        super.requestNetwork(request, callback);
        if (!(request.getNetworkSpecifier() instanceof WifiNetworkSpecifier)) return;
        WifiNetworkSpecifier specifier = (WifiNetworkSpecifier) request.getNetworkSpecifier();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The first scan result is joined when its SSID matches the pattern and its BSSID matches
        // the specifier's address under its mask. The return below means later matches are
        // ignored.
        for (ScanResult result : wifi.getScanResults()) {
            if (!specifier.ssidPatternMatcher.match(result.SSID)
                    || !MacAddress.fromString(result.BSSID).matches(specifier.bssidPatternMatcher.first, specifier.bssidPatternMatcher.second)) continue;
            // The current connection is saved before it is replaced, which is what lets releasing
            // this callback restore the Wi-Fi the device was on.
            synchronized (joined) {
                joined.put(callback, wifi.getConnectionInfo());
            }
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(result.SSID);
            shadowOf(info).setBSSID(result.BSSID);
            shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
            // The WifiInfo and the Network get the same id, e.g. 100 for both, and nextNetId
            // advances only in the next statement.
            shadowOf(info).setNetworkId(nextNetId);
            shadowOf(wifi).setConnectionInfo(info);
            // Robolectric tells each request that the network's capabilities satisfy (on its handler).
            setNetworkCapabilities(ShadowNetwork.newInstance(nextNetId++), new NetworkCapabilities.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
                    .setNetworkSpecifier(specifier)
                    .build());
            return;
        }
        // Posted to the main looper rather than called directly, so onUnavailable arrives after
        // requestNetwork has returned, once that looper runs.
        new Handler(Looper.getMainLooper()).post(callback::onUnavailable);
    }

    @Implementation
    @Override
    protected void unregisterNetworkCallback(NetworkCallback callback) {
        // Only callbacks that joined change the Wi-Fi. Because the entry is removed, a second
        // unregister of the same callback leaves the connection alone.
        super.unregisterNetworkCallback(callback);
        synchronized (joined) {
            if (!joined.containsKey(callback)) return;
            shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(joined.remove(callback));
        }
    }

    @Resetter
    public static void reset() {
        // Clearing joined stops a later test from restoring a connection saved in an earlier one.
        // The parent's reset is called as well, for its own state.
        ShadowConnectivityManager.reset();
        synchronized (joined) {
            joined.clear();
        }
    }
}
