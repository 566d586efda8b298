package com.belvomex.ble.protocol;

import android.util.Log;

import com.belvomex.ble.BleConstants;
import com.belvomex.ble.BleTransport;
import com.belvomex.ble.TlvParser;
import com.belvomex.ble.device.BleDeviceInfo;
import com.belvomex.ble.device.S370BleDeviceInfo;
import com.belvomex.capture.types.DeviceType;
import com.belvomex.scanapicore.SktDeviceInterface;
import com.belvomex.scanapicore.SktScanAPI;
import com.belvomex.scanapicore.SktScanTypes;
import com.belvomex.scanapicore.TSktScanObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * BLE protocol for the S370: builds direct commands for trigger and theme and parses TLV
 * decoded-data events, sending each to the barcode or NFC interface.
 */
public class S370BleProtocol extends BleProtocol {

    private static final String TAG = "S370BleProtocol";
    private static final int INTERFACE_NFC_RFID_HF = 3;
    private static final int SET_THEME_LENGTH = 4;

    /**
     * Message type in the packet header that marks a decoded data event.
     */
    private final static byte TAG_DATA_EVENT = (byte) 0xB0;
    /**
     * True while waiting for the first notification of an event, whose header must be checked and
     * stripped.
     */
    private boolean mFirstPacket = true;

    /**
     * TLV tag keys, written as hex strings, that the parser's result map uses: C3 is the decoded
     * bytes, C1 the interface and symbology.
     */
    private static final String TAG_DATA = "C3";
    private static final String TAG_INFO = "C1";
    private static final int INTERFACE_BARCODE = 0x81;
    SktScanAPI mSktScanAPI;
    BleTransport mSktTransport;
    TlvParser mTlvParser = new TlvParser();

    // Length of the packet header and the index of its message type byte.
    private final static Integer INT_HEADER_AND_EVENT_LEN = 5;
    private final static Integer MSG_TYPE = 4;

    public S370BleProtocol(BleTransport transport, SktScanAPI api) {
        super(transport);
        this.mSktTransport = transport;
        this.mSktScanAPI = api;
    }

    /**
     * This method creates an array of bytes for setting the theme.
     * The command bytes are followed by the first four theme characters.
     *
     * @return an array of bytes to execute the set theme command, or null if fewer than four
     * theme characters are given
     */
    private byte[] getArrayForSetTheme(char[] pTheme) {
        Log.d(TAG, "Setting theme to : " + pTheme);
        if (pTheme.length < SET_THEME_LENGTH) {
            return null;
        }
        // Seven fixed command bytes followed by four theme bytes, 11 in all; extra theme
        // characters are ignored.
        byte[] setTheme = new byte[11];
        setTheme[0] = 0;
        setTheme[1] = 88;
        setTheme[2] = 0;
        setTheme[3] = 6;
        setTheme[4] = -120;
        setTheme[5] = 2;
        setTheme[6] = 0;
        // Each char is cast to byte, so only its low eight bits are sent.
        setTheme[7] = (byte) pTheme[0];
        setTheme[8] = (byte) pTheme[1];
        setTheme[9] = (byte) pTheme[2];
        setTheme[10] = (byte) pTheme[3];
        return setTheme;
    }

    /**
     * change the contents of the array depending on the trigger and the device
     * here we change only few bytes to simplify the code as the first bytes are
     * common
     *
     * @param pTrigger    trigger type
     * @param pDeviceType device type
     * @return an array of bytes to execute the specific trigger command, or null for an unknown trigger type
     */
    private byte[] getDeviceSpecificTrigger(int pTrigger, long pDeviceType) {

        Log.d(TAG, "AAA getDeviceSpecificTrigger : triggerType = " + pTrigger);
        byte[] trigger = null;
        // This device type, which is also the NFC value given for device type, uses the 0xA_
        // trigger codes; all others use 0xB_. Triggers 1 and 6 map to the same code.
        if (pDeviceType == 328219L) {
            switch (pTrigger) {
                case 1:
                case 6:
                    trigger = getTriggerArray((byte) 0xA2);
                    break;

                case 2:
                    trigger = getTriggerArray((byte) 0xA0);
                    break;

                case 5:
                    trigger = getTriggerArray((byte) 0xA3);
                    break;
            }
        } else {
            switch (pTrigger) {
                case 1:
                case 6:
                    trigger = getTriggerArray((byte) 0xB2);
                    break;

                case 2:
                    trigger = getTriggerArray((byte) 0xB0);
                    break;

                case 5:
                    trigger = getTriggerArray((byte) 0xB3);
                    break;
            }
        }
        return trigger;
    }

    /**
     * Builds the direct command that controls the trigger events of the device.
     *
     * @param pValue: value to define the trigger type
     * @return trigger array with the trigger byte
     */
    private byte[] getTriggerArray(byte pValue) {
        Log.d(TAG, "Setting trigger to : " + pValue);
        byte[] trigger = new byte[5];
        trigger[0] = 0;// empty
        trigger[1] = 88;// X
        trigger[2] = 0;// empty
        trigger[3] = 0;// empty
        trigger[4] = pValue; //trigger value
        return trigger;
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
        Log.d(TAG, "GetProperty : id = " + pCommandData.Property.ID);

        BleTransport bleTransport = (BleTransport) this.GetTransport();
        if (bleTransport == null) {
            return -19L;
        }
        S370BleDeviceInfo s370BleDeviceInfo = (S370BleDeviceInfo) bleTransport.getBleDeviceInfo();
        long deviceType = s370BleDeviceInfo.getType();
        TSktScanObject response = new TSktScanObject();

        switch (pCommandData.Property.ID) {
            case 65536: // firmware version
                getPropertyIdFirmwareVersion(s370BleDeviceInfo, pCommandData.Property);
                break;
            case 65538: // device type
                response.Property.Type = 3;
                if(DeviceType.isNfcScanner(deviceType)) {
                    response.Property.Ulong = 328219L;
                } else {
                    response.Property.Ulong = 327963L;
                }
                // These cases write to slot 0 and set the flag, so both arguments must be non-null
                // here despite @Nullable.
                pResponseScanObjArr[0] = response;
                pSktScanBoolean.setValue(true);
                break;
            case 65803: // battery level
                getPropertyIdBatteryLevelDevice(s370BleDeviceInfo, pCommandData.Property);
                break;
            case 65805: // bluetooth address
                getPropertyBluetoothAddress(s370BleDeviceInfo, response);
                pResponseScanObjArr[0] = response;
                pSktScanBoolean.setValue(true);
                break;
            case 262430:
                // Issues a device read; the reply arrives later through the write path, not in
                // this call.
                byte[] opHeader = {0x0, 0x58, 0x0, 0x2, (byte) 0x81, 0x2, (byte) 0xDA};
                writeDataToDevice(s370BleDeviceInfo.getBluetoothGatt(),
                        BleConstants.S550_DIRECT_COMMAND_CHARACTERISTIC, opHeader, pCommandData.Property,
                        BleConstants.PropertyUpdateType.GET, deviceType);
                break;
            case 327936: // friendly name
                getPropertyIdFriendlyNameDevice(s370BleDeviceInfo, response);
                pResponseScanObjArr[0] = response;
                pSktScanBoolean.setValue(true);
                break;
            default:
                return -15L;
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

        Log.d(TAG, "SetProperty : id = " + pCommandData.Property.ID);
        BleTransport bleTransport = (BleTransport) this.GetTransport();
        if (bleTransport == null) {
            return -19L;
        }
        S370BleDeviceInfo s370BleDeviceInfo = (S370BleDeviceInfo) bleTransport.getBleDeviceInfo();
        TSktScanObject response = new TSktScanObject();
        long deviceType = s370BleDeviceInfo.getType();

        switch (pCommandData.Property.ID) {
            case 4456451: // raw data
                // the first byte is not sent to the device
                char[] rawData = pCommandData.Property.Array.pData;
                // Unlike the D600 version, the first byte is dropped with no check; an empty array
                // makes this length negative and throws.
                byte[] command = new byte[rawData.length - 1];

                for (int i = 1; i < rawData.length; i++) {
                    command[i - 1] = (byte) rawData[i];
                }

                writeDataToDevice(s370BleDeviceInfo.getBluetoothGatt(), BleConstants.S550_DIRECT_COMMAND_CHARACTERISTIC,
                        command, pCommandData.Property, BleConstants.PropertyUpdateType.SET, s370BleDeviceInfo.getType());
                break;

            case 1179921: // disconnect device
                setPropertyIdDisconnectDevice(response, s370BleDeviceInfo.getBluetoothGatt());
                pResponseScanObjArr[0] = response;
                pSktScanBoolean.setValue(true);
                break;
            case 1179653: // trigger
                // Reuses command; a null result from an unknown trigger is reported as -41.
                command = getDeviceSpecificTrigger(pCommandData.Property.getByte(), deviceType);
                if (command != null) {
                    writeDataToDevice(s370BleDeviceInfo.getBluetoothGatt(), BleConstants.S550_DIRECT_COMMAND_CHARACTERISTIC,
                            command, pCommandData.Property, BleConstants.PropertyUpdateType.SET, deviceType);
                } else {
                    return -41L;
                }
                break;
            case 262430: // theme
                char[] newTheme = pCommandData.Property.Array.pData;
                byte[] arrayForSetTheme = getArrayForSetTheme(newTheme);
                if (arrayForSetTheme != null) {
                    writeDataToDevice(s370BleDeviceInfo.getBluetoothGatt(), BleConstants.S550_DIRECT_COMMAND_CHARACTERISTIC,
                            arrayForSetTheme, pCommandData.Property, BleConstants.PropertyUpdateType.SET, deviceType);
                } else {
                    return -41L;
                }
                break;
            default:
                return -15L;
        }

        return 0L;
    }

    /**
     * The first packet of a decoded data event starts with a header; the header is checked and removed
     * before the remaining TLV data is parsed. Later packets are parsed as they come.
     * {@link #MSG_TYPE}
     * {@link #TAG_DATA_EVENT}
     */
    @Override
    public void addDecodedData(byte[] pData) {

        if (pData != null && pData.length != 0) {
            byte[] actualData = pData;
            Map<String, byte[]> resultMap = new HashMap<>();
            //if data contains the header, then remove the header and pass on
            if (mFirstPacket) {
                // A first packet shorter than 5 bytes makes copyOfRange pad with zeros, so the
                // type check fails and the packet is dropped.
                actualData = Arrays.copyOfRange(pData, 0, INT_HEADER_AND_EVENT_LEN);
                // Packets whose header is not a data event are ignored and the next packet is
                // still treated as a first packet.
                if (actualData[MSG_TYPE] != TAG_DATA_EVENT) {
                    return;
                }
                mFirstPacket = false;
                actualData = Arrays.copyOfRange(pData, INT_HEADER_AND_EVENT_LEN, pData.length);
            }

            // The parser keeps state across calls, so partial TLV data collects until the event is
            // complete.
            boolean isComplete = mTlvParser.isParseDataCompleteForTLVFormat(actualData);
            Log.d(TAG, "isComplete = " + isComplete);
            if (isComplete) {
                resultMap = mTlvParser.getResult();
                // A new parser and header flag start the next event; before completion resultMap
                // stays empty and nothing is sent.
                mTlvParser = new TlvParser();
                mFirstPacket = true;
            }
            byte[] values = resultMap.get(TAG_DATA);
            byte[] tlv = resultMap.get(TAG_INFO);
            Log.d(TAG, "tagData = " + values + " tagInfo = " + tlv);
            String symbologyName = null;
            int symbologyId = 0;
            String data;
            // Needs at least three info bytes, since interface is read at index 1 and symbology at
            // index 2.
            if (tlv != null && tlv.length > 2 && values != null) {
                TSktScanObject dataReceived = new TSktScanObject();
                dataReceived.Msg.MsgID = 6;
                dataReceived.Msg.Event.ID = 1;
                dataReceived.Msg.Event.Data.Type = 5;
                // Masked because the barcode interface value 0x81 is negative as a signed byte.
                int interfaceId = tlv[1] & 0xFF;
                byte symbology = tlv[2];
                Log.d(TAG, "interfaceType = " + interfaceId);
                if (interfaceId == INTERFACE_BARCODE) {
                    // A signed byte, so codes above 127 are negative and get no name but still set
                    // the ID.
                    if (symbology >= 0 && symbology < SktScanAPI.SktScanSymbologyNames.length) {
                        symbologyName = SktScanAPI.SktScanSymbologyNames[symbology];
                    }
                    symbologyId = symbology;
                } else if (interfaceId == INTERFACE_NFC_RFID_HF) {
                    SktScanDataSourceID sktScanDataSourceID = getTagIdFromTagType(symbology);
                    symbologyId = sktScanDataSourceID.getDataSource();
                    symbologyName = getTagNameFromTagId(sktScanDataSourceID);
                }
                dataReceived.Msg.Event.Data.DecodedData.SymbologyID = symbologyId;
                if (symbologyName != null) {
                    dataReceived.Msg.Event.Data.DecodedData.SymbologyName.nLength = symbologyName.length();
                }
                dataReceived.Msg.Event.Data.DecodedData.SymbologyName.m_Value = symbologyName;
                dataReceived.Msg.Event.Data.DecodedData.String.nLength = values.length;
                data = new String(values);
                dataReceived.Msg.Event.Data.DecodedData.String.m_Value = data;
                SktDeviceInterface sktDeviceInterface;
                // A twin transport lets one device report on both interfaces; data for the other
                // reader type goes to the twin's interface.
                if (interfaceId == INTERFACE_BARCODE) {
                    if (mSktTransport.getBleDeviceInfo().getReaderType() == BleDeviceInfo.ReaderType.BARCODE) {
                        sktDeviceInterface = mSktTransport.getSktDeviceInterface();
                    } else {
                        sktDeviceInterface = mSktTransport.getTwinBleTransport().getSktDeviceInterface();
                    }
                } else {
                    if (mSktTransport.getBleDeviceInfo().getReaderType() == BleDeviceInfo.ReaderType.NFC) {
                        sktDeviceInterface = mSktTransport.getSktDeviceInterface();
                    } else {
                        sktDeviceInterface = mSktTransport.getTwinBleTransport().getSktDeviceInterface();
                    }
                }
                mSktScanAPI.notifyBleData(sktDeviceInterface, dataReceived);
            }
        }
    }
}
