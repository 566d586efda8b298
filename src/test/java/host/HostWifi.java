/*
 * Sets the shadowed WifiManager's scan results and current connection from the -Dwifi and
 * -Dwifi.connected system properties. HostAccessPoint later reads these same scan results when the
 * app asks to join a network.
 */
package host;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Wi-Fi that the host gives Robolectric (which has no network unless given one), as a device
 * sees it: -Dwifi=SSID:CAPABILITIES[:BSSID],... are the access points in range (the scan results;
 * none when not given, never null as on a device), and the device is connected to the first of them,
 * or to the one -Dwifi.connected=SSID names (an empty -Dwifi.connected= gives no connection).
 */
final class HostWifi {
    private HostWifi() {
    }

    static void give(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = new ArrayList<>();
        for (String network : System.getProperty("wifi", "").split(",")) {
            if (network.isEmpty()) continue;
            // The limit of 3 keeps a BSSID's colons together in parts[2]. When the capabilities
            // part is missing, the network is open: [ESS].
            String[] parts = network.split(":", 3);
            ScanResult result = new ScanResult();
            result.SSID = parts[0];
            result.capabilities = parts.length > 1 ? parts[1] : "[ESS]";
            // Generated BSSIDs count every entry so far, so a third entry without a BSSID gets
            // 02:00:00:00:00:03.
            result.BSSID = parts.length > 2 ? parts[2] : String.format("02:00:00:00:00:%02x", results.size() + 1);
            result.level = -50;
            result.frequency = 2437;
            results.add(result);
        }
        shadowOf(wifi).setScanResults(results);
        // Defaults to the first SSID. With no networks the default is empty, and no scan result is
        // connected.
        String connected = System.getProperty("wifi.connected", results.isEmpty() ? "" : results.get(0).SSID);
        for (ScanResult result : results) {
            // Every scan result with that SSID sets the connection, so among duplicates the last
            // one is connected.
            if (!result.SSID.equals(connected)) continue;
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(result.SSID);
            shadowOf(info).setBSSID(result.BSSID);
            shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
            // Network id 1, apart from the ids from 100 upward that HostAccessPoint gives joined
            // networks.
            shadowOf(info).setNetworkId(1);
            shadowOf(wifi).setConnectionInfo(info);
        }
    }
}
