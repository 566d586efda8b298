/*
 * Runs the app under Robolectric against a calls file, after starting the local servers the app
 * talks to and setting up the shadowed device: Bluetooth, Wi-Fi, permissions, launcher provider
 * and service, and keystore. runCallsFile is one fixed sequence. Servers and device state come
 * first, then MainActivity through ActivityStart, then a ReactHost attached to that activity that
 * executes the calls. Last, the activity stops and an optional app file is printed.
 * NativeSyncJobsTest also calls backend, to start the same server and read its store and requests.
 */
package host;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.belvomex.companion.CompanionService;
import com.shopify.boottoshopify.launcher.provider.LauncherProvider;
import com.shopify.boottoshopify.launcher.service.LauncherService;
import com.shopify.standin.backend.StandInBackend;
import com.shopify.standin.epsonrt.EpsonRtPrinterDevice;
import com.shopify.standin.simulator.PrinterSimulatorClient;
import com.shopify.pos.MainApplication;
import com.zebra.standin.ZebraScannerDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric creates MainApplication from the project's manifest (its onCreate runs),
 * then the host example runs the calls file named by -Dcalls=FILE against the app's modules:
 *   mvn -q test -Dtest=HostExample -Dcalls=examples/instrumentation.calls
 * With -Dshow=PATH it then prints that file of the app's files folder (e.g. logs/app.log, the log file).
 * Before the host starts, the machine-local stand-ins start: the stand-in backend on localhost:18483
 * (the shop domain that calls files give), the scanner companion service (which refuses every app
 * key), the Zebra scanner with the scans of -Dzebra.scan=TYPE:DATA,... and an
 * Epson RT fiscal printer on 127.0.0.1:18484 (-Drt.port); the
 * Bluetooth permissions are granted; the Wi-Fi of -Dwifi=SSID:CAPABILITIES,... is given (HostWifi); -Ddevice=ETNA (or WHISTLER) registers the launcher stand-in,
 * so the app runs as a first-party device; -Dsimulator=ID starts a printer simulation with that
 * simulator id (as MainActivity does when started with one) and the stand-in simulator that answers it.
 * Before the calls MainActivity starts with the launcher intent and -Dextras=KEY=VALUE,... (ActivityStart);
 * the run ends with it stopped.
 */
@RunWith(RobolectricTestRunner.class)
// Bluetooth devices in range (-Dbluetooth); joining a printer's access point (-Dstar.setup=PORT: its setup side)
@org.robolectric.annotation.Config(shadows = {HostBluetooth.Adapter.class, HostBluetooth.Device.class, HostAccessPoint.class})
public class HostExample {
    @Test
    public void runCallsFile() throws Exception {
        String calls = System.getProperty("calls");
        // Fails the test at once when -Dcalls is missing, before any server starts.
        assertNotNull("name a calls file with -Dcalls=FILE", calls);
        Application app = RuntimeEnvironment.getApplication();
        // Fixed local ports: 18481 for the companion service and 18482 for the scanner device. The
        // backend and RT printer ports can be changed through system properties.
        CompanionService.start(18481);
        backend();
        EpsonRtPrinterDevice.start(Integer.getInteger("rt.port", 18484));
        ZebraScannerDevice.start(18482, "S20123456789", "DS2208-SR", scans(System.getProperty("zebra.scan", "8:036000291452")));
        HostBluetooth.give(app); // the Bluetooth devices of -Dbluetooth=NAME@ADDRESS,...
        // Granted after the Bluetooth devices are given and before the activity starts, so the
        // app's first permission check already passes.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        HostWifi.give(app);
        HostAccessPoint.startStarSetup();
        String device = System.getProperty("device");
        if (device != null) {
            // The provider is set up under DEVICE_AUTHORITY, and the same instance is then
            // registered under every authority in AUTHORITIES. Each authority therefore resolves
            // to the one provider that holds the device type.
            LauncherProvider provider = Robolectric.setupContentProvider(LauncherProvider.class, LauncherProvider.DEVICE_AUTHORITY);
            provider.setDeviceType(device);
            for (String authority : LauncherProvider.Companion.getAUTHORITIES()) ShadowContentResolver.registerProviderInternal(authority, provider);
            // After this, a bindService to the launcher service's component connects to the binder
            // returned by a LauncherService created here.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(LauncherService.PACKAGE, LauncherService.class.getName()),
                    Robolectric.setupService(LauncherService.class).onBind(null));
        }
        // Reads the whole calls file as UTF-8 only to look for this substring; the customer
        // display starts only when a call to that module appears.
        if (new String(Files.readAllBytes(new File(calls).toPath()), StandardCharsets.UTF_8).contains("CustomerViewModule.")) CustomerViewDisplay.start(app);
        AndroidKeyStoreStandIn.install(); // checkout keeps its settings encrypted under an Android keystore key
        ActivityStart activity = ActivityStart.start(app, System.getProperty("extras", "")); // MainActivity, with -Dextras=KEY=VALUE,...
        // activity::attach hands the started MainActivity to the ReactHost, which is why
        // ActivityStart must come first.
        ReactHost host = ReactHost.start(app, System.out, activity::attach);
        ReactHost.idle(); // the Zebra SDK is created on the main thread
        String simulator = System.getProperty("simulator");
        if (simulator != null) { // as MainActivity does when started with a simulator id
            DhcpInfo wifi = new DhcpInfo(); // the device's Wi-Fi address (127.0.0.1), which the simulation advertises
            wifi.ipAddress = 0x0100007F;
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(wifi);
            // The simulator client is started on port 1337 before the simulation starts.
            // awaitConnected waits for the simulation to reach it, so this happens before any call
            // runs.
            PrinterSimulatorClient client = PrinterSimulatorClient.start(1337);
            ((MainApplication) app).startSimulation(simulator);
            client.awaitConnected(10_000);
        }
        // The reader is closed by try-with-resources even when a call throws.
        try (Reader reader = new FileReader(calls)) {
            host.run(reader);
        }
        activity.stop();
        String show = System.getProperty("show");
        if (show != null) {
            File file = new File(app.getFilesDir(), show);
            // The header line always prints, marked absent when the file does not exist, so a
            // missing log still shows in the output.
            System.out.println("--- " + show + (file.exists() ? "" : " (absent)"));
            if (file.exists()) System.out.print(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
    }

    /**
     * Starts the stand-in backend on localhost:18483 (-Dbackend.port) and makes this JVM trust its
     * certificate (javax.net.ssl.trustStore), so the shop domain localhost:18483 reaches it over https.
     */
    static StandInBackend backend() throws Exception {
        // The backend writes its trust store into a new temporary .p12 file. The three properties
        // point the JVM's default trust settings at that file as a PKCS12 store.
        StandInBackend backend = StandInBackend.start(Integer.getInteger("backend.port", 18483));
        File trust = backend.trustStore(File.createTempFile("stand-in-backend", ".p12"));
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return backend;
    }

    /** "ID:DATA,ID:DATA" as the stand-ins take scans. */
    private static List<String[]> scans(String list) {
        List<String[]> scans = new ArrayList<>();
        // Empty entries are skipped, so an empty list gives no scans. The limit of 2 keeps any
        // colons in the data, so "8:036000291452" gives the array ["8", "036000291452"].
        for (String scan : list.split(",")) if (!scan.isEmpty()) scans.add(scan.split(":", 2));
        return scans;
    }
}
