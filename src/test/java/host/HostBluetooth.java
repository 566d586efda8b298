/*
 * Shadows Robolectric's Bluetooth adapter and devices so that discovery and pairing produce the
 * broadcasts a device sends, driven by the -Dbluetooth list that give reads. give fills inRange
 * and empties bonded. Adapter.startDiscovery schedules one ACTION_FOUND per inRange entry on the
 * main looper. Device.createBond moves a device into bonded after a delay and publishes that set
 * as the adapter's bonded devices. Every broadcast is posted to the main looper with a delay, so
 * nothing arrives until the test lets that looper run past it.
 */
package host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Bluetooth devices that the host gives Robolectric (whose adapter finds none and whose devices
 * send no broadcasts), as a device sees them: -Dbluetooth=NAME@ADDRESS,... turns the adapter on
 * with these devices in range (not given, the adapter stays off and starts no discovery); an empty
 * NAME is a device that reports no name. A
 * discovery (an inquiry of 12 s) finds one of them a second, in the order given (ACTION_FOUND with
 * the device, its name and its class, which they leave uncategorized), then ends with
 * ACTION_DISCOVERY_FINISHED. They accept pairing: bonding (createBond) sends
 * ACTION_BOND_STATE_CHANGED with BOND_BONDING, a second later with BOND_BONDED, and the device is
 * then among the adapter's bonded devices. The shadows Adapter and Device take effect where a test
 * class names them in its Config (HostExample, RadioJobsTest).
 */
public final class HostBluetooth {
    /**
     * Device i of inRange, counting from 0, is announced (i + 1) * FOUND_EVERY_MS after discovery
     * starts; with three devices that is at 1 s, 2 s and 3 s.
     */
    private static final long FOUND_EVERY_MS = 1_000;
    private static final long INQUIRY_MS = 12_000;
    private static final long BONDING_MS = 1_000;
    /**
     * Static, so every adapter and device shadow shares them. give clears both, so each run starts
     * with nothing in range and nothing bonded.
     */
    private static final List<BluetoothDevice> inRange = new ArrayList<>();
    private static final Set<BluetoothDevice> bonded = new HashSet<>();

    private HostBluetooth() {
    }

    static void give(Context context) {
        inRange.clear();
        bonded.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without the property, the split yields one empty entry, which is skipped; no device is
        // added and the adapter is not enabled. Each entry needs an @, since parts[1] is read
        // unconditionally. The limit of 2 keeps everything after the first @ as the address.
        for (String device : System.getProperty("bluetooth", "").split(",")) {
            if (device.isEmpty()) continue;
            String[] parts = device.split("@", 2);
            BluetoothDevice inquired = adapter.getRemoteDevice(parts[1]);
            shadowOf(inquired).setName(parts[0].isEmpty() ? null : parts[0]);
            shadowOf(inquired).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.Major.UNCATEGORIZED));
            // With a created bond set, the parent's createBond succeeds, and Device.createBond
            // needs that success before it starts bonding.
            shadowOf(inquired).setCreatedBond(true);
            inRange.add(inquired);
        }
        if (!inRange.isEmpty()) shadowOf(adapter).setEnabled(true);
    }

    /**
     * Broadcasts are sent from the main looper rather than at once, in order of their delays.
     * Discovery broadcasts pass the adapter shadow as token; the finish and bond broadcasts pass
     * null.
     */
    private static void send(Intent intent, long delayMs, Object token) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> RuntimeEnvironment.getApplication().sendBroadcast(intent), token, delayMs);
    }

    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        @Implementation
        protected boolean startDiscovery() {
            // An adapter that is off refuses discovery, as on a device. A second start while
            // discovering returns true without scheduling another set of found broadcasts.
            if (!isEnabled()) return false;
            if (isDiscovering()) return true;
            // The parent sets the discovering flag that cancelDiscovery checks before it sends
            // ACTION_DISCOVERY_FINISHED.
            super.startDiscovery();
            send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED), 0, this);
            for (int i = 0; i < inRange.size(); i++) {
                BluetoothDevice device = inRange.get(i);
                send(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                        .putExtra(BluetoothDevice.EXTRA_NAME, device.getName())
                        .putExtra(BluetoothDevice.EXTRA_CLASS, device.getBluetoothClass()), (i + 1) * FOUND_EVERY_MS, this);
            }
            // The inquiry ends by calling cancelDiscovery INQUIRY_MS after the start, so its
            // finish broadcast is the same as after an explicit cancel.
            new Handler(Looper.getMainLooper()).postDelayed(this::cancelDiscovery, this, INQUIRY_MS);
            return true;
        }

        @Implementation
        protected boolean cancelDiscovery() {
            new Handler(Looper.getMainLooper()).removeCallbacksAndMessages(this);
            // ACTION_DISCOVERY_FINISHED is sent only while discovering, so a cancel while idle, or
            // a second cancel, sends nothing. The check must come before the parent clears the
            // flag.
            if (isDiscovering()) send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED), 0, null);
            return super.cancelDiscovery();
        }
    }

    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        /**
         * The BluetoothDevice this shadow belongs to; it is sent as EXTRA_DEVICE and added to
         * bonded.
         */
        @RealObject
        private BluetoothDevice device;

        @Implementation
        protected boolean createBond() {
            if (!super.createBond()) return false;
            // The state is set before the broadcast is posted, so a receiver that reads
            // getBondState sees BOND_BONDING.
            setBondState(BluetoothDevice.BOND_BONDING);
            send(bondState(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE), 0, null);
            // After BONDING_MS the device becomes BONDED and joins bonded before the broadcast is
            // sent, so a receiver of BOND_BONDED already finds it among the adapter's bonded
            // devices.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                setBondState(BluetoothDevice.BOND_BONDED);
                bonded.add(device);
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded);
                RuntimeEnvironment.getApplication().sendBroadcast(bondState(BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING));
            }, BONDING_MS);
            return true;
        }

        /**
         * Carries the device and both states: the first bond broadcast is BONDING after NONE, the
         * second is BONDED after BONDING.
         */
        private Intent bondState(int state, int previous) {
            return new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                    .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state).putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous);
        }
    }
}
