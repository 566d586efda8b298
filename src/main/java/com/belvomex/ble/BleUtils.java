/*
 * Static helpers for the BLE layer. The core task is deciding which device kind a peripheral is
 * from its service UUIDs, either from a scan list or from a connected BluetoothGatt.
 * bleDeviceInfoType and isWriteConfigRequired build on that choice. The rest convert MAC address
 * text to raw values, split favorite strings, dump received bytes to the debug log and strip
 * bracket characters from text.
 */
package com.belvomex.ble;

import static com.belvomex.ble.BleConstants.D600_SERVICE_PARCEL_UUID;
import static com.belvomex.ble.BleConstants.S370_SERVICE_PARCEL_UUID;
import static com.belvomex.ble.BleConstants.S550_SERVICE_PARCEL_UUID;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.ParcelUuid;
import android.util.Log;

import com.belvomex.scanapicore.SktDebug;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleUtils {
    private static final String TAG = "BleUtils";


    /**
     * Returns the S550, D600 or S370 service ParcelUuid, checked in that priority, or null when
     * none match. For example, a list holding both the S550 and D600 UUIDs gives D600, because the
     * S550 UUID equals the D600 config service UUID.
     */
    public static ParcelUuid getSocketDeviceId(List<ParcelUuid> serviceUuids) {

        ParcelUuid parcelDeviceUuid = null;
        if (serviceUuids.contains(S550_SERVICE_PARCEL_UUID)
                && !serviceUuids.contains(D600_SERVICE_PARCEL_UUID)) {
            parcelDeviceUuid = S550_SERVICE_PARCEL_UUID;
        } else if (serviceUuids.contains(D600_SERVICE_PARCEL_UUID)) {
            parcelDeviceUuid = D600_SERVICE_PARCEL_UUID;
        } else if (serviceUuids.contains(S370_SERVICE_PARCEL_UUID)) {
            parcelDeviceUuid = S370_SERVICE_PARCEL_UUID;
        }
        Log.d(TAG, "getSocketDeviceId : uuid = " + parcelDeviceUuid);
        return parcelDeviceUuid;
    }

    /**
     * Requires that service discovery has already filled bluetoothGatt.getServices(). Each service
     * UUID is wrapped as a ParcelUuid so the list-based overload can decide.
     */
    public static ParcelUuid getSocketDeviceId(BluetoothGatt bluetoothGatt) {

        List<ParcelUuid> serviceUuids = new ArrayList<>();
        List<BluetoothGattService> services = bluetoothGatt.getServices();
        for (int i = 0; i < services.size(); i++) {
            BluetoothGattService service = services.get(i);
            serviceUuids.add(new ParcelUuid(service.getUuid()));
        }

        Log.d(TAG, "getSocketDeviceId : serviceUuids = " + serviceUuids);
        return getSocketDeviceId(serviceUuids);
    }


    /**
     * Maps the chosen service UUID to an enum value, with NONE when getSocketDeviceId returns
     * null. equals is called on the constants, so a null result needs no check.
     */
    public static BleDeviceInfoType bleDeviceInfoType(List<ParcelUuid> serviceUuids) {

        BleDeviceInfoType bleDeviceInfoType = BleDeviceInfoType.NONE;

        ParcelUuid parcelUuid = getSocketDeviceId(serviceUuids);

        if (S550_SERVICE_PARCEL_UUID.equals(parcelUuid)) {
            Log.d(TAG, "bleDeviceInfoType : Setting S550 ");
            bleDeviceInfoType = BleDeviceInfoType.S550;
        } else if (D600_SERVICE_PARCEL_UUID.equals(parcelUuid)) {
            bleDeviceInfoType = BleDeviceInfoType.D600;
        } else if (S370_SERVICE_PARCEL_UUID.equals(parcelUuid)) {
            Log.d(TAG, "bleDeviceInfoType : Setting S370 ");
            bleDeviceInfoType = BleDeviceInfoType.S370;
        }
        return bleDeviceInfoType;
    }

    /**
     * Each colon-separated part is parsed as base-16 into one char. For example, "1F:A0" gives
     * {0x1F, 0xA0}. A part that is not valid hex throws NumberFormatException.
     */
    public static char[] convertMacAddress(String macAddress) {
        String[] macAddressParts = macAddress.split(":");

        // convert hex string to byte values
        char macAddressBytes[] = new char[macAddressParts.length];
        for (int i = 0; i < macAddressParts.length; i++) {
            Integer hex = Integer.parseInt(macAddressParts[i], 16);
            macAddressBytes[i] = (char) hex.intValue();
        }
        return macAddressBytes;
    }

    public static List<String> getFavoriteList(final String favorite) {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(favorite.split(";"));
    }

    public static String getFirstFavorite(final String favorite) {
        List<String> favoriteList = BleUtils.getFavoriteList(favorite);
        // String.split drops trailing empty strings, so an input made only of separators, such as
        // ";;", yields an empty list and the method returns FAVORITE_EMPTY.
        if (favoriteList == null || favoriteList.size() <= 0) {
            return BleConstants.FAVORITE_EMPTY;
        }
        return favoriteList.get(0);
    }

    public static boolean isWriteConfigRequired(BluetoothGatt bluetoothGatt) {
        // The comparison is by reference. It works because getSocketDeviceId returns the constant
        // object itself, not a copy.
        if (BleConstants.D600_SERVICE_PARCEL_UUID == getSocketDeviceId(bluetoothGatt)) {
            return true;
        } else {
            return false;
        }
    }

    public static void sktDbgDumpByte(byte[] data) {
        if (data == null) return;
        int length = data.length;
        char[] converted = new char[length];

        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF turns each signed byte into its unsigned 0–255 value, so a byte of
            // -1 becomes 255, not a negative char.
            converted[i] = (char) (data[i] & 0xFF);
        }
        SktDebug.DBGSKT_DUMPBYTE(128, "<-", converted, length);
    }

    public static String replace(String input) {
        // Removes every square bracket, parenthesis and brace. For example, "[a(b)]" becomes "ab".
        String newStr = input.replaceAll("[\\[\\](){}]","");
        return newStr;
    }


}
