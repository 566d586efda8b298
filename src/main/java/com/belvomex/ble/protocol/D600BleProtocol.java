package com.belvomex.ble.protocol;

import android.util.Log;

import com.belvomex.ble.BleConstants;
import com.belvomex.ble.BleTransport;
import com.belvomex.ble.device.D600BleDeviceInfo;
import com.belvomex.scanapicore.SktBleDeviceManagerObject;
import com.belvomex.scanapicore.SktDeviceInterface;
import com.belvomex.scanapicore.SktScanAPI;
import com.belvomex.scanapicore.SktScanTypes;
import com.belvomex.scanapicore.TSktScanObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * BLE protocol for the D600: maps raw-data commands to one of two characteristics and joins
 * notifications of one read into a single decoded-data event for ScanAPI.
 */
public class D600BleProtocol extends BleProtocol {

    private static final String TAG = "D600BleProtocol";
    private SktScanAPI mSktScanAPI;
    private BleTransport mSktTransport;

    // the maximum bytes that can be sent in one notification in D600.
    private static final int MAX_PACKET_DATA_LENGTH = 120;

    // maximum time that the first packet can take for reception when more than 1 packets are
    // received one after another.
    private static final double MAX_TIME_FOR_FIRSTPACKET = 0.2;

    /**
     * Arrival time of the previous notification; null until the first one after initialize(), so
     * the first notification is never timed against an earlier one.
     */
    private Timestamp mPacketTime = null;
    private boolean mReassemblePending = false;
    private boolean mFirstPacket = true;
    /**
     * Holds bytes of the read being joined; replaced, not cleared, by initialize().
     */
    private ByteArrayOutputStream mFinalDataStream = new ByteArrayOutputStream();

    public D600BleProtocol(BleTransport transport, SktScanAPI api) {
        super(transport);
        this.mSktTransport = transport;
        this.mSktScanAPI = api;
    }

    /**
     * Get the BLE characteristic based on the device specific implementation.
     *
     * @param command byte sent from device layer to perform any operation on the device
     * @return characteristic, or null if the command byte is not known
     */
    private UUID getDeviceSpecificCharacteristic(byte command) {
        UUID characteristic = null;

        // Command byte 0 selects the config I/O characteristic and 1 selects scan control; any
        // other value gives null, which the caller reports as an error.
        if (command == 0) {
            characteristic = BleConstants.D600_CONFIG_IO_CHARACTERISTIC_UUID;
        } else if (1 == command) {
            characteristic = BleConstants.D600_SCAN_CONTROL_CHARACTERISTIC_UUID;
        }

        return characteristic;
    }

    /**
     * Notifies ScanAPI of data from the device interface.
     */
    private void handleDataNotificationFromDeviceInterface() {
        BleTransport bleTransport = (BleTransport) this.GetTransport();

        SktBleDeviceManagerObject sktBleDeviceManagerObject = bleTransport.getSktDeviceManagerObject();
        SktDeviceInterface sktDeviceInterface = bleTransport.getSktDeviceInterface();
        SktScanAPI sktScanAPI= sktBleDeviceManagerObject.getSktScanAPI();
        sktScanAPI.NotifyDataFromDeviceInterface(sktDeviceInterface);

    }
    /**
     * reinitialize all the values after the data has been fully reassembled and sent for parsing.
     */
    private void initialize() {
        mReassemblePending = false;
        mFinalDataStream = new ByteArrayOutputStream();
        mFirstPacket = true;
        mPacketTime = null;
    }

    /**
     * Handles a get-property request for the device.
     *
     * @param pCommandData        ScanAPI command that is received
     * @param pSktScanBoolean     boolean that determines if the operation is successful or not
     * @param pResponseScanObjArr Response data that will be sent to the client through extensions
     * @return corresponding success and error code
     */
    @Override
    public long GetProperty(TSktScanObject pCommandData, @Nullable SktScanTypes.TSktScanBoolean pSktScanBoolean,
                            @Nullable TSktScanObject[] pResponseScanObjArr) {

        boolean isNotificationNeededAtAPI = false;
        boolean isResponseFilled = false;

        BleTransport bleTransport = (BleTransport) this.GetTransport();
        if (bleTransport == null) {
            return -19L;
        }

        D600BleDeviceInfo d600BleDeviceInfo = (D600BleDeviceInfo) bleTransport.getBleDeviceInfo();
        TSktScanObject response = new TSktScanObject();

        // Only device type and friendly name are filled in; those are copied into
        // pResponseScanObjArr with the flag set, and for device type and unknown IDs a
        // notification is also sent.
        switch (pCommandData.Property.ID) {

            case 65538: // device type
                isNotificationNeededAtAPI = true;
                response.Property.Type = 3;
                response.Property.Ulong = 327701L;
                isResponseFilled = true;
                break;

            case 327936: // friendly name
                // Friendly name is the one shown case that does not notify ScanAPI.
                isNotificationNeededAtAPI = false;
                response.Property.Type = 5;
                response.Property.String.m_Value = d600BleDeviceInfo.getDeviceName();
                isResponseFilled = true;
                break;

            default:
                isNotificationNeededAtAPI = true;
                break;
        }

        // Setting the flag and slot 0 lets the caller deliver the filled object to the client.
        if (isResponseFilled && pResponseScanObjArr != null && pSktScanBoolean != null) {
            pResponseScanObjArr[0] = response;
            pSktScanBoolean.setValue(true);
        }

        if (isNotificationNeededAtAPI) {
            handleDataNotificationFromDeviceInterface();
        }
        return 0L;
    }

    /**
     * Handles a set-property request for the device.
     *
     * @param pCommandData        ScanAPI command that is received
     * @param pSktScanBoolean     boolean that determines if the operation is successful or not
     * @param pResponseScanObjArr Response data that will be sent to the client through extensions
     * @return corresponding success and error code
     */
    @Override
    public long SetProperty(TSktScanObject pCommandData, @Nullable SktScanTypes.TSktScanBoolean pSktScanBoolean,
                            @Nullable TSktScanObject[] pResponseScanObjArr) {
        TSktScanObject response = new TSktScanObject();

        BleTransport bleTransport = (BleTransport) this.GetTransport();
        if (bleTransport == null) {
            return -19L;
        }
        D600BleDeviceInfo d600BleDeviceInfo = (D600BleDeviceInfo) bleTransport.getBleDeviceInfo();

        switch (pCommandData.Property.ID) {
            case 4456451: // raw data
                char[] rawData = pCommandData.Property.Array.pData;

                // The char is cast to byte before the lookup, so only its low eight bits choose
                // the characteristic.
                UUID charToSend = getDeviceSpecificCharacteristic((byte) rawData[0]);

                // The first byte selects the characteristic and is not sent to the device.
                if (charToSend == null) {
                    return -41L;
                }
                // Sends everything after the selector byte; a one-byte array gives an empty
                // command.
                byte[] command = new byte[rawData.length - 1];

                for (int i = 1; i < rawData.length; i++) {
                    command[i - 1] = (byte) rawData[i];
                }

                writeDataToDevice(d600BleDeviceInfo.getBluetoothGatt(), charToSend, command, pCommandData.Property,
                        BleConstants.PropertyUpdateType.SET, d600BleDeviceInfo.getType());
                break;

            default:
                return -15L;
        }

        return 0L;
    }

    @Override
    public void addDecodedData(byte[] pData) {
        Log.d(TAG, "addDecodedData : " + pData);

        if (pData != null && pData.length != 0) {

            int dataLength = pData.length;
            Log.d(TAG, "data size " + dataLength);
            Timestamp timePacketArrived = new Timestamp(System.currentTimeMillis());
            // Set when this notification comes after the gap limit while a read is buffered: the
            // buffered read goes out on its own, then this notification starts a new read.
            byte[] nextReadData = null;

            if (mPacketTime != null) {
                //the previous packet has arrived before and hence the correct checks
                // need to be made; difference of the both time stamps
                double timeSinceLastPacketArrived = timePacketArrived.getTime() - mPacketTime.getTime();
                // Reset before the check so a gap over the limit ends any pending join and lets
                // the data go out.
                mReassemblePending = false;
                Log.d(TAG, "timeSinceLastPacket = " + timeSinceLastPacketArrived);
                if (timeSinceLastPacketArrived <= MAX_TIME_FOR_FIRSTPACKET * 1000
                        && dataLength >= MAX_PACKET_DATA_LENGTH) {
                    //the current packet needs to be reassembled with the one that arrived before.
                    // Only a full-size packet waits for more; a shorter one ends the read, which
                    // then goes out.
                    mReassemblePending = true;
                } else if (timeSinceLastPacketArrived > MAX_TIME_FOR_FIRSTPACKET * 1000) {
                    nextReadData = pData;
                }
            }
            mPacketTime = timePacketArrived;

            // We need to assemble only if data is there.
            if (dataLength > 0 && nextReadData == null) {
                // If the first packet is large enough, then we don't have to wait for the second few notifications
                // since it will definitely get reassembled if we have the full packet length.
                // A good assumption that the MAX_PACKET_DATA_LENGTH can be sent is only for the
                // first packet. Now any notification that is not the first notification,
                // no more reassembles need to happen there.
                try {
                    mFinalDataStream.write(pData);
                } catch (IOException e) {
                    e.printStackTrace();
                    initialize();
                    mSktScanAPI.notifyError(-94L);
                    return;
                }
                if (mFirstPacket) {
                    mFirstPacket = false;
                    // A full-size first notification (120 bytes or more) means more data is
                    // expected, so delivery waits for the next one.
                    if (pData.length >= MAX_PACKET_DATA_LENGTH) {
                        mReassemblePending = true;
                    }
                }
            }
            byte[] finalData = mFinalDataStream.toByteArray();

            Log.d(TAG, "reassemblePending : " + mReassemblePending + " finalDataStream size : " + mFinalDataStream
                    .size());
            // When pending, the bytes stay buffered; they are sent only when a later notification
            // clears the flag, on their own when that notification comes after the gap limit.
            if (mReassemblePending) {
                return;
            }

            TSktScanObject dataReceived = new TSktScanObject();

            dataReceived.Msg.MsgID = 6;
            dataReceived.Msg.Event.ID = 1;

            dataReceived.Msg.Event.Data.Type = 5;
            // Fewer than 3 bytes cannot carry the tag type at index 2, so the buffer is dropped
            // without notifying.
            if (finalData.length < 3) {
                initialize();
                return;
            }
            SktScanDataSourceID sktScanDataSourceID = getTagIdFromTagType(finalData[2]);
            String symbologyName = getTagNameFromTagId(sktScanDataSourceID);

            dataReceived.Msg.Event.Data.DecodedData.SymbologyID = sktScanDataSourceID.getDataSource();
            dataReceived.Msg.Event.Data.DecodedData.SymbologyName.nLength = symbologyName.length();
            dataReceived.Msg.Event.Data.DecodedData.SymbologyName.m_Value = symbologyName;

            // Default index from where the data length is counted.
            int beginIndex = 0;

            // When the data source is specified, the two leading bytes are left out of the length.
            if (sktScanDataSourceID.getDataSource() != SktScanDataSourceID.kSktCaptureNotSpecified.getDataSource()) {
                beginIndex = 2;
            }

            dataReceived.Msg.Event.Data.DecodedData.String.nLength = finalData.length - beginIndex;
            dataReceived.Msg.Event.Data.DecodedData.String.m_Value = new String(finalData);
            // Reset before notifying so a notification that calls back in starts from a fresh
            // buffer.
            initialize();

            mSktScanAPI.notifyBleData(mSktTransport.getSktDeviceInterface(), dataReceived);
            if (nextReadData != null) {
                addDecodedData(nextReadData);
            }
        }
    }
}
